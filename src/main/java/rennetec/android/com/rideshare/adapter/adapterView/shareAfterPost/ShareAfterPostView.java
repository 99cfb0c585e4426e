package rennetec.android.com.rideshare.adapter.adapterView.shareAfterPost;

import android.content.Context;
import android.view.View;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.coreInterface.IClick;
import rennetec.android.com.rideshare.viewholder.ShareAfterPostViewHolder;

/**
 * Binds the share row shown after a trip is posted.
 */
public class ShareAfterPostView {

    /**
     * Both buttons send their own view id with the position, so iClick can tell Facebook from the
     * other apps. A null iClick ignores the tap.
     */
    public void setupShareButton(final int position, ShareAfterPostViewHolder holder, final IClick iClick) {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iClick != null)
                    iClick.itemClick(position, view.getId());
            }
        };
        holder.tvFacebook.setOnClickListener(listener);
        holder.tvOther.setOnClickListener(listener);
    }

    /**
     * With matches above, the row invites sharing to find a partner sooner; without any, it first
     * says that nothing matches yet.
     */
    public void setupTitleShareButton(Context context, ShareAfterPostViewHolder holder, boolean haveResult) {
        if (haveResult)
            holder.tvTitle.setText(context.getString(R.string.share_to_find_partner));
        else
            holder.tvTitle.setText(context.getString(R.string.no_trip_matches) + ". "
                    + context.getString(R.string.share_to_find_partner));
    }
}
