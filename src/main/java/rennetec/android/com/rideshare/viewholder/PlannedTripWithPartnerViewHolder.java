package rennetec.android.com.rideshare.viewholder;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import de.hdodenhof.circleimageview.CircleImageView;

import rennetec.android.com.rideshare.R;

/**
 * Row of a paired or finished trip: the base card with the partner's picture, name and role.
 */
public class PlannedTripWithPartnerViewHolder extends PlannedTripBaseViewHolder
{
	@InjectView(R.id.img_user_partner)
	public CircleImageView imgUserParner;
	@InjectView(R.id.tv_name_partner)
	public TextView tvNamePartner;
	@InjectView(R.id.tv_status_rule_partner)
	public TextView tvStatusRuleParner;

	public PlannedTripWithPartnerViewHolder(View view)
	{
		super(view);
	}
}
