package com.tiktok.photoeditor.clgAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.tiktok.photoeditor.R;
import com.tiktok.photoeditor.model.Drawables;

import java.util.List;

/**
 * Background pictures from drawable resources. The selection frame follows Drawables.isSelected;
 * a tap moves the selection to that row and reports its index and this adapter's name to the
 * hosting Context.
 */
public class BackgroundAdapter extends RecyclerView.Adapter<BackgroundAdapter.MyViewHolder> {

    /**
     * Held by reference, so the index reported on a tap matches the caller's list.
     */
    private List<Drawables> items;
    private String name;
    private LayoutInflater layoutInflater;
    private AdapterBackgroundCallback mAdapterCallback;

    public interface AdapterBackgroundCallback {
        void onBackgroundCallback(int position, String name);
    }

    public BackgroundAdapter(Context context, List<Drawables> items, String name) {
        this.layoutInflater = LayoutInflater.from(context);
        this.items = items;
        this.name = name;
        // The hosting Context must implement AdapterBackgroundCallback, or this cast throws.
        this.mAdapterCallback = (AdapterBackgroundCallback) context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.background_list_row, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        Drawables drawables = items.get(position);
        holder.ivImage.setImageResource(drawables.image);

        // Both branches are needed because recycled holders keep the previous visibility.
        if (drawables.isSelected()) {
            holder.cardSelected.setVisibility(View.VISIBLE);
        } else {
            holder.cardSelected.setVisibility(View.INVISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                for (int i = 0; i < items.size(); i++) {
                    items.get(i).setSelected(i == position);
                }
                notifyDataSetChanged();
                mAdapterCallback.onBackgroundCallback(position, name);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {

        CardView cardSelected;
        ImageView ivImage;

        public MyViewHolder(View itemView) {
            super(itemView);
            cardSelected = itemView.findViewById(R.id.cardSelected);
            ivImage = itemView.findViewById(R.id.ivImage);
        }
    }
}
