/*
 * Routes taps on a planned-trip card to the matching detail screen, and long presses to an options
 * dialog. clickCard logs a click event through Answers, then picks the screen from three inputs:
 * whether a planned-trip id was passed, whether the card has a partner user, and which of the
 * card's users has the id that AP.getStringData returns for "string_user_key". The context and
 * plannedTripBaseSetup fields are package-visible so subclasses can reuse them;
 * plannedTripBaseSetup is built here and read by subclasses.
 */
package rennetec.android.com.rideshare.adapter.adapterLogic.plannedtrip;

import android.content.Context;
import android.content.Intent;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import rennetec.android.com.rideshare.accountkit.User;
import rennetec.android.com.rideshare.adapter.SumPlannedTripAdapter;
import rennetec.android.com.rideshare.adapter.adapterView.plannedtrip.PlannedTripBaseSetup;
import rennetec.android.com.rideshare.entities.model.PlannedTrip;
import rennetec.android.com.rideshare.helper.AC;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.view.activity.DetailsSumActivity;
import rennetec.android.com.rideshare.view.activity.TripDetailsNewActivity;
import rennetec.android.com.rideshare.view.dialog_fragment.PlannedTripOptionDialogFragment;

import java.util.ArrayList;

public class PlannedTripBaseLogic {
    /**
     * Used by every method to start activities and show dialogs; subclasses assign it again after
     * calling this constructor.
     */
    Context context;
    /**
     * Built once per instance from the same context; PlannedTripWithGoLogic uses it to decide
     * whether the start button applies.
     */
    PlannedTripBaseSetup plannedTripBaseSetup;

    public PlannedTripBaseLogic(Context context) {
        this.plannedTripBaseSetup = new PlannedTripBaseSetup(context);
        this.context = context;
    }

    /**
     * A flag of -1 means the card has no options, so nothing is shown; any other value is passed
     * through unchanged to the dialog.
     */
    public void longClickCard(PlannedTrip plannedTrip, User user, int flag, String from) {
        if (flag != -1) {
            PlannedTripOptionDialogFragment.show(context, plannedTrip, user, flag, from);
        }
    }

    /**
     * In the branches after the -1 check, adapterData.mainUser must be non-null because getId() is
     * called on it before anything else.
     */
    public void clickCard(final SumPlannedTripAdapter.AdapterData adapterData, long myPlannedTripId) {
        Answers.getInstance().logCustom(new CustomEvent(AC.log_click_action)
                .putCustomAttribute(AC.click_item, "list_item_trip_in_newsfeed"));
        // With a known own planned-trip id, DetailsSumActivity's own starter builds the launch,
        // and the user comparisons below are skipped.
        if (myPlannedTripId != -1) {
            DetailsSumActivity.startDetailsSumActivity(
                    context,
                    adapterData.mainPlannedTrip,
                    myPlannedTripId,
                    adapterData.mainUser,
                    "from_source_trip"
            );
        } else {
            // A non-null partnerUser means the card shows a paired trip, so both trips and the
            // partner are passed on.
            if (adapterData.partnerUser != null) {
                // The viewer is the main user, so the summary opens without receiverIds.
                if (adapterData.mainUser.getId().equals(AP.getStringData(context, "string_user_key"))) {
                    Intent sumIntent = new Intent(context, DetailsSumActivity.class);
                    sumIntent.putExtra("plannedTrip", adapterData.mainPlannedTrip);
                    sumIntent.putExtra("partnerPlannedTrip", adapterData.partnerPlannedTrip);
                    sumIntent.putExtra("partnerUser", adapterData.partnerUser);
                    sumIntent.putExtra("isTab", false);
                    sumIntent.putExtra("user", adapterData.mainUser);
                    sumIntent.putExtra("fromSource", "from_source_trip");
                    context.startActivity(sumIntent);
                } else {
                    // The viewer is the partner, so the same extras are sent plus a one-element
                    // receiverIds list holding the main user's id.
                    if (adapterData.partnerUser.getId().equals(AP.getStringData(context, "string_user_key"))) {
                        Intent sumIntent = new Intent(context, DetailsSumActivity.class);
                        sumIntent.putExtra("plannedTrip", adapterData.mainPlannedTrip);
                        sumIntent.putExtra("partnerPlannedTrip", adapterData.partnerPlannedTrip);
                        sumIntent.putExtra("partnerUser", adapterData.partnerUser);
                        sumIntent.putExtra("isTab", false);
                        sumIntent.putExtra("user", adapterData.mainUser);
                        ArrayList<String> listUser = new ArrayList<>();
                        listUser.add(adapterData.mainUser.getId());
                        sumIntent.putStringArrayListExtra("receiverIds", listUser);
                        sumIntent.putExtra("fromSource", "from_source_trip");
                        context.startActivity(sumIntent);
                    } else {
                        // The viewer is in neither pair slot, so only the main trip is shown, on
                        // the plain trip detail screen.
                        Intent sumIntent = new Intent(context, TripDetailsNewActivity.class);
                        sumIntent.putExtra("plannedTrip", adapterData.mainPlannedTrip);
                        sumIntent.putExtra("user", adapterData.mainUser);
                        context.startActivity(sumIntent);
                    }
                }
            } else {
                // An unpaired trip owned by the viewer opens the plain detail screen.
                if (adapterData.mainUser.getId().equals(AP.getStringData(context, "string_user_key"))) {
                    Intent sumIntent = new Intent(context, TripDetailsNewActivity.class);
                    sumIntent.putExtra("plannedTrip", adapterData.mainPlannedTrip);
                    sumIntent.putExtra("user", adapterData.mainUser);
                    context.startActivity(sumIntent);
                } else {
                    // An unpaired trip owned by someone else opens the summary, with the owner as
                    // the only receiver id.
                    Intent sumIntent = new Intent(context, DetailsSumActivity.class);
                    sumIntent.putExtra("plannedTrip", adapterData.mainPlannedTrip);
                    sumIntent.putExtra("user", adapterData.mainUser);
                    ArrayList<String> listUser = new ArrayList<>();
                    listUser.add(adapterData.mainUser.getId());
                    sumIntent.putStringArrayListExtra("receiverIds", listUser);
                    sumIntent.putExtra("fromSource", "from_source_trip");
                    context.startActivity(sumIntent);
                }
            }
        }
    }
}
