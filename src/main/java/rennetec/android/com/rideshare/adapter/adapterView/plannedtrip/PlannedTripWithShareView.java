/*
 * Wires the share icon of a planned-trip card to the row callback, passing the row position and
 * the icon's view id so the receiver can tell this tap apart from others. With a null callback,
 * the tap does nothing.
 */
package rennetec.android.com.rideshare.adapter.adapterView.plannedtrip;

import android.content.Context;
import android.view.View;

import rennetec.android.com.rideshare.coreInterface.IClick;
import rennetec.android.com.rideshare.viewholder.PlannedTripWithShareViewHolder;

public class PlannedTripWithShareView extends PlannedTripBaseView {
    public PlannedTripWithShareView(Context context) {
        super(context);
        this.context = context;
    }

    public void setupShareButton(final int position, PlannedTripWithShareViewHolder holder, final IClick iClick) {
        holder.imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(iClick != null)
                    iClick.itemClick(position,view.getId());
            }
        });
    }
}
