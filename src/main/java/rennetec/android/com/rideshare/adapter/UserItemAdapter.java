/*
 * Shows a list of users, one row each, with name, self-intro, birthday, a gender label and an
 * avatar loaded through Universal Image Loader. The list passed in is held directly and not
 * copied. Taps are not handled here; they are published on the default EventBus as a TapEvent that
 * carries the row's position.
 */
package rennetec.android.com.rideshare.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.accountkit.User;
import rennetec.android.com.rideshare.event.TapEvent;
import rennetec.android.com.rideshare.helper.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

public class UserItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	private List<User> mDataset;
	private Context context;
	public UserItemAdapter(ArrayList<User> myDataset, Context context){
		mDataset = myDataset;
		this.context = context;
	}
	
	public  void setListData(List<User> models){
		mDataset = models;
		notifyDataSetChanged();
	}
	
	/**
	 * The position may be from 0 up to the list size; only the inserted row is animated.
	 */
	public void add(int position, User item) {
        mDataset.add(position, item);
        notifyItemInserted(position);
    }

    /**
     * Appends and refreshes every row.
     */
    public void add(User item) {
        mDataset.add(item);
        notifyDataSetChanged();
    }
	
	/**
	 * Finds the item with equals, so it must be in the list: indexOf returns -1 for a missing
	 * item, and remove(-1) throws.
	 */
	public void remove(User item){
		int position = mDataset.indexOf(item);
        mDataset.remove(position);
        notifyItemRemoved(position);
		
	}
	
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// create a new view
		View v = LayoutInflater.from(parent.getContext())
				.inflate(R.layout.item_user_normal, parent, false);
		RecyclerView.ViewHolder vh = new ChatPeekItemViewHolder(v);
		return vh;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
		final ChatPeekItemViewHolder holder = (ChatPeekItemViewHolder)viewHolder;
		final User model = mDataset.get(position);
		holder.txtDisplayName.setText(model.getFirstName() + " " + model.getLastName());
		holder.txtMessage.setText(model.getSelfIntro());
		// This layout reuses the time field for the birthday and the number field for gender.
		holder.txtTime.setText(model.getBirthDay());
		String genderString = getGenderString(model.getGender());
		holder.txtNumber.setText(genderString);
		String link = model.getProfilePictureLink();
		// A null or empty link skips loading and shows the placeholder image.
		if (!TextUtils.isEmpty(link)){
			ImageLoader.getInstance().displayImage(link, holder.imgAvatar,
					ImageLoaderHelper.getImageConfig(R.drawable.ic_avatar_loading));
		} else {
			// Cancelling stops a load started for the holder's previous row from replacing the
			// placeholder after the view is recycled.
			ImageLoader.getInstance().cancelDisplayTask(holder.imgAvatar);
			holder.imgAvatar.setImageResource(R.drawable.ic_avatar_loading);
		}

		holder.rootView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Posts the row's current adapter position.
				int currentPosition = holder.getAdapterPosition();
				// A position captured at bind time can be stale after inserts or removals;
				// NO_POSITION means the row is being removed or has not been laid out yet.
				if (currentPosition != RecyclerView.NO_POSITION) {
					EventBus.getDefault().post(new TapEvent(currentPosition));
				}
			}
		});

	}

	/**
	 * 2 gives Female, 1 gives Male, and any other value, such as 0, gives Unknown.
	 */
	private String getGenderString(int gender) {
		return gender == 2 ? "Female" : (gender == 1 ? "Male" : "Unknown");
	}

	@Override
	public int getItemCount() {
		return mDataset.size();
	}

	/**
	 * Looks up the row's views from item_user_normal once, so binding does no further searches.
	 */
	public static class ChatPeekItemViewHolder extends RecyclerView.ViewHolder{
		public TextView txtDisplayName;
		public TextView txtMessage;
		public TextView txtTime;
		public TextView txtNumber;
		public ImageView imgAvatar;
		public View rootView;

		public ChatPeekItemViewHolder(View v) {
			super(v);
			txtDisplayName = (TextView) v.findViewById(R.id.tvDisplayName);
			txtMessage = (TextView) v.findViewById(R.id.tvMessage);
			txtTime = (TextView) v.findViewById(R.id.tvTime);
			txtNumber = (TextView) v.findViewById(R.id.tvUnreadNumber);
			imgAvatar = (ImageView) v.findViewById(R.id.imgAvatar);
			rootView = v;
		}
	}

}
