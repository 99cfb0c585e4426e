/*
 * Binds an event row: first the fields it inherits from SearchPlaceViewHolder, then the info icon,
 * address and time.
 */
package rennetec.android.com.rideshare.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

public class EventViewHolder$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final EventViewHolder target, Object source)
	{
		// The inherited fields are bound first, so a missing base view fails before these three
		// are looked up.
		SearchPlaceViewHolder$$ViewInjector.inject(finder, target, source);

		View view;
		view = finder.findRequiredView(source, R.id.img_info, "field 'imgInfo'");
		target.imgInfo = (ImageView) view;
		view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
		target.tvAddress = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
		target.tvTime = (TextView) view;
	}

	public static void reset(EventViewHolder target)
	{
		// reset clears the inherited fields too, before the three of its own.
		SearchPlaceViewHolder$$ViewInjector.reset(target);
		target.imgInfo = null;
		target.tvAddress = null;
		target.tvTime = null;
	}
}
