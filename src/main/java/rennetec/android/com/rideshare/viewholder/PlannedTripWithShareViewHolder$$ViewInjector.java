/*
 * Binds the share icon onto a planned-trip holder and clears it in reset, each step calling the
 * parent injector first.
 */
package rennetec.android.com.rideshare.viewholder;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

public class PlannedTripWithShareViewHolder$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final PlannedTripWithShareViewHolder target, Object source)
	{
		PlannedTripBaseViewHolder$$ViewInjector.inject(finder, target, source);

		View view;
		// The third argument only names the field in the error raised when the row has no view
		// with this id.
		view = finder.findRequiredView(source, R.id.img_share, "field 'imgShare'");
		target.imgShare = (ImageView) view;
	}

	public static void reset(PlannedTripWithShareViewHolder target)
	{
		PlannedTripBaseViewHolder$$ViewInjector.reset(target);
		target.imgShare = null;
	}
}
