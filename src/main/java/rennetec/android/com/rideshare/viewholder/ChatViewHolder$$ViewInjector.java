/*
 * Binds a chat message row's three text views, and nulls them in reset.
 */
package rennetec.android.com.rideshare.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import rennetec.android.com.rideshare.R;

public class ChatViewHolder$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, ChatViewHolder target, Object source)
	{
		// Every layout used with ChatViewHolder must hold tv_message, tv_date and tv_author, since
		// each lookup throws when its id is missing.
		View view;
		view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage'");
		target.tvMessage = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
		target.tvDate = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_author, "field 'tvAuthor'");
		target.tvAuthor = (TextView) view;
	}

	public static void reset(ChatViewHolder target)
	{
		target.tvMessage = null;
		target.tvDate = null;
		target.tvAuthor = null;
	}
}
