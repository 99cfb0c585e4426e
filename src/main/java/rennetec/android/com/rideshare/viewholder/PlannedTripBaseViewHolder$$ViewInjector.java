/*
 * Binds the twelve views of the planned-trip card and clears them in reset; the MyTripAfterPost,
 * PlannedTripWithGo and PlannedTripWithPartner injectors call both methods before touching their
 * own fields, so those holders' layouts must contain these ids.
 */
package rennetec.android.com.rideshare.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import rennetec.android.com.rideshare.R;

public class PlannedTripBaseViewHolder$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, PlannedTripBaseViewHolder target, Object source)
	{
		// A missing id throws with the quoted field name; a view of another type under an id fails
		// at its cast instead.
		View view;
		view = finder.findRequiredView(source, R.id.img_user, "field 'imgUser'");
		target.imgUser = (CircleImageView) view;
		view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
		target.tvName = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_status_time, "field 'tvStatusTime'");
		target.tvStatusTime = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
		target.tvTime = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_money, "field 'tvMoney'");
		target.tvMoney = (TextView) view;
		view = finder.findRequiredView(source, R.id.rl_top, "field 'rlTop'");
		target.rlTop = (RelativeLayout) view;
		view = finder.findRequiredView(source, R.id.img_banner, "field 'imgBanner'");
		target.imgBanner = (ImageView) view;
		// Field names differ from the ids here: tv_start fills tvFromStreet and tv_start_add fills
		// tvFromAdd, and likewise tv_end and tv_end_add for the destination.
		view = finder.findRequiredView(source, R.id.tv_start, "field 'tvFromStreet'");
		target.tvFromStreet = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_start_add, "field 'tvFromAdd'");
		target.tvFromAdd = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_end, "field 'tvToStreet'");
		target.tvToStreet = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_end_add, "field 'tvToAdd'");
		target.tvToAdd = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_status, "field 'tvStatus'");
		target.tvStatus = (TextView) view;
	}

	/**
	 * Leaves the holder's item field untouched; only the twelve bound views are cleared.
	 */
	public static void reset(PlannedTripBaseViewHolder target)
	{
		target.imgUser = null;
		target.tvName = null;
		target.tvStatusTime = null;
		target.tvTime = null;
		target.tvMoney = null;
		target.rlTop = null;
		target.imgBanner = null;
		target.tvFromStreet = null;
		target.tvFromAdd = null;
		target.tvToStreet = null;
		target.tvToAdd = null;
		target.tvStatus = null;
	}
}
