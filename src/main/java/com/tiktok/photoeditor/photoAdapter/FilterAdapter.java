/*
 * Binds each FilterModel in filterList to a row that shows its image resource and a selection card
 * driven by the model's select flag. The adapter never changes a flag itself: filterCallback gets
 * the tapped index, and the caller must update the models and notify the adapter before the
 * highlight moves. filterList is kept by reference, so edits to it appear only after a notify
 * call.
 */
package com.tiktok.photoeditor.photoAdapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.tiktok.photoeditor.R;
import com.tiktok.photoeditor.model.FilterModel;

import java.util.List;

/**
 * Shows filter thumbnails from filterList. Only the selection frame reflects state, and taps are
 * handed to filterCallback as an index.
 */
public class FilterAdapter extends RecyclerView.Adapter<FilterAdapter.MyViewHolder> {

    Context context;
    FilterCallBack filterCallback;
    private List<FilterModel> filterList;

    public FilterAdapter(List<FilterModel> filterList, FilterCallBack filterCallback, Context context) {
        this.filterList = filterList;
        this.filterCallback = filterCallback;
        this.context = context;
    }

    @Override
    public FilterAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.filter_list_row, parent, false);

        return new FilterAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(FilterAdapter.MyViewHolder holder, final int position) {
        FilterModel filterModel = filterList.get(position);
        // getImage is used as a drawable resource id, so it must hold a valid resource int.
        holder.ivImage.setImageResource(filterModel.getImage());

        // Both branches set visibility because holders are recycled; without the else, a row could
        // keep the frame from an earlier item. INVISIBLE keeps the frame's space in the layout.
        if (filterModel.isSelect()) {
            holder.cardSelected.setVisibility(View.VISIBLE);
        } else {
            holder.cardSelected.setVisibility(View.INVISIBLE);
        }

        // A new listener is attached on each bind and captures position as it was at bind time.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the index is sent, so filterList must still hold the same item at that
                // index when the caller looks it up.
                filterCallback.filterItemCall(position);
            }
        });


    }

    @Override
    public int getItemCount() {
        return filterList.size();
    }

    public interface FilterCallBack {
        void filterItemCall(int pos);
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tvFilterName;
        ImageView ivImage;
        CardView cardSelected;
        CardView cardColor;

        public MyViewHolder(View view) {
            super(view);
            cardColor = view.findViewById(R.id.cardColor);
            cardSelected = view.findViewById(R.id.cardSelected);
            ivImage = view.findViewById(R.id.ivImage);
            tvFilterName = view.findViewById(R.id.tvFilterName);
        }
    }
}
