/*
 * Binds the base trip card and then the partner's picture, name and role line, and clears all of
 * them in reset.
 */
package rennetec.android.com.rideshare.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import rennetec.android.com.rideshare.R;

public class PlannedTripWithPartnerViewHolder$$ViewInjector
{
	public static void inject(ButterKnife.Finder finder, final PlannedTripWithPartnerViewHolder target, Object source)
	{
		PlannedTripBaseViewHolder$$ViewInjector.inject(finder, target, source);

		View view;
		// Field names keep the spelling imgUserParner and tvStatusRuleParner; the quoted names in
		// the error text match those fields, not the ids.
		view = finder.findRequiredView(source, R.id.img_user_partner, "field 'imgUserParner'");
		target.imgUserParner = (CircleImageView) view;
		view = finder.findRequiredView(source, R.id.tv_name_partner, "field 'tvNamePartner'");
		target.tvNamePartner = (TextView) view;
		view = finder.findRequiredView(source, R.id.tv_status_rule_partner, "field 'tvStatusRuleParner'");
		target.tvStatusRuleParner = (TextView) view;
	}

	public static void reset(PlannedTripWithPartnerViewHolder target)
	{
		// Base fields are cleared first, mirroring inject.
		PlannedTripBaseViewHolder$$ViewInjector.reset(target);
		target.imgUserParner = null;
		target.tvNamePartner = null;
		target.tvStatusRuleParner = null;
	}
}
