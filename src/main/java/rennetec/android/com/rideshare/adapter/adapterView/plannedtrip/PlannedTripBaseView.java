/*
 * Binds the shared parts of a planned-trip card: avatar, go time, name, start and end addresses,
 * role text, header color, banner, and the price or distance label. Both easySetup overloads run
 * these steps in the same order. They differ only in the position, status flag and tab flag they
 * pass. Status mapping comes from a PlannedTripBaseSetup held in a package-private field that
 * subclasses also use. Row taps are forwarded to an IClick callback with the row position and the
 * clicked view id. Both overloads read the first leg of the first route, so routeResult must hold
 * at least one route with one leg.
 */
package rennetec.android.com.rideshare.adapter.adapterView.plannedtrip;

import android.content.Context;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.accountkit.User;
import rennetec.android.com.rideshare.coreInterface.IClick;
import rennetec.android.com.rideshare.entities.model.PlannedTrip;
import rennetec.android.com.rideshare.entities.model.route_result.RouteResult;
import rennetec.android.com.rideshare.helper.ImageLoaderHelper;
import rennetec.android.com.rideshare.utils.TimeUtils;
import rennetec.android.com.rideshare.view.dialog_fragment.PlannedTripOptionDialogFragment;
import rennetec.android.com.rideshare.view.fragment.HomeNoMapFragment;
import rennetec.android.com.rideshare.viewholder.PlannedTripBaseViewHolder;

public class PlannedTripBaseView {
    /**
     * Subclasses also read this field for their status-driven buttons and partner rows.
     */
    PlannedTripBaseSetup plannedTripBaseSetup;
    Context context;

    public PlannedTripBaseView(Context context) {
        plannedTripBaseSetup = new PlannedTripBaseSetup(context);
        this.context = context;
    }

    public void easySetup(PlannedTrip plannedTrip,
                          PlannedTripBaseViewHolder holder,
                          User user, RouteResult routeResult, String banner, IClick iClick) {
        // Position -1 disables the long-press options dialog, and the click callbacks then receive
        // -1 as the position. The status text is hidden, and the prepare-go tab is treated as off.
        setupSum(plannedTrip, holder, user, -1, false, iClick);
        setupAddress(plannedTrip, routeResult, holder);
        setupRule(plannedTrip, holder);
        setupCardStyle(plannedTrip, holder, banner);
        setupTripStatus(plannedTrip, holder, false, routeResult);
    }

    public void easySetup(final PlannedTrip plannedTrip,
                          PlannedTripBaseViewHolder holder,
                          final User user, String banner, final int position, boolean showStatus, boolean isPrepareGoTab, RouteResult routeResult, final IClick iClick) {
        setupSum(plannedTrip, holder, user, position, showStatus, iClick);
        setupAddress(plannedTrip, routeResult, holder);
        setupRule(plannedTrip, holder);
        setupCardStyle(plannedTrip, holder, banner);
        setupTripStatus(plannedTrip, holder, isPrepareGoTab, routeResult);
    }

    public void setupSum(final PlannedTrip plannedTrip, PlannedTripBaseViewHolder holder, final User user, final int position, boolean showStatus, final IClick iClick) {
        ImageLoader.getInstance().displayImage(user.getProfilePictureLink(), holder.imgUser, ImageLoaderHelper.getImageConfig(R.drawable.ic_avatar_loading));
        // Go time is stored in seconds. Multiplying by 1000L makes the product a long, so large
        // values do not overflow int arithmetic.
        String goTime = TimeUtils.getTimeInDay(plannedTrip.getGoTime() * 1000L) + " " + TimeUtils.getDateStringNoYear(plannedTrip.getGoTime() * 1000L);
        holder.tvTime.setText(goTime);
        String name = user.getFirstName() + " " + user.getLastName();
        holder.tvName.setText(name);
        // The options dialog is wired only when a real position is given. Returning false leaves
        // the long press unconsumed.
        if (position != -1)
            holder.item.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    PlannedTripOptionDialogFragment.show(context, plannedTrip, user, position, HomeNoMapFragment.class.getSimpleName());
                    return false;
                }
            });
        if (showStatus) {
            holder.tvStatus.setVisibility(View.VISIBLE);
        } else {
            holder.tvStatus.setVisibility(View.GONE);
        }
        // Both listeners forward the position and view id; with a null callback, the tap does
        // nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iClick != null)
                    iClick.itemClick(position, view.getId());
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (iClick != null)
                    iClick.itemLongClick(position, view.getId());
                return false;
            }
        });
    }

    public void setupAddress(PlannedTrip plannedTrip, RouteResult routeResult, PlannedTripBaseViewHolder holder) {
        String startAddress = plannedTrip.getStartAddress();
        String endAddress = plannedTrip.getEndAddress();
        // Splits at the first comma only when that comma is after index 0. For example, "12 Main
        // St, Ward 1" gives "12 Main St" and " Ward 1", keeping the leading space.
        if (startAddress.indexOf(",") > 0) {
            String fromStreet = startAddress.substring(0, startAddress.indexOf(","));
            String fromAdd = startAddress.substring(startAddress.indexOf(",") + 1);
            holder.tvFromStreet.setText(fromStreet);
            holder.tvFromAdd.setText(fromAdd);
        } else {
            holder.tvFromStreet.setText(startAddress);
            holder.tvFromAdd.setText(routeResult.getListRoute().get(0).getListLegs().get(0).getStartAddress());
        }
        if (endAddress.indexOf(",") > 0) {
            String toStreet = endAddress.substring(0, endAddress.indexOf(","));
            String toAdd = endAddress.substring(endAddress.indexOf(",") + 1);
            holder.tvToStreet.setText(toStreet);
            holder.tvToAdd.setText(toAdd);
        } else {
            holder.tvToStreet.setText(endAddress);
            holder.tvToAdd.setText(routeResult.getListRoute().get(0).getListLegs().get(0).getEndAddress());
        }

    }

    public void setupRule(PlannedTrip plannedTrip, PlannedTripBaseViewHolder holder) {
        holder.tvStatusTime.setText(plannedTripBaseSetup.getRole(plannedTrip.getRole()));
    }

    public void setupCardStyle(PlannedTrip plannedTrip, PlannedTripBaseViewHolder holder, String banner) {
        holder.rlTop.setBackgroundResource(plannedTripBaseSetup.getCardColor(plannedTrip.getStatus()));
        // A null or empty banner sets the image view to GONE instead of leaving it as it was.
        if (banner != null && !banner.equals("")) {
            holder.imgBanner.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(banner, holder.imgBanner);
        } else {
            holder.imgBanner.setVisibility(View.GONE);
        }
    }

    public void setupTripStatus(PlannedTrip plannedTrip, PlannedTripBaseViewHolder holder, boolean isPrepareGoTab, RouteResult routeResult) {
        // The distance value is divided by 1000.0, so 12345 gives 12.345, which is shown as "12.3
        // km". It is computed even when the label ends up showing a price or status text.
        double km = routeResult.getListRoute().get(0).getListLegs().get(0).getDistance().getValue() / 1000.0;
        holder.tvMoney.setText(plannedTripBaseSetup.getTripStatus(plannedTrip.getStatus(), plannedTrip.getRole(), plannedTrip.getUnitPrice(), km, isPrepareGoTab));
    }
}
