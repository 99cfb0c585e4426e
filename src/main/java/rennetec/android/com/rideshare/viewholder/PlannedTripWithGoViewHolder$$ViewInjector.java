/*
 * Binds the base trip card and then the tv_start_btn button of a coming-trip row.
 */
package rennetec.android.com.rideshare.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

public class PlannedTripWithGoViewHolder$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final PlannedTripWithGoViewHolder target, Object source)
	{
		// The base card's twelve views come first; a missing one fails before tv_start_btn is
		// sought.
		PlannedTripBaseViewHolder$$ViewInjector.inject(finder, target, source);

		View view;
		view = finder.findRequiredView(source, R.id.tv_start_btn, "field 'tvStartBtn'");
		target.tvStartBtn = (TextView) view;
	}

	public static void reset(PlannedTripWithGoViewHolder target)
	{
		PlannedTripBaseViewHolder$$ViewInjector.reset(target);
		target.tvStartBtn = null;
	}
}
