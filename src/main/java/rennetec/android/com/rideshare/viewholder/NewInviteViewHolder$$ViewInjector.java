/*
 * Binds an invitation row's avatar, name, text, phone and accept and deny icons, and nulls all six
 * in reset.
 */
package rennetec.android.com.rideshare.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import rennetec.android.com.rideshare.R;

public class NewInviteViewHolder$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, NewInviteViewHolder target, Object source)
	{
		View view;
		// Each lookup throws when its id is missing, so any layout used with NewInviteViewHolder
		// must contain all six ids, whatever is visible.
		view = finder.findRequiredView(source, R.id.img_avatar, "field 'imgAvatar'");
		target.imgAvatar = (CircleImageView) view;
		view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
		target.tvName = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
		target.tvContent = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
		target.tvPhone = (TextView) view;
		// Both icons are bound as ImageView, so any ImageView subclass in the layout passes the
		// cast.
		view = finder.findRequiredView(source, R.id.img_accept, "field 'imgAccept'");
		target.imgAccept = (ImageView) view;
		view = finder.findRequiredView(source, R.id.img_deny, "field 'imgDeny'");
		target.imgDeny = (ImageView) view;
	}

	public static void reset(NewInviteViewHolder target)
	{
		target.imgAvatar = null;
		target.tvName = null;
		target.tvContent = null;
		target.tvPhone = null;
		target.imgAccept = null;
		target.imgDeny = null;
	}
}
