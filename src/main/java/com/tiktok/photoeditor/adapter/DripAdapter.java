/*
 * Shows a list of drip thumbnails in a RecyclerView, loading each one from the app's assets and
 * reporting taps to a DripCallback by position. onBindViewHolder reads the DripModel at the
 * position and draws its thumbnail. It shows the selection frame only when the model's isSelect
 * flag is set. The adapter just reads that flag, so the owner updates it and notifies the adapter
 * to change the highlight.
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
import com.tiktok.photoeditor.model.DripModel;
import com.tiktok.photoeditor.utils.Utils;

import java.util.List;

public
class
DripAdapter
	extends RecyclerView.Adapter<DripAdapter.MyViewHolder>
{
	private List<DripModel>		dripList;
	DripCallback				dripCallback;
	Context						context;

	public
	DripAdapter(
								List<DripModel>		dripList,
								DripCallback		dripCallback,
								Context				context )
	{
		this.dripList		= dripList;
		this.dripCallback	= dripCallback;
		this.context		= context;
	}

	@Override
	public MyViewHolder
	onCreateViewHolder(
		ViewGroup	parent,
		int			viewType )
	{
		View			itemView = LayoutInflater.from(parent.getContext())
												 .inflate(
													 R.layout.drip_list_row,
													 parent,
													 false );

		return new MyViewHolder(itemView);
	}

	@Override
	public void
	onBindViewHolder(
		MyViewHolder	holder,
		final int		position)
	{
		final DripModel		dripItem = dripList.get(position);

		// The asset path joins "drip/thumb/" with the item's thumb name; for example, a thumb of
		// "d3.png" loads "drip/thumb/d3.png".
		Bitmap				bitmap = Utils.getBitmapFromAsset(
												context,
												"drip/thumb/" +
												dripItem.getThumb() );

		holder		.ivImage
					.setImageBitmap(bitmap);

		// Both visibility branches are set so that a recycled row does not keep the frame from a
		// previously bound selected item.
		if ( dripItem.isSelect() )
		{
			holder	.cardSelected
					.setVisibility(
									View.VISIBLE );
		}
		else
		{
			holder	.cardSelected
					.setVisibility(
									View.INVISIBLE );
		}

		holder		.itemView
					.setOnClickListener(new View.OnClickListener()
					{
						@Override
						public void
						onClick(
							View	v )
						{
							// Sends the position captured during this bind, not one looked up when
							// the tap happens.
							dripCallback
										.dripItemCall(
														position );
						}
					});
	}

	@Override
	public int
	getItemCount()
	{
		// The count is read straight from the owner's list, so the row count follows any change to
		// that list after a notify call.
		return dripList.size();
	}

	public interface
	DripCallback
	{
		public void
		dripItemCall(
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
						View	itemView )
		{
			super(itemView);

			cardColor	 	=	itemView.findViewById(R.id.cardColor);
			cardSelected 	=	itemView.findViewById(R.id.cardSelected);

			ivImage			=	itemView.findViewById(R.id.ivImage);
		}
	}
}
