/*
 * Binds the trip card's base fields first and then the card wrapper and the match-count heading,
 * and clears both sets in reset.
 */
package rennetec.android.com.rideshare.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

public class MyTripAfterPostViewHolder$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final MyTripAfterPostViewHolder target, Object source)
	{
		PlannedTripBaseViewHolder$$ViewInjector.inject(finder, target, source);

		View view;
		view = finder.findRequiredView(source, R.id.card_view, "field 'cardView'");
		// No cast: cardView is a plain View, so any view type with this id fits.
		target.cardView = view;
		view = finder.findRequiredView(source, R.id.tv_num_text, "field 'tvNumText'");
		target.tvNumText = (TextView) view;
	}

	public static void reset(MyTripAfterPostViewHolder target)
	{
		// Clears the base fields as well.
		PlannedTripBaseViewHolder$$ViewInjector.reset(target);
		target.cardView = null;
		target.tvNumText = null;
	}
}
