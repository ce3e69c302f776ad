/*
 * Shows FrameModel textures as image tiles with a selection card and reports the tapped index to
 * the hosting Context's TextureCallback. It uses the same texture_list_row layout as the frame
 * background adapter but gives the first row no special background. The caller owns textureList
 * and the selected flags, and updates and notifies the adapter when the choice changes.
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

public class TextureAdapter extends RecyclerView.Adapter<TextureAdapter.ReyclerViewHolder> {


    ArrayList<FrameModel> textureList;
    private int[] items;
    private LayoutInflater layoutInflater;
    private Context context;
    private TextureCallback textureCallback;


    /**
     * The cast runs here, so a Context without onTextureCall fails with ClassCastException when
     * the adapter is built.
     */
    public TextureAdapter(Context context, ArrayList<FrameModel> textureList) {
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.textureList = textureList;
        try {
            this.textureCallback = (TextureCallback) context;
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

        // textureList is read by reference on each bind, so edits to it appear once the adapter is
        // notified.
        FrameModel frameModel = textureList.get(position);
        Glide.with(context).load(frameModel.getImage()).into(holder.ivImage);

        // Both branches run so that a recycled holder never shows another row's selection card.
        if (frameModel.isSelected()) {
            holder.cardSelected.setVisibility(View.VISIBLE);
        } else {
            holder.cardSelected.setVisibility(View.INVISIBLE);
        }
        Glide.with(context).load(frameModel.getImage()).into(holder.ivImage);

        holder.ivImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // Sends the index captured when this row was bound; the caller looks up the
                    // FrameModel in the same list.
                    textureCallback.onTextureCall(position);
                } catch (ClassCastException e) {
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return textureList.size();
    }

    public interface TextureCallback {
        void onTextureCall(int pos);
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
