/*
 * Shows a row of background thumbnails in a RecyclerView and reports taps back to whoever owns the
 * list. The owner supplies the BackgroundModel items and a BackgroundCallback. onCreateViewHolder
 * inflates one row layout, and onBindViewHolder fills it from the item at that position. A tap
 * calls backgroundItemCall with the bound position. The adapter only reads each item's selected
 * flag and never changes it, so the owner must update the models and notify the adapter for the
 * highlight to move.
 */
package com.tiktok.photoeditor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.tiktok.photoeditor.R;
import com.tiktok.photoeditor.model.BackgroundModel;
import com.tiktok.photoeditor.utils.Utils;

import java.util.List;

public
class
BackgroundAdapter
	extends RecyclerView.Adapter<BackgroundAdapter.MyViewHolder>
{
	/**
	 * The list is kept by reference, so changes the owner makes to it appear here once the adapter
	 * is notified.
	 */
	private List<BackgroundModel>	backgroundList;
	BackgroundCallback				backgroundCallback;
	Context							context;

	public
	BackgroundAdapter(
										List<BackgroundModel>	backgroundList,
										BackgroundCallback		backgroundCallback,
										Context					context )
	{
		this.backgroundList = backgroundList;
		this.backgroundCallback = backgroundCallback;
		this.context	= context;
	}

	@Override
	public MyViewHolder
	onCreateViewHolder(
		ViewGroup	parent,
		int			viewType )
	{
		View			itemView = LayoutInflater.from(parent.getContext())
												 .inflate(
													 R.layout.background_list_row,
													 parent,
													 false );

		return new MyViewHolder(itemView);
	}

	@Override
	public void
	onBindViewHolder(
		MyViewHolder	holder,
		final int		position )
	{
		final BackgroundModel	backgroundModel = backgroundList.get(position);

		// The thumbnail is read from assets by prefixing the item's thumb name; for example, a
		// thumb of "b1.png" loads "background/thumb/b1.png".
		Bitmap				bitmap = Utils.getBitmapFromAsset(
											context,
											"background/thumb/" +
											backgroundModel.getThumb() );

		holder		.ivImage
					.setImageBitmap(bitmap);

		if ( backgroundModel.isSelect() )
		{
			holder	.cardSelected
					.setVisibility(View.VISIBLE);
		}
		else
		{
			// INVISIBLE rather than GONE keeps the frame's space, so rows stay the same size
			// whether selected or not; both branches must set visibility because holders are
			// recycled.
			holder	.cardSelected
					.setVisibility(View.INVISIBLE);
		}

		holder		.itemView
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void
						onClick(View v)
						{
							// The position is fixed when the row is bound; the listener is
							// replaced on every bind, so a recycled view reports its new index.
							backgroundCallback
										.backgroundItemCall( position );
						}
					});
	}

	@Override
	public int
	getItemCount()
	{
		return backgroundList.size();
	}

	public interface
	BackgroundCallback
	{
		public void
		backgroundItemCall(
			int position );
	}

	public
	class
	MyViewHolder
		extends RecyclerView.ViewHolder
	{
		CardView		cardColor, cardSelected;
		ImageView		ivImage;

		public
		MyViewHolder( View itemView )
		{
			super(itemView);

			cardColor	 	=	itemView.findViewById(R.id.cardColor);
			cardSelected 	=	itemView.findViewById(R.id.cardSelected);

			ivImage			=	itemView.findViewById(R.id.ivImage);
		}
	}
}
