/*
 * Shows FrameModel entries as image tiles, with each image loaded through Glide and a card marking
 * the selected entry. The hosting Context must implement FrameCallback: the constructor casts it
 * once, and each tap reports the tapped index through it. Selection lives in the FrameModel
 * objects, which the caller owns and must update and then notify the adapter about.
 */
package com.tiktok.photoeditor.photoAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tiktok.photoeditor.R;
import com.tiktok.photoeditor.model.FrameModel;

import java.util.ArrayList;

public class FrameBackgroundAdapter extends RecyclerView.Adapter<FrameBackgroundAdapter.ReyclerViewHolder> {


    ArrayList<FrameModel> frameList;
    private int[] items;
    private LayoutInflater layoutInflater;
    private Context context;
    private FrameCallback frameCallback;


    /**
     * The cast runs here, so a Context that does not implement FrameCallback fails with
     * ClassCastException when the adapter is built, not on the first tap.
     */
    public FrameBackgroundAdapter(Context context, ArrayList<FrameModel> frameList) {
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.frameList = frameList;
        try {
            this.frameCallback = (FrameCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }


    }

    @Override
    public ReyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.texture_list_row, parent, false);
        ReyclerViewHolder viewHolder = new ReyclerViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ReyclerViewHolder holder, final int position) {

        FrameModel frameModel = frameList.get(position);
        // Glide loads whatever getImage returns into ivImage asynchronously; the background set
        // below is a separate layer under that image.
        Glide.with(context).load(frameModel.getImage()).into(holder.ivImage);

        // Row 0 gets a different background drawable from every other row, so inserting an item at
        // the front changes which model receives it.
        if (position == 0) {
            holder.ivImage.setBackgroundResource(R.drawable.splaceholder);
        } else {
            holder.ivImage.setBackgroundResource(R.drawable.temp);
        }

        // Both branches run so that a recycled holder never keeps another row's selection card.
        if (frameModel.isSelected()) {
            holder.cardSelected.setVisibility(View.VISIBLE);
        } else {
            holder.cardSelected.setVisibility(View.INVISIBLE);
        }
        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Sends the index captured when this row was bound.
                    frameCallback.onFrameCall(position);
                } catch (ClassCastException e) {
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return frameList.size();
    }

    public interface FrameCallback {
        void onFrameCall(int pos);
    }


    class ReyclerViewHolder extends RecyclerView.ViewHolder {

        private ImageView ivImage;
        CardView cardSelected;

        private ReyclerViewHolder(View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.ivImage);
            cardSelected = itemView.findViewById(R.id.cardSelected);
        }
    }
}
