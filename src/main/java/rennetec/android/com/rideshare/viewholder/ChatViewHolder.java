package rennetec.android.com.rideshare.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import rennetec.android.com.rideshare.R;

/**
 * One chat message, mine or the partner's; both layouts hold the same three ids.
 */
public class ChatViewHolder extends RecyclerView.ViewHolder
{
	@InjectView(R.id.tv_message)
	public TextView tvMessage;
	@InjectView(R.id.tv_date)
	public TextView tvDate;
	@InjectView(R.id.tv_author)
	public TextView tvAuthor;

	public ChatViewHolder(View view)
	{
		super(view);
		ButterKnife.inject(this, view);
	}
}
