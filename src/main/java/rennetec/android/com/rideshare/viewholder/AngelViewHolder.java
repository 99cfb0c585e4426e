package rennetec.android.com.rideshare.viewholder;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import de.hdodenhof.circleimageview.CircleImageView;

import rennetec.android.com.rideshare.R;

/**
 * One angel of a group: picture, name and the request button.
 */
public class AngelViewHolder extends RecyclerView.ViewHolder
{
	@InjectView(R.id.tv_name)
	public TextView txtName;
	@InjectView(R.id.img_avatar)
	public CircleImageView img_ava;
	@InjectView(R.id.request_angel)
	public TextView requestAngel;
	/**
	 * Same object as itemView.
	 */
	public View rootView;

	public AngelViewHolder(View view)
	{
		super(view);
		ButterKnife.inject(this, view);
		this.rootView = view;
	}
}
