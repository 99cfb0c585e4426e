/*
 * Configures the start button of a planned-trip card. Its visibility, label, background and
 * trailing icon all come from the setup helper's status and role rules, and taps on it go to the
 * row callback.
 */
package rennetec.android.com.rideshare.adapter.adapterView.plannedtrip;

import android.content.Context;
import android.view.View;

import rennetec.android.com.rideshare.coreInterface.IClick;
import rennetec.android.com.rideshare.entities.model.PlannedTrip;
import rennetec.android.com.rideshare.viewholder.PlannedTripWithGoViewHolder;

public class PlannedTripWithGoView extends PlannedTripBaseView {
    public PlannedTripWithGoView(Context context) {
        super(context);
        this.context = context;
    }

    public void setupGoButton(final int position, PlannedTrip plannedTrip, PlannedTripWithGoViewHolder holder, final IClick iClick) {
        // When the button is visible, status 2 or 3 gets the start text, blue background and
        // triangle icon. Other statuses get the find text, primary background and search icon.
        if (plannedTripBaseSetup.isVisibleStartBtn(plannedTrip.getStatus(), plannedTrip.getRole())) {
            holder.tvStartBtn.setVisibility(View.VISIBLE);
            holder.tvStartBtn.setText(plannedTripBaseSetup.getTextStartBtn(plannedTrip.getStatus()));
            holder.tvStartBtn.setBackgroundResource(plannedTripBaseSetup.getBackgroundStartBtn(plannedTrip.getStatus()));
            // Only the right-side compound drawable is set, and the zeros clear the other three
            // sides.
            holder.tvStartBtn.setCompoundDrawablesWithIntrinsicBounds(0, 0, plannedTripBaseSetup.getDrawableStartbtn(plannedTrip.getStatus()), 0);
        } else {
            holder.tvStartBtn.setVisibility(View.GONE);
        }
        // The listener is attached even when the button is hidden. The passed view id lets the
        // callback tell this tap apart from a row tap.
        holder.tvStartBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iClick != null)
                    iClick.itemClick(position, view.getId());
            }
        });
    }
}
