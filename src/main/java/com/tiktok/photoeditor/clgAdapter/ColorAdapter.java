package com.tiktok.photoeditor.clgAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.tiktok.photoeditor.R;

/**
 * Background color swatches. Each int in items is a color shown on the row's card; a tap reports
 * the swatch index to the hosting Context.
 */
public class ColorAdapter extends RecyclerView.Adapter<ColorAdapter.ReyclerViewHolder> {

    private int[] items;
    private LayoutInflater layoutInflater;
    private AdapterCallback mAdapterCallback;

    public interface AdapterCallback {
        void oncolorBackgroundCallback(int position);
    }

    public ColorAdapter(Context context, int[] adapterData) {
        this.layoutInflater = LayoutInflater.from(context);
        this.items = adapterData;
        // The hosting Context must implement AdapterCallback, or this cast throws.
        this.mAdapterCallback = (AdapterCallback) context;
    }

    @Override
    public ReyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.colorlistitem, parent, false);
        return new ReyclerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ReyclerViewHolder holder, final int position) {
        holder.cardfont.setCardBackgroundColor(items[position]);

        // The index is reported, not the color, so the receiver resolves it against the same array.
        holder.cardfont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mAdapterCallback.oncolorBackgroundCallback(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    class ReyclerViewHolder extends RecyclerView.ViewHolder {

        CardView cardfont;

        private ReyclerViewHolder(View itemView) {
            super(itemView);
            cardfont = itemView.findViewById(R.id.cardfont);
        }
    }
}
