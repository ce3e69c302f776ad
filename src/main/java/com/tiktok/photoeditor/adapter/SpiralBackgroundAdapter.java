/*
 * Shows spiral background thumbnails in a RecyclerView and reports taps through
 * SpiralBackgroundCallback. It reuses BackgroundModel and the background_list_row layout from the
 * plain background list. Images come from a separate assets folder, "SpiralBackground/thumb/". The
 * owner keeps the selection state in the models, and each bind reads isSelect to show or hide the
 * frame. After changing a model, the owner must notify the adapter before the frame updates.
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
SpiralBackgroundAdapter
	extends RecyclerView.Adapter<SpiralBackgroundAdapter.MyViewHolder>
{
	private List<BackgroundModel>	backgroundList;
	/**
	 * The field is named backgroundCallback, but its type is SpiralBackgroundCallback, so taps go
	 * to spiralbackgroundItemCall.
	 */
	SpiralBackgroundCallback		backgroundCallback;
	Context							context;

	// Constructor
	public
	SpiralBackgroundAdapter(
									List<BackgroundModel>				backgroundList,
									SpiralBackgroundCallback		backgroundCallback,
									Context								context )
	{
		this.backgroundList			=		backgroundList;
		this.backgroundCallback	=		backgroundCallback;
		this.context			=		context;
	}

	// Creating the view holder
	@Override
	public MyViewHolder
	onCreateViewHolder(
		ViewGroup		parent,
		int				viewType )
	{
		// This is the same row layout as BackgroundAdapter's, so the ids cardColor, cardSelected
		// and ivImage that the holder looks up must stay present in it.
		View			itemView = LayoutInflater
										.from(parent.getContext())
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
		final BackgroundModel	backgroundModel	=	backgroundList
														.get(position);

		// The folder prefix differs from BackgroundAdapter's "background/thumb/"; for example, a
		// thumb of "p1.png" loads "SpiralBackground/thumb/p1.png".
		Bitmap					bitmap			=	Utils
														.getBitmapFromAsset(
																context,
																"SpiralBackground/thumb/" +
																backgroundModel
																	.getThumb() );

		holder		.ivImage
					.setImageBitmap(bitmap);

		// Both branches set visibility because a recycled holder could still show the frame from
		// an earlier selected item.
		if ( backgroundModel.isSelect() )
		{
			holder	.cardSelected
					.setVisibility(View.VISIBLE);
		}
		else
		{
			holder	.cardSelected
					.setVisibility(View.INVISIBLE);
		}

		holder		.itemView
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void
						onClick(View v)
						{
							// The index was captured at bind time; the listener is replaced on
							// every bind, so it always matches the item last bound to this view.
							backgroundCallback
										.spiralbackgroundItemCall(position);
						}
					});
	}

	// Take the count of item to display.
	@Override
	public int
	getItemCount()
	{
		return backgroundList.size();
	}

	// Callback interface
	public interface
	SpiralBackgroundCallback
	{
		public void
		spiralbackgroundItemCall(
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
		MyViewHolder(
				View		itemView )
		{
			super(itemView);

			cardColor	 	=		itemView.findViewById(R.id.cardColor);
			cardSelected 	=		itemView.findViewById(R.id.cardSelected);

			ivImage			=		itemView.findViewById(R.id.ivImage);
		}
	}
}
