/*
 * Looks up the day checkbox and the day and time labels inside a row and stores them on the
 * holder; reset nulls the same three fields.
 */
package rennetec.android.com.rideshare.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

public class RepeatViewHolder$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, RepeatViewHolder target, Object source)
	{
		View view;
		// Each lookup fails if the row layout lacks the id, so all three views must be present.
		view = finder.findRequiredView(source, R.id.cb_day, "field 'cbDay'");
		target.cbDay = (CheckBox) view;
		view = finder.findRequiredView(source, R.id.tv_day, "field 'tvDay'");
		target.tvDay = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
		target.tvTime = (TextView) view;
	}

	public static void reset(RepeatViewHolder target)
	{
		target.cbDay = null;
		target.tvDay = null;
		target.tvTime = null;
	}
}
