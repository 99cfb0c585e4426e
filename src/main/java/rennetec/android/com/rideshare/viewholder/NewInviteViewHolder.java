package rennetec.android.com.rideshare.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import de.hdodenhof.circleimageview.CircleImageView;

import rennetec.android.com.rideshare.R;

/**
 * A request to ride with me: the requester, a line of text, and either accept and deny or, once
 * accepted, the call button.
 */
public class NewInviteViewHolder extends RecyclerView.ViewHolder
{
	@InjectView(R.id.img_avatar)
	public CircleImageView imgAvatar;
	@InjectView(R.id.tv_name)
	public TextView tvName;
	@InjectView(R.id.tv_content)
	public TextView tvContent;
	@InjectView(R.id.tv_phone)
	public TextView tvPhone;
	@InjectView(R.id.img_accept)
	public ImageView imgAccept;
	@InjectView(R.id.img_deny)
	public ImageView imgDeny;
	/**
	 * Same object as itemView.
	 */
	public View view;

	public NewInviteViewHolder(View view)
	{
		super(view);
		ButterKnife.inject(this, view);
		this.view = view;
	}
}
