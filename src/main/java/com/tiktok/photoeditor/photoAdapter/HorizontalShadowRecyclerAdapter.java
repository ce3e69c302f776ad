/*
 * Shows a palette of ints as colored cards for picking a shadow color and reports the tapped index
 * through onshadowColorCallback on the hosting Context. The Context must implement
 * AdapterCallback, which the constructor checks by a cast. The caller maps the returned index back
 * to a color in the same array it passed in.
 */
package com.tiktok.photoeditor.photoAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.tiktok.photoeditor.R;

public class HorizontalShadowRecyclerAdapter extends RecyclerView.Adapter<HorizontalShadowRecyclerAdapter.ReyclerViewHolder> {

    private int[] items;
    private LayoutInflater layoutInflater;
    private Context context;
    private AdapterCallback mAdapterCallback;


    /**
     * A Context that does not implement AdapterCallback makes this cast throw ClassCastException
     * at construction.
     */
    public HorizontalShadowRecyclerAdapter(Context context, int[] adapterData) {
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
        // Shares the colorlistitem row with the border and color adapters.
        View view = layoutInflater.inflate(R.layout.colorlistitem, parent, false);
        ReyclerViewHolder viewHolder = new ReyclerViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ReyclerViewHolder holder, final int position) {
        // Each int is a color value. position indexes items directly, and items is held by reference.
        final int mColor = items[position];

        // For example 0x80000000 gives a half-transparent black card, since the high byte is
        // alpha.
        holder.cardfont.setCardBackgroundColor(mColor);

        holder.cardfont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Sends the index captured at bind time, not the color.
                    mAdapterCallback.onshadowColorCallback(position);

                } catch (ClassCastException e) {
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // Row count is fixed by the array length; an empty array shows nothing.
        return items.length;
    }

    public interface AdapterCallback {
        void onshadowColorCallback(int pos);
    }


    class ReyclerViewHolder extends RecyclerView.ViewHolder {

        CardView cardfont;


        private ReyclerViewHolder(View itemView) {
            super(itemView);
            cardfont = itemView.findViewById(R.id.cardfont);


        }
    }
}
