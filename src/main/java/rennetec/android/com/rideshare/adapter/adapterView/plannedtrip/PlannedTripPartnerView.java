/*
 * Fills the partner section of a planned-trip card with the partner's avatar, full name and role
 * text, using the base view's setup helper. Nothing is written unless the trip's status is 2 to 5
 * and a partner is given. In every other case the partner views keep whatever they showed before.
 */
package rennetec.android.com.rideshare.adapter.adapterView.plannedtrip;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.accountkit.User;
import rennetec.android.com.rideshare.entities.model.PlannedTrip;
import rennetec.android.com.rideshare.helper.ImageLoaderHelper;
import rennetec.android.com.rideshare.viewholder.PlannedTripWithPartnerViewHolder;

public class PlannedTripPartnerView extends PlannedTripBaseView {
    public PlannedTripPartnerView(Context context) {
        super(context);
    }

    public void setupPartner(PlannedTrip plannedTrip, PlannedTripWithPartnerViewHolder holder, User partner, PlannedTrip plannedTripPartner) {
        if ((plannedTrip.getStatus() == 2
                || plannedTrip.getStatus() == 3
                || plannedTrip.getStatus() == 5
                || plannedTrip.getStatus() == 4)
                && partner != null) {
            ImageLoader.getInstance().displayImage(partner.getProfilePictureLink(), holder.imgUserParner, ImageLoaderHelper.getImageConfig(R.drawable.ic_avatar_loading));
            holder.tvNamePartner.setText(plannedTripBaseSetup.getName(partner));
            // The role comes from the partner's own trip, which must be non-null whenever a
            // partner is passed with one of these statuses.
            holder.tvStatusRuleParner.setText(plannedTripBaseSetup.getRole(plannedTripPartner.getRole()));
        }
    }
}
