package rennetec.android.com.rideshare.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import rennetec.android.com.rideshare.R;

/**
 * Row of the coming-trips list: the base card with a Find or Start button.
 */
public class PlannedTripWithGoViewHolder extends PlannedTripBaseViewHolder
{
	@InjectView(R.id.tv_start_btn)
	public TextView tvStartBtn;

	public PlannedTripWithGoViewHolder(View view)
	{
		super(view);
	}
}
