/*
 * Holds a place row: ButterKnife fills the name label and cover image from the row, and the row
 * itself is kept in view.
 */
package rennetec.android.com.rideshare.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import rennetec.android.com.rideshare.R;

public class SearchPlaceViewHolder extends RecyclerView.ViewHolder
{
	@InjectView(R.id.tv_name)
	public TextView tvName;
	@InjectView(R.id.img_cover)
	public ImageView imgCover;
	public View view;

	/**
	 * The parameter shadows the field, so the assignment needs this.
	 */
	public SearchPlaceViewHolder(View view)
	{
		super(view);
		ButterKnife.inject(this, view);
		this.view = view;
	}
}
