/*
 * Callback that fills a view holder with its row's data when bound.
 */
package rennetec.android.com.rideshare.adapter.base;

import android.support.v7.widget.RecyclerView;

public interface IAdapterSetup {
    void adapterSetup(int itemType, RecyclerView.ViewHolder viewHolder, int position, Object adapterData);
}
