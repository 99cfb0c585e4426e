package rennetec.android.com.rideshare.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import rennetec.android.com.rideshare.R;

/**
 * First row after posting a trip: the posted trip's card and the heading of its matches.
 */
public class MyTripAfterPostViewHolder extends PlannedTripBaseViewHolder
{
	/**
	 * Wraps the card alone; this is the view that gets shared.
	 */
	@InjectView(R.id.card_view)
	public View cardView;
	@InjectView(R.id.tv_num_text)
	public TextView tvNumText;

	public MyTripAfterPostViewHolder(View view)
	{
		super(view);
	}
}
