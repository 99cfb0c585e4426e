/*
 * Holds the title and two share-option labels of a row; the constructor hands the row to
 * ButterKnife, which fills the three fields.
 */
package rennetec.android.com.rideshare.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import rennetec.android.com.rideshare.R;

public class ShareAfterPostViewHolder extends RecyclerView.ViewHolder
{
	@InjectView(R.id.tv_facebook)
	public TextView tvFacebook;
	@InjectView(R.id.tv_other)
	public TextView tvOther;
	@InjectView(R.id.tv_title)
	public TextView tvTitle;

	public ShareAfterPostViewHolder(View view)
	{
		super(view);
		ButterKnife.inject(this, view);
	}
}
