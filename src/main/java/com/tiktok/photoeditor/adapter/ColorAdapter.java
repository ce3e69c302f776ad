/*
 * Lists colour swatches in a RecyclerView and passes the tapped position to a ColorCallback. Each
 * row is drawn from the ColorModel at that position: a selection frame driven by isSelect, and a
 * card tinted with the model's colour. Row 0 is handled differently and shows the colors drawable
 * on a black card instead of a plain swatch. Selection lives in the models, so the owner must
 * change them and notify the adapter for the frame to move.
 */
package com.tiktok.photoeditor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.tiktok.photoeditor.R;
import com.tiktok.photoeditor.model.ColorModel;

import java.util.List;

public
class
ColorAdapter
	extends RecyclerView.Adapter<ColorAdapter.MyViewHolder>
{
	private List<ColorModel>	colorList;
	ColorCallback				colorCallback;
	Context						context;

	public
	ColorAdapter(
								List<ColorModel>	colorList,
								ColorCallback		colorCallback,
								Context				context )
	{
		this.colorList		=	colorList;
		this.colorCallback	=	colorCallback;
		this.context		=	context;
	}

	@Override
	public MyViewHolder
	onCreateViewHolder(
		ViewGroup	parent,
		int			viewType )
	{
		View		itemView = LayoutInflater.from(parent.getContext())
												 	 	 .inflate(
													 			 R.layout.color_list_row,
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
		final ColorModel	model = colorList.get(position);

		// Both branches set visibility so that a recycled row does not keep the frame from an
		// earlier selected item.
		if ( model.isSelect() )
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

		// Position 0 ignores its model's colour; its card is always black with the colors drawable
		// on top.
		if ( position == 0 )
		{
			holder	.ivImage
					.setImageDrawable(
									context.getResources()
										   .getDrawable(
													R.drawable.colors ) );

			holder	.cardColor
					.setCardBackgroundColor(
												Color.BLACK );
		}
		else
		{
			// The image is cleared because a recycled holder that last showed row 0 would
			// otherwise still carry the colors drawable.
			holder	.ivImage
					.setImageDrawable(null);

			holder	.cardColor
					.setCardBackgroundColor(
												model.getColor() );
		}

		holder		.itemView
					.setOnClickListener(new View.OnClickListener() {
						@Override
						public void
						onClick(
							View	v )
						{
							// The index sent is the one captured at bind time, so the owner
							// decides what a tap on row 0 means.
							colorCallback
										.colorItemCall(
														position );
						}
					});
	}

	@Override
	public int
	getItemCount()
	{
		return colorList.size();
	}

	public interface
	ColorCallback
	{
		public void
		colorItemCall(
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
