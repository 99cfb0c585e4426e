/*
 * A planned-trip row holder that adds a share icon to the fields of its parent; the constructor
 * only forwards the row view upward.
 */
package rennetec.android.com.rideshare.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import rennetec.android.com.rideshare.R;

public class PlannedTripWithShareViewHolder extends PlannedTripBaseViewHolder
{
	@InjectView(R.id.img_share)
	public ImageView imgShare;

	public PlannedTripWithShareViewHolder(View view)
	{
		super(view);
	}
}
