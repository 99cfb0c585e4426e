/*
 * Binds an event suggestion card. The info icon opens the event's link in one specific external
 * app when that app is installed, and that app's store page when it is not. The time label shows
 * the event's first upcoming showing. Each tap logs an analytics event whose attribute records
 * which of the two paths was taken.
 */
package rennetec.android.com.rideshare.adapter.adapterLogic.suggest_place;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import rennetec.android.com.rideshare.entities.model.suggest_place.SuggestPlace;
import rennetec.android.com.rideshare.helper.AC;
import rennetec.android.com.rideshare.utils.TimeUtils;
import rennetec.android.com.rideshare.viewholder.EventViewHolder;

public class EventLogic extends SuggestPlaceBaseLogic {

    public EventLogic(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * This overload takes an event holder, so it sits beside the base class's search-place binding
     * rather than replacing it.
     */
    public void setupSum(final SuggestPlace suggestPlace, EventViewHolder holder) {
        final String deepLink = suggestPlace.getEvent().getInfoLink();
        final String sEventId = "" + suggestPlace.getEvent().getEventId();
        holder.imgInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event id follows a question mark; for example, link "x" with id 42 gives
                // "x?42".
                String url = deepLink + "?" + sEventId;
                // A non-null launch intent means the package is installed, and only then is the
                // deep link opened.
                Intent i = context.getPackageManager().getLaunchIntentForPackage("com.gethubba");
                if (i != null) {
                    Answers.getInstance().logCustom(new CustomEvent("click_on_hubba_on_card").putCustomAttribute(AC.hubba_ready_yet, "hubba_installed"));
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    context.startActivity(intent);
                } else {
                    Answers.getInstance().logCustom(new CustomEvent("click_on_hubba_on_card").putCustomAttribute(AC.hubba_ready_yet, "hubba_NOT_installed_yet"));
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Starting an activity from a context that is not an activity needs NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setData(Uri.parse("market://details?id=com.gethubba"));
                    context.startActivity(intent);
                }
            }
        });
        holder.tvAddress.setText(suggestPlace.getAddress());
        // Event times are in seconds: "now" is divided by 1000 here, and each time is multiplied
        // by 1000 before it is formatted.
        long c = System.currentTimeMillis() / 1000;
        // Picks the first future time in list order, which may not be the earliest. For times
        // [900, 1200, 1100] at now 1000, it shows 1200. If no time is in the future, tvTime keeps
        // its previous text.
        for (int i = 0; i < suggestPlace.getEvent().getEventTimes().size(); i++) {
            if (c < suggestPlace.getEvent().getEventTimes().get(i)) {
                String time = TimeUtils.getTimeInDay(suggestPlace.getEvent().getEventTimes().get(i) * 1000) + " " + TimeUtils.getDateStringNoYear(suggestPlace.getEvent().getEventTimes().get(i) * 1000);
                holder.tvTime.setText(time);
                break;
            }
        }
    }
}
