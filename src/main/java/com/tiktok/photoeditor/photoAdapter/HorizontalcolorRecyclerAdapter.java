/*
 * Shows each int of the given array as a colored card and sends the tapped position to
 * oncolorCallback on the hosting Context. The constructor casts the Context to AdapterCallback, so
 * the host must implement it. Because only positions travel back, the caller keeps the array and
 * reads the chosen color from it.
 */
package com.tiktok.photoeditor.photoAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.tiktok.photoeditor.R;

public class HorizontalcolorRecyclerAdapter extends RecyclerView.Adapter<HorizontalcolorRecyclerAdapter.ReyclerViewHolder> {

    private int[] items;
    private LayoutInflater layoutInflater;
    private Context context;
    private AdapterCallback mAdapterCallback;

    public interface AdapterCallback {
        void oncolorCallback(int pos);
    }

    /**
     * The cast runs at construction, so a host without oncolorCallback fails here with
     * ClassCastException.
     */
    public HorizontalcolorRecyclerAdapter(Context context, int[] adapterData) {
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.items = adapterData;
        try {
            this.mAdapterCallback = (AdapterCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }


    }

    @Override
    public ReyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Same colorlistitem row as the border and shadow adapters.
        View view = layoutInflater.inflate(R.layout.colorlistitem, parent, false);
        ReyclerViewHolder viewHolder = new ReyclerViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ReyclerViewHolder holder, final int position) {
        // position indexes items directly, and items is held by reference.
        final int mColor = items[position];

        // The int is used directly as an ARGB color, for example 0xFF00FF00 for opaque green.
        holder.cardfont.setCardBackgroundColor(mColor);

        holder.cardfont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Passes the position captured at bind time.
                    mAdapterCallback.oncolorCallback(position);

                } catch (ClassCastException e) {
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // The array length fixes the row count; an empty array shows no rows.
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
