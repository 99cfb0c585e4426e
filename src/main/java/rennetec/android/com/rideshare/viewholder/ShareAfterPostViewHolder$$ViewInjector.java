/*
 * Wires the Facebook label, the other-share label and the title label of a row into the holder,
 * and reset sets all three back to null.
 */
package rennetec.android.com.rideshare.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

public class ShareAfterPostViewHolder$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, ShareAfterPostViewHolder target, Object source)
	{
		View view;
		// Lookups run in field order, so an id missing from the layout makes findRequiredView
		// throw before the later fields are set.
		view = finder.findRequiredView(source, R.id.tv_facebook, "field 'tvFacebook'");
		target.tvFacebook = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_other, "field 'tvOther'");
		target.tvOther = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
		target.tvTitle = (TextView) view;
	}

	public static void reset(ShareAfterPostViewHolder target)
	{
		target.tvFacebook = null;
		target.tvOther = null;
		target.tvTitle = null;
	}
}
