/*
 * Finds the name label and cover image in a row view and assigns them to the holder; reset clears
 * both so the holder no longer references them.
 */
package rennetec.android.com.rideshare.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

public class SearchPlaceViewHolder$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, SearchPlaceViewHolder target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
		target.tvName = (TextView) view;
		// If this id is missing, injection stops with an error that names imgCover.
		view = finder.findRequiredView(source, R.id.img_cover, "field 'imgCover'");
		target.imgCover = (ImageView) view;
	}

	public static void reset(SearchPlaceViewHolder target)
	{
		target.tvName = null;
		target.imgCover = null;
	}
}
