/*
 * Holds a row view with no bound children; the constructor only passes the view up.
 */
package rennetec.android.com.rideshare.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class PostTripViewHolder extends RecyclerView.ViewHolder
{
	public PostTripViewHolder(View view)
	{
		super(view);
	}
}
