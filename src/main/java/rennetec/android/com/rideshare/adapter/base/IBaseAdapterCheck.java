/*
 * Maps a row position to a view type, and a view type to a new holder.
 */
package rennetec.android.com.rideshare.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public interface IBaseAdapterCheck {
    int checkAdapterType(int position);
    RecyclerView.ViewHolder chooseViewHolder(ViewGroup parent, int type);
}
