package rennetec.android.com.rideshare.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import rennetec.android.com.rideshare.R;

/**
 * An event among the suggested places: the place card with an info icon, the address and the
 * next start time. SearchPlaceViewHolder's constructor injects it.
 */
public class EventViewHolder extends SearchPlaceViewHolder
{
	@InjectView(R.id.img_info)
	public ImageView imgInfo;
	@InjectView(R.id.tv_address)
	public TextView tvAddress;
	@InjectView(R.id.tv_time)
	public TextView tvTime;

	public EventViewHolder(View view)
	{
		super(view);
	}
}
