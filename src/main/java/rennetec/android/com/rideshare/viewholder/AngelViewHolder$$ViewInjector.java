/*
 * Binds an angel row's name, picture and request button from the row view, and nulls them in
 * reset.
 */
package rennetec.android.com.rideshare.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import rennetec.android.com.rideshare.R;

public class AngelViewHolder$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, AngelViewHolder target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.tv_name, "field 'txtName'");
		target.txtName = (TextView) view;
		// The cast fails unless img_avatar in the row layout is a CircleImageView; the name
		// img_ava appears only in the error text.
		view = finder.findRequiredView(source, R.id.img_avatar, "field 'img_ava'");
		target.img_ava = (CircleImageView) view;
		view = finder.findRequiredView(source, R.id.request_angel, "field 'requestAngel'");
		target.requestAngel = (TextView) view;
	}

	public static void reset(AngelViewHolder target)
	{
		target.txtName = null;
		target.img_ava = null;
		target.requestAngel = null;
	}
}
