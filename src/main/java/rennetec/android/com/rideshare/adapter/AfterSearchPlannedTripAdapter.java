/*
 * Shows search-result feeds followed by one trailing "post trip" row, and shows nothing at all
 * when the list is null or empty. A private decorator decides the item count and each position's
 * type. Feed rows are created and bound by the superclass, while the trailing row is handled here
 * and reports taps through IClick.
 */
package rennetec.android.com.rideshare.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.coreInterface.IClick;
import rennetec.android.com.rideshare.entities.model.Feed;
import rennetec.android.com.rideshare.utils.ListUtils;
import rennetec.android.com.rideshare.viewholder.PostTripViewHolder;

import java.util.List;

public class AfterSearchPlannedTripAdapter extends SumPlannedTripAdapter {
    private Activity context;
    private IClick iClick;
    /**
     * Holds the list that item counts and view types are computed from. It is separate from the
     * superclass list, so both must be updated together.
     */
    private ListFeedDecorator decorator;

    public AfterSearchPlannedTripAdapter(Activity context,
                                         List<Feed> data, IClick mIClick) {
        super(context, data, mIClick);
        this.context = context;
        this.iClick = mIClick;
        decorator = new ListFeedDecorator(data);
    }

    /**
     * Updating only one of the two lists would let the row count and the bound feeds drift apart.
     */
    public void setListData(List<Feed> data) {
        decorator.feedList = data;
        super.setFeedList(data);
        notifyDataSetChanged();
    }

    public List<AdapterData> getAdapterData() {
        return getAdapterDatas();
    }

    public void clear() {
        super.clear();
    }

    public long getLastId() {
        return super.getLastId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            // Type 101 is the trailing post-trip row. Any other type is a feed row created by the
            // superclass.
            case 101:
                View postTripView = LayoutInflater.from(context).inflate(R.layout.item_post_trip, parent, false);
                viewHolder = new PostTripViewHolder(postTripView);

                break;
            default:
                viewHolder = super.onCreateViewHolder(parent, viewType);
                break;
        }
        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        return decorator.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (decorator.getItemViewType(position) == 101) {
            PostTripViewHolder postTripViewHolder = (PostTripViewHolder) holder;
            postTripViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the position captured when the row was bound, along with the id of
                    // the tapped view.
                    iClick.itemClick(position, v.getId());
                }
            });
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        return decorator.getItemCount();
    }


    /**
     * Wraps the feed list to add one extra slot after the last feed, used for the post-trip row.
     */
    private class ListFeedDecorator {
        private List<Feed> feedList;

        public ListFeedDecorator(List<Feed> data) {
            this.feedList = data;
        }

        public Object getItem(int position) {
            // For the extra slot, returns a plain placeholder Object instead of a feed.
            return !ListUtils.isEmpty(feedList) && position < feedList.size() ? feedList.get(position) : new Object();
        }

        public int getItemCount() {
            // Four feeds give 5 items. A null or empty list gives 0, so the trailing row is hidden
            // too.
            return ListUtils.isEmpty(feedList) ? 0 : feedList.size() + 1;
        }

        public int getItemViewType(int position) {
            // With 4 feeds, positions 0 to 3 return 0 and position 4 returns 101.
            return !ListUtils.isEmpty(feedList) && position < feedList.size() ? 0 : 101;
        }
    }
}
