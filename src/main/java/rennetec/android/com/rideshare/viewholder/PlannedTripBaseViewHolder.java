package rennetec.android.com.rideshare.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import de.hdodenhof.circleimageview.CircleImageView;

import rennetec.android.com.rideshare.R;

/**
 * The planned-trip card (part_trip_card) shared by every trip row. It injects itself, so the
 * subclasses' injectors, which bind these fields first, run from this constructor too.
 */
public class PlannedTripBaseViewHolder extends RecyclerView.ViewHolder
{
	@InjectView(R.id.img_user)
	public CircleImageView imgUser;
	@InjectView(R.id.tv_name)
	public TextView tvName;
	/**
	 * Shows the role of the trip's owner.
	 */
	@InjectView(R.id.tv_status_time)
	public TextView tvStatusTime;
	@InjectView(R.id.tv_time)
	public TextView tvTime;
	@InjectView(R.id.tv_money)
	public TextView tvMoney;
	@InjectView(R.id.rl_top)
	public RelativeLayout rlTop;
	@InjectView(R.id.img_banner)
	public ImageView imgBanner;
	@InjectView(R.id.tv_start)
	public TextView tvFromStreet;
	@InjectView(R.id.tv_start_add)
	public TextView tvFromAdd;
	@InjectView(R.id.tv_end)
	public TextView tvToStreet;
	@InjectView(R.id.tv_end_add)
	public TextView tvToAdd;
	@InjectView(R.id.tv_status)
	public TextView tvStatus;

	/**
	 * Root row view, the same object as itemView.
	 */
	public View item;

	public PlannedTripBaseViewHolder(View view)
	{
		super(view);
		ButterKnife.inject(this, view);
		this.item = view;
	}
}
