/*
 * Shows spiral thumbnails in a RecyclerView and forwards each tap to a SpiralCallback as a list
 * position. Rows are inflated from spiral_list_row. Each bind loads the item's thumbnail from
 * assets and toggles the selection frame from the model's isSelected flag. The adapter never
 * writes that flag, so moving the highlight requires the owner to update the SpiralModel items and
 * notify the adapter.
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
import com.tiktok.photoeditor.model.SpiralModel;
import com.tiktok.photoeditor.utils.Utils;

import java.util.List;

public
class
SpiralAdapter
	extends RecyclerView.Adapter<SpiralAdapter.MyViewHolder>
{
	private List<SpiralModel>	spiralList;
	SpiralCallback				spiralCallback;
	Context						context;

	public
	SpiralAdapter(
							List<SpiralModel>	spiralList,
							SpiralCallback		spiralCallback,
							Context				context )
	{
		this.spiralList		=	spiralList;
		this.spiralCallback	=	spiralCallback;
		this.context		=	context;
	}

	@Override
	public MyViewHolder
	onCreateViewHolder(
		ViewGroup	parent,
		int			viewType )
	{
		View		view = LayoutInflater.from(parent.getContext())
															 .inflate(
																R.layout.spiral_list_row,
																parent,
																false );

		return new MyViewHolder(view);
	}

	@Override
	public void
	onBindViewHolder(
		MyViewHolder	holder,
		final int		position)
	{
		final SpiralModel	spiralModel	= spiralList.get(position);

		// The thumb name is appended to "spiral/thumb/"; for example, "s2.png" resolves to
		// "spiral/thumb/s2.png" inside assets.
		Bitmap				bitmap		= Utils
													.getBitmapFromAsset(
															context,
															"spiral/thumb/" +
															spiralModel
																.getThumb());

		holder		.ivImage
					.setImageBitmap(bitmap);

		// SpiralModel exposes isSelected rather than isSelect; INVISIBLE keeps the frame's space
		// so the row size does not change with selection.
		if ( spiralModel.isSelected() )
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
						onClick(
							View	view )
						{
							// The position is captured when the row is bound, and the listener is
							// reset on each bind so recycled views report the index of their
							// current item.
							spiralCallback
										.spiralItemCall(
														position );
						}
					});
	}

	@Override
	public int
	getItemCount()
	{
		return spiralList.size();
	}

	public interface
	SpiralCallback
	{
		public void
		spiralItemCall(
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
