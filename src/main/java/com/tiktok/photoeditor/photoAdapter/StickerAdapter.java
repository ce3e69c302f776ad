/*
 * Shows sticker Drawables as image tiles loaded through Glide and hands the tapped Drawable
 * itself, not its index, to the hosting Context's AdapterstickerCallback. It can be built from a
 * ready list of Drawables or from an array of drawable resource ids, which the second constructor
 * resolves at once into a new list. Both constructors cast the Context to the callback and throw
 * ClassCastException if it does not implement it.
 */
package com.tiktok.photoeditor.photoAdapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tiktok.photoeditor.R;

import java.util.ArrayList;

public class StickerAdapter extends RecyclerView.Adapter<StickerAdapter.ReyclerViewHolder> {

    private int[] items;
    private LayoutInflater layoutInflater;
    private Context context;
    private AdapterstickerCallback mAdapterCallback;
    ArrayList<Drawable> stickerList;

    /**
     * Keeps the caller's list by reference, so edits to it appear after a notify call.
     */
    public StickerAdapter(Context context, ArrayList<Drawable> stickerList) {
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.stickerList = stickerList;
        try {
            this.mAdapterCallback = (AdapterstickerCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }

    }

    /**
     * Resolves every id with ContextCompat.getDrawable before any row is shown, so an array of n
     * ids builds n Drawables here, and an id that is not a drawable fails during construction.
     */
    public StickerAdapter(Context context, int[] adapterData) {
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.items = adapterData;
        // A new list is built, so later edits to adapterData do not change what is shown.
        this.stickerList = new ArrayList<Drawable>();
        for (int item : adapterData) {
            stickerList.add(ContextCompat.getDrawable(context, item));
        }
        try {
            this.mAdapterCallback = (AdapterstickerCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }


    }

    @Override
    public ReyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.listitemsticker, parent, false);
        ReyclerViewHolder viewHolder = new ReyclerViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ReyclerViewHolder holder, final int position) {

        // Glide accepts the Drawable and sets it into imgShape.
        Glide.with(context).load(stickerList.get(position)).into(holder.imgShape);
        holder.imgShape.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // stickerList is read when the tap happens, so the Drawable then at that index is
                    // sent.
                    mAdapterCallback.onStickerCallback(stickerList.get(position));

                } catch (ClassCastException e) {
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // In both constructors the row count follows stickerList, not items.
        return stickerList.size();
    }

    public interface AdapterstickerCallback {
        void onStickerCallback(Drawable sticon);
    }

    class ReyclerViewHolder extends RecyclerView.ViewHolder {

        private ImageView imgShape;

        private ReyclerViewHolder(View itemView) {
            super(itemView);
            imgShape = itemView.findViewById(R.id.imgShape);

        }
    }

}
