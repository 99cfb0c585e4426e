/*
 * Backs a RecyclerView list of conversation summary rows. Each row is inflated from
 * item_user_normal and filled from one ChatItemModel: the name, the last message, the time, the
 * unread count and an avatar loaded through Universal Image Loader. A tap does not call back into
 * this adapter. It posts a TapEvent that carries the row's current adapter position on the default
 * EventBus, so subscribers must look the item up in the same list this adapter shows.
 */
package rennetec.android.com.rideshare.chat.adapter;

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
import rennetec.android.com.rideshare.chat.model.ChatItemModel;
import rennetec.android.com.rideshare.event.TapEvent;
import rennetec.android.com.rideshare.helper.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

public class ChatPeekItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
  private Context context;
  public static class ChatPeekItemViewHolder extends RecyclerView.ViewHolder
  {
    public TextView txtDisplayName;
    public TextView txtMessage;
    public TextView txtTime;
    public TextView txtNumber;
    public ImageView imgAvatar;
    public View rootView;
    public ChatPeekItemViewHolder(View v)
    {
      super(v);
      txtDisplayName = (TextView) v.findViewById(R.id.tvDisplayName);
      txtMessage = (TextView) v.findViewById(R.id.tvMessage);
      txtTime = (TextView) v.findViewById(R.id.tvTime);
      txtNumber = (TextView) v.findViewById(R.id.tvUnreadNumber);
      imgAvatar = (ImageView) v.findViewById(R.id.imgAvatar);
      rootView = v;
    }
  }

  /**
   * This is the caller's list, kept by reference. The add and remove methods change it in place,
   * and setListData swaps in another list.
   */
  private List<ChatItemModel> mDataset;

  public ChatPeekItemAdapter(ArrayList<ChatItemModel> myDataset, Context context) {
    mDataset = myDataset;
    this.context = context;
  }

  public void setListData(List<ChatItemModel> listModel)
  {
    mDataset = listModel;
    notifyDataSetChanged();
  }

  public void add(int position, ChatItemModel item) {
    mDataset.add(position, item);
    notifyItemInserted(position);
  }
  
  /**
   * Appends the item but redraws every row, not just the new one.
   */
  public void add(ChatItemModel item) {
    mDataset.add(item);
    notifyDataSetChanged();
  }

  /**
   * The item must be in the list, because indexOf returns -1 otherwise and remove(-1) throws.
   */
  public void remove(ChatItemModel item) {
    int position = mDataset.indexOf(item);
    mDataset.remove(position);
    notifyItemRemoved(position);
  }

  // Create new views (invoked by the layout manager)
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
                                                    int viewType) {
    // create a new view
    View v = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_user_normal, parent, false);
    // The holder looks up its child views once, so that binding a row does not search the view
    // tree again.
    ChatPeekItemViewHolder vh = new ChatPeekItemViewHolder(v);
    return vh;
  }

  // Replace the contents of a view (invoked by the layout manager)
  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position)
  {
    final ChatPeekItemViewHolder vh = (ChatPeekItemViewHolder) holder;

    final ChatItemModel itemModel = mDataset.get(position);
    vh.txtDisplayName.setText(itemModel.getDisplayName());
    
    vh.txtMessage.setText(itemModel.getMessageText());
    
    vh.txtTime.setText(itemModel.getTime());
    
    vh.txtNumber.setText(itemModel.getNumberOfUnread());
    
    String linkAvatar = itemModel.getOneProfileLink();
    // With an empty link any pending load is cancelled and the ImageView is cleared.
    if(!TextUtils.isEmpty(linkAvatar))
    {
      ImageLoader.getInstance().displayImage(linkAvatar, vh.imgAvatar, ImageLoaderHelper.getImageConfig(R.drawable.ic_avatar_loading));
    }
    else
    {
      // A recycled holder may still have a load pending from the row it showed before, and that
      // load would otherwise finish into this row.
      ImageLoader.getInstance().cancelDisplayTask(vh.imgAvatar);
      vh.imgAvatar.setImageDrawable(null);
    }
    vh.rootView.setOnClickListener(new View.OnClickListener()
    {
      @Override
      public void onClick(View v)
      {
        // The current adapter position is read at tap time.
        int currentPosition = vh.getAdapterPosition();
        // NO_POSITION appears when the row has been removed or the data changed but the layout has
        // not caught up yet, so no event is posted then.
        if (currentPosition != RecyclerView.NO_POSITION)
        {
          EventBus.getDefault().post(new TapEvent(currentPosition));
        }
      }
    });
  }

  // Return the size of your dataset (invoked by the layout manager)
  @Override
  public int getItemCount()
  {
    return mDataset.size();
  }
}
