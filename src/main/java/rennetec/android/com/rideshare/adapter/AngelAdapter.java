/*
 * Displays users as rows, each showing a full name and an avatar. A tap on the row passes the
 * user's id to ItemClickListener, and a tap on the request button passes the whole User.
 * setListData and updateList replace the list wholesale, while add and remove change it in place,
 * so the list given must allow changes. A null list counts as zero rows.
 */
package rennetec.android.com.rideshare.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nostra13.universalimageloader.core.ImageLoader;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.accountkit.User;
import rennetec.android.com.rideshare.helper.ImageLoaderHelper;
import rennetec.android.com.rideshare.viewholder.AngelViewHolder;

import java.util.ArrayList;
import java.util.List;

public class AngelAdapter extends RecyclerView.Adapter<AngelViewHolder> {
    private List<User> mDataset;
    private Context context;
    private ItemClickListener listener;

    public interface ItemClickListener {
        void onItemClick(String id);
        void onRequestClick(User user);
    }

    // Provide a suitable constructor (depends on the kind of dataset)
    public AngelAdapter(ArrayList<User> myDataset,
                        Context context,
                        ItemClickListener listener) {
        mDataset = myDataset;
        this.context = context;
        this.listener = listener;
    }

    public void setListData(List<User> models) {
        mDataset = models;
        notifyDataSetChanged();
    }

    /**
     * position must be between 0 and the list size. Only the inserted row is animated.
     */
    public void add(int position, User item) {
        mDataset.add(position, item);
        notifyItemInserted(position);
    }

    public void add(User item) {
        mDataset.add(item);
        notifyDataSetChanged();
    }

    /**
     * The item is located by equals. If it is absent, indexOf returns -1 and remove(-1) throws an
     * IndexOutOfBoundsException.
     */
    public void remove(User item) {
        int position = mDataset.indexOf(item);
        mDataset.remove(position);
        notifyItemRemoved(position);
    }

    // Create new views (invoked by the layout manager)
    @Override
    public AngelViewHolder onCreateViewHolder(ViewGroup parent,
                                                     int viewType) {
        // create a new view
        View v = (View) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.li_angel, parent, false);
        AngelViewHolder vh = new AngelViewHolder(v);
        return vh;
    }

    // Replace the contents of a view (invoked by the layout manager)
    @Override
    public void onBindViewHolder(AngelViewHolder holder, int position) {
        // - get element from your dataset at this position
        // - replace the contents of the view with that element
        final User model = mDataset.get(position);


        // A null first or last name becomes empty text. A user with only a first name therefore
        // shows that name followed by a space.
        String firstName = model.getFirstName() != null ? model.getFirstName() : "";
        String lastName = model.getLastName() != null ? model.getLastName() : "";
        holder.txtName.setText(firstName + " " + lastName);

        holder.rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(model.getId());
            }
        });

        // With a picture link, the image is loaded with the loading avatar as its placeholder.
        // Without one, any pending load for this recycled view is cancelled so an earlier user's
        // image cannot arrive later.
        if (mDataset.get(position).getProfilePictureLink() != null) {
            ImageLoader.getInstance()
                    .displayImage(mDataset.get(position).getProfilePictureLink(),
                            holder.img_ava,
                            ImageLoaderHelper.getImageConfig(R.drawable.ic_avatar_loading));
        } else {
            ImageLoader.getInstance().cancelDisplayTask(holder.img_ava);
            holder.img_ava.setImageResource(R.drawable.ic_avatar_loading);
        }

        holder.requestAngel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onRequestClick(model);
            }
        });
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // A null list yields 0 rows instead of throwing.
        return mDataset != null ? mDataset.size() : 0;
    }

    /**
     * Does the same thing as setListData.
     */
    public void updateList(List<User> list) {
        mDataset = list;
        notifyDataSetChanged();
    }
}
