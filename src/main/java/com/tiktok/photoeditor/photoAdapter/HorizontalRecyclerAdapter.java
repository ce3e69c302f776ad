/*
 * Lists font asset paths and draws each row's text in that font as a preview, reporting the tapped
 * row's index to the hosting Context through AdapterCallback. currentname is sample text shared by
 * all rows: when it is non-empty it replaces each row's text, and otherwise the layout's own text
 * stays. The constructor checks by a cast that the Context implements the callback.
 */
package com.tiktok.photoeditor.photoAdapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tiktok.photoeditor.R;

import java.util.ArrayList;

public class HorizontalRecyclerAdapter extends RecyclerView.Adapter<HorizontalRecyclerAdapter.ReyclerViewHolder> {

    ArrayList<String> fontStyleList;
    /**
     * The constructor overwrites this default; passing null would throw a NullPointerException at
     * the equals call in onBindViewHolder.
     */
    String currentname = "";
    private LayoutInflater layoutInflater;
    private Context context;
    private AdapterCallback mAdapterCallback;


    public HorizontalRecyclerAdapter(Context context, ArrayList<String> fontStyleList, String currentname) {
        this.layoutInflater = LayoutInflater.from(context);
        this.context = context;
        this.fontStyleList = fontStyleList;
        this.currentname = currentname;

        try {
            this.mAdapterCallback = (AdapterCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement AdapterCallback.");
        }


    }

    @Override
    public ReyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = layoutInflater.inflate(R.layout.fontlistitem, parent, false);
        ReyclerViewHolder viewHolder = new ReyclerViewHolder(view);
        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final ReyclerViewHolder holder, final int position) {
        // Each entry is a path inside the app's assets. A new Typeface is built on every bind,
        // each time a row scrolls in, and a path that does not resolve to a font fails with an
        // exception.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(), fontStyleList.get(position));

        holder.txtfont.setTypeface(typeface);
        if (!currentname.equals("")) {
            holder.txtfont.setText(currentname);
        }
        // Visibility is set on each bind so that recycled rows are shown.
        holder.txtfont.setVisibility(View.VISIBLE);
        holder.cardfont.setVisibility(View.VISIBLE);
        // Row 1 alone uses 13 sp text and every other row 25 sp; setTextSize with one argument
        // takes scaled pixels.
        if (position == 1) {
            holder.txtfont.setTextSize(13);
        } else {
            holder.txtfont.setTextSize(25);
        }
        holder.txtfont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    // Sends the index captured when this row was bound.
                    mAdapterCallback.onFontCallback(position);
                } catch (ClassCastException e) {
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return fontStyleList.size();
    }

    public interface AdapterCallback {
        void onFontCallback(int pos);
    }

    class ReyclerViewHolder extends RecyclerView.ViewHolder {

        private TextView txtfont;
        RelativeLayout cardfont;

        private ReyclerViewHolder(View itemView) {
            super(itemView);
            txtfont = itemView.findViewById(R.id.app_name);
            cardfont = itemView.findViewById(R.id.cardfont);

        }
    }

}
