/*
 * Shows the result-count text of a post-trip card when there are results and sets it to GONE when
 * there are none. Everything else on the card is bound by the base view.
 */
package rennetec.android.com.rideshare.adapter.adapterView.plannedtrip;

import android.content.Context;
import android.view.View;

import rennetec.android.com.rideshare.viewholder.MyTripAfterPostViewHolder;

public class PlannedTripAfterPostView extends PlannedTripBaseView {
    public PlannedTripAfterPostView(Context context) {
        super(context);
    }

    public void setupBelowAfterPostTitle(MyTripAfterPostViewHolder holder, boolean haveResult) {
        if (haveResult) {
            holder.tvNumText.setVisibility(View.VISIBLE);
        } else
            holder.tvNumText.setVisibility(View.GONE);
    }
}
