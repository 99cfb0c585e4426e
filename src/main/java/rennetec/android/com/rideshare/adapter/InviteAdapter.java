/*
 * Shows a list of trip requests, one row per TripRequest, with the sender's avatar and name, a
 * price worked out from a stored route, and either accept/deny buttons or a call button once the
 * request is accepted. Accept and deny send a reply through PrepareGoLogic.replyMakeTrip off the
 * main thread. On success the request is removed from the list the adapter shares with its caller,
 * a ReloadListRequestEvent is posted on the default EventBus, and the whole list redraws. Tapping
 * a row opens DetailsSumActivity with both trips, both users and the same price string the row
 * shows.
 */
package rennetec.android.com.rideshare.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.greenrobot.event.EventBus;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.accountkit.User;
import rennetec.android.com.rideshare.entities.api.ReplyMakeTripAPI;
import rennetec.android.com.rideshare.entities.model.PlannedTrip;
import rennetec.android.com.rideshare.entities.model.TripRequest;
import rennetec.android.com.rideshare.entities.model.route_result.Leg;
import rennetec.android.com.rideshare.entities.model.route_result.Route;
import rennetec.android.com.rideshare.entities.model.route_result.RouteResult;
import rennetec.android.com.rideshare.event.ReloadListRequestEvent;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.logic.PrepareGoLogic;
import rennetec.android.com.rideshare.view.activity.DetailsSumActivity;
import rennetec.android.com.rideshare.viewholder.NewInviteViewHolder;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class InviteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows, read strings, look up the stored user key for replies, and start the
     * call and detail activities.
     */
    private Context context;

    /**
     * Supplies the replyMakeTrip observable that both the accept and deny buttons subscribe to.
     */
    private PrepareGoLogic prepareGoLogic;

    /**
     * The caller's list, held by reference: a successful reply removes an entry from it, so the
     * caller sees the removal too.
     */
    private List<TripRequest> tripRequests;

    public InviteAdapter(Context context, List<TripRequest> tripRequests, PrepareGoLogic prepareGoLogic) {
        this.context = context;
        this.tripRequests = tripRequests;
        this.prepareGoLogic = prepareGoLogic;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // attachToRoot is false because RecyclerView attaches the row view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_invite, parent, false);
        holder = new NewInviteViewHolder(view);
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Delegates to the base class, so every row gets the same view type and the single
        // item_invite layout built in onCreateViewHolder.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Each TripRequest must carry a feed with a user, a partner, and trip details that are
        // PlannedTrip instances, or the cast below fails.
        final TripRequest tripRequest = tripRequests.get(position);
        final User user = tripRequest.getFeed().getUser();
        final User partnerUser = tripRequest.getFeed().getPartnerDetail();

        final PlannedTrip plannedTrip = (PlannedTrip) tripRequest.getFeed().getTripDetail();
        final PlannedTrip partnerPlannedTrip = (PlannedTrip) tripRequest.getFeed().getPartnerTripDetail();

        // Price = unit price (per km, in thousands) * route distance in km, rounded down to hundreds
        final int moneyLabel;
        final String formatMoneyLabel;
        // Only plannedTrip's role is checked: with role 1 the price comes from plannedTrip and the
        // distance from the partner's route; otherwise the route is plannedTrip's own and the
        // price is the partner's.
        if(plannedTrip.getRole() == 1){
            RouteResult routeResult =  new Gson().fromJson(partnerPlannedTrip.getGoogleRoutingResult(), RouteResult.class);
            // Only the first leg of the first route is used, so the parsed result needs at least
            // one route with one leg; the value in metres is divided by 1000 to get kilometres.
            double distance = (routeResult.getListRoute().get(0).getListLegs()
                    .get(0).getDistance().getValue()) / 1000d;

            // Example: unit price 5 and a leg of 12345 m give 5 × 1000 × 12.345 = 61725, truncated
            // to int.
            moneyLabel = (int) (plannedTrip.getUnitPrice() * 1000.0 * distance);

            // Subtracting the remainder mod 100 drops the last two digits, so 61725 becomes "61700
            // đ".
            formatMoneyLabel = (moneyLabel - moneyLabel % 100) + " đ";
        }
        else{
            RouteResult routeResult =  new Gson().fromJson(plannedTrip.getGoogleRoutingResult(), RouteResult.class);
            double distance = (routeResult.getListRoute().get(0).getListLegs()
                    .get(0).getDistance().getValue()) / 1000d;

            moneyLabel = (int) (partnerPlannedTrip.getUnitPrice() * 1000.0 * distance);
            formatMoneyLabel = (moneyLabel - moneyLabel % 100) + " đ";
        }
        NewInviteViewHolder inviteViewHolder = (NewInviteViewHolder) holder;
        // Avatar, name and the contact data below all come from the feed's user, not from
        // partnerUser.
        ImageLoader.getInstance().displayImage(user.getProfilePictureLink(), inviteViewHolder.imgAvatar);
        inviteViewHolder.tvName.setText(user.getFirstName() + " " + user.getLastName());

        // The holder may be recycled from a row in the other state, so both branches set the
        // visibility of the phone, accept and deny views every time.
        if (tripRequest.isAccepted()) {
            inviteViewHolder.tvPhone.setVisibility(View.VISIBLE);
            inviteViewHolder.imgAccept.setVisibility(View.GONE);
            inviteViewHolder.imgDeny.setVisibility(View.GONE);
            inviteViewHolder.tvContent.setText(context.getString(R.string.paired_with_you));
            inviteViewHolder.tvPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_CALL dials at once rather than opening the dialer, which Android
                    // allows only with the CALL_PHONE permission.
                    Intent callIntent = new Intent(Intent.ACTION_CALL);
                    callIntent.setData(Uri.parse("tel:" + user.getPhone()));
                    context.startActivity(callIntent);
                }
            });
        } else {
            inviteViewHolder.tvContent.setText(context.getString(R.string.want_to_go_with_you));
            inviteViewHolder.tvPhone.setVisibility(View.GONE);
            inviteViewHolder.imgAccept.setVisibility(View.VISIBLE);
            inviteViewHolder.imgDeny.setVisibility(View.VISIBLE);

            inviteViewHolder.imgAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReplyMakeTripAPI.Request request = new ReplyMakeTripAPI.Request();
                    request.replierId = AP.getStringData(context, "string_user_key");
                    // The request id is read from the list by the bound position when the button
                    // is tapped, while the success handler removes the captured tripRequest
                    // object.
                    request.requestMakeTripId = (tripRequests.get(position)).getRequestId();
                    // 1 = accepted
                    request.status = 1L;
                    // The network call runs on a new thread and the response is delivered on the
                    // main thread, so the list and views are changed only there.
                    prepareGoLogic.replyMakeTrip(request)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<ReplyMakeTripAPI.Response>() {
                                @Override
                                public void call(ReplyMakeTripAPI.Response response) {
                                    // Removing by object, followed by notifyDataSetChanged,
                                    // redraws every row with fresh positions instead of animating
                                    // one removal.
                                    tripRequests.remove(tripRequest);
                                    EventBus.getDefault().post(new ReloadListRequestEvent());
                                    notifyDataSetChanged();
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    // A failed reply is only logged; the request stays in the list
                                    // and the buttons stay visible, so the user can tap again.
                                    throwable.printStackTrace();
                                }
                            });
                }
            });

            inviteViewHolder.imgDeny.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ReplyMakeTripAPI.Request request = new ReplyMakeTripAPI.Request();
                    request.replierId = AP.getStringData(context, "string_user_key");
                    // Same flow as accept, differing only in the status sent.
                    request.requestMakeTripId = (tripRequests.get(position)).getRequestId();
                    // 2 = denied
                    request.status = 2L;
                    prepareGoLogic.replyMakeTrip(request)
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<ReplyMakeTripAPI.Response>() {
                                @Override
                                public void call(ReplyMakeTripAPI.Response response) {
                                    tripRequests.remove(tripRequest);
                                    EventBus.getDefault().post(new ReloadListRequestEvent());
                                    notifyDataSetChanged();
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    throwable.printStackTrace();
                                }
                            });
                }
            });
        }
        inviteViewHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // PlannedTrip and User go into the Intent with putExtra, so those types must be
                // Parcelable or Serializable.
                Intent i  = new Intent(context, DetailsSumActivity.class);
                i.putExtra("plannedTrip", plannedTrip);
                i.putExtra("partnerUser", partnerUser);
                i.putExtra("isTab", false);

                ArrayList<String> listUser = new ArrayList<>();
                listUser.add(user.getId());
                i.putStringArrayListExtra("receiverIds", listUser);
                i.putExtra("user",  user);

                i.putExtra("partnerPlannedTrip", partnerPlannedTrip);
                i.putExtra("dismissInvite", true);
                // Passing the already formatted price keeps the detail screen showing exactly the
                // figure in the list.
                i.putExtra("lastPrice", formatMoneyLabel);

                context.startActivity(i);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Tracks the shared list directly, so removals made in the reply handlers shrink the
        // count.
        return tripRequests.size();
    }
}
