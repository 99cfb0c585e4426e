/*
 * Binds a suggested-place row by showing its name and a cover image. Tapping the row logs an
 * analytics event and opens the search result screen with the place as the destination. Subclasses
 * reuse the context field and add their own binding overloads.
 */
package rennetec.android.com.rideshare.adapter.adapterLogic.suggest_place;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.nostra13.universalimageloader.core.ImageLoader;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.entities.model.suggest_place.SuggestPlace;
import rennetec.android.com.rideshare.helper.AC;
import rennetec.android.com.rideshare.helper.ImageLoaderHelper;
import rennetec.android.com.rideshare.utils.LogUtil;
import rennetec.android.com.rideshare.view.activity.SearchResultActivity;
import rennetec.android.com.rideshare.viewholder.SearchPlaceViewHolder;

public class SuggestPlaceBaseLogic {

    /**
     * Package-private so that subclasses in this package can start activities and load images with
     * it.
     */
    Context context;

    public SuggestPlaceBaseLogic(Context context) {
        this.context = context;
    }

    public void setupSum(final SuggestPlace suggestPlace, SearchPlaceViewHolder holder) {
        holder.tvName.setText(suggestPlace.getName());
        // The cover loads with rounded corners and shows the loading drawable until the image
        // arrives.
        ImageLoader.getInstance().displayImage(suggestPlace.getBackgroundImageLink(), holder.imgCover, ImageLoaderHelper.getImageConfigWithCorner(context, R.drawable.ic_place_loading));
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Answers.getInstance().logCustom(new CustomEvent(AC.log_search_place_action).putCustomAttribute(AC.click_item, "list_item_place"));
                Intent i = new Intent(context, SearchResultActivity.class);
                LogUtil.e("Choose Location: " + suggestPlace.getLat() + " | " + suggestPlace.getLng());
                i.putExtra("endLat", suggestPlace.getLat());
                i.putExtra("endLng", suggestPlace.getLng());
                // The destination label joins name and address with a comma; for example, "Park"
                // and "1 Main St" give "Park, 1 Main St".
                i.putExtra("endAddress", suggestPlace.getName() + ", " + suggestPlace.getAddress());
                // The event extra is added only when the place carries an event, so the extra is
                // absent for plain places.
                if (suggestPlace.getEvent() != null) {
                    i.putExtra("event", suggestPlace.getEvent());
                }
                context.startActivity(i);
            }
        });
    }
}
