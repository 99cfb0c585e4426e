/*
 * Holds one day of a repeat schedule: the constructor binds the checkbox and two labels through
 * ButterKnife, then keeps the whole row as item.
 */
package rennetec.android.com.rideshare.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import rennetec.android.com.rideshare.R;

public class RepeatViewHolder extends RecyclerView.ViewHolder
{
	@InjectView(R.id.cb_day)
	public CheckBox cbDay;
	@InjectView(R.id.tv_day)
	public TextView tvDay;
	@InjectView(R.id.tv_time)
	public TextView tvTime;

	/**
	 * The same object as the inherited itemView, because both are set from the constructor's view.
	 */
	public View item;

	public RepeatViewHolder(View view)
	{
		super(view);
		ButterKnife.inject(this, view);
		this.item = view;
	}
}
