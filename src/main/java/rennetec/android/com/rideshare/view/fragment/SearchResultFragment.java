/*
 * Shows trips that match a searched route and lets the user post a new trip when nothing matches.
 * The start and end points come from the launching intent, the stored current location or a place
 * picker. When both points are set, checkGoogleResult fetches a route. updateView runs after every
 * change and calls checkParing, which sends the current route to the pairing request and fills the
 * result list. A successful result is dropped if the points or the route changed while the request
 * was in flight. The driver and passenger buttons pass the current points and event on to
 * TimeActivity and close this screen.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.maps.model.LatLng;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.adapter.adapterController.AfterSearchPlannedTripAdapterController;
import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.coreInterface.IPostTrip;
import rennetec.android.com.rideshare.entities.api.AutoParingWhenSearchAPI;
import rennetec.android.com.rideshare.entities.model.route_result.Leg;
import rennetec.android.com.rideshare.entities.model.route_result.Route;
import rennetec.android.com.rideshare.entities.model.route_result.RouteResult;
import rennetec.android.com.rideshare.entities.model.suggest_place.Event;
import rennetec.android.com.rideshare.helper.AC;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.helper.ApplicationStatic;
import rennetec.android.com.rideshare.logic.CreatePlannedTripLogic;
import rennetec.android.com.rideshare.logic.SearchResultLogic;
import rennetec.android.com.rideshare.utils.LogUtil;
import rennetec.android.com.rideshare.utils.Utils;
import rennetec.android.com.rideshare.view.activity.ChoosePlaceActivity;
import rennetec.android.com.rideshare.view.activity.TimeActivity;

import java.util.Date;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SearchResultFragment extends RxSubscriptionAndEventBusEasyFragment implements IPostTrip {

    @Inject
    SearchResultLogic searchResultLogic;
    @Inject
    CreatePlannedTripLogic createPlannedTripLogic;

    /**
     * Built in onCreateView once the views are bound. It fills rcResult and receives this fragment
     * as its IPostTrip.
     */
    AfterSearchPlannedTripAdapterController afterSearchPlannedTripAdapterLogic;

    @InjectView(R.id.lv_result)
    RecyclerView rcResult;
    @InjectView(R.id.cb_helmet)
    CheckBox cbHelmet;
    @InjectView(R.id.tv_passenger)
    TextView tvPassenger;
    @InjectView(R.id.tv_driver)
    TextView tvDriver;
    @InjectView(R.id.tv_all)
    TextView tvAll;
    @InjectView(R.id.tv_from)
    TextView tvFrom;
    @InjectView(R.id.tv_to)
    TextView tvTo;
    @InjectView(R.id.tv_center)
    TextView tvCenter;
    @InjectView(R.id.img_delete_from)
    ImageView imgDeleteFrom;
    @InjectView(R.id.tv_search_trip)
    TextView tvSearchTrip;
    @InjectView(R.id.img_delete_center)
    ImageView imgDeleteCenter;
    @InjectView(R.id.img_delete_to)
    ImageView imgDeleteTo;
    @InjectView(R.id.img_helmet)
    ImageView imgHelmet;
    @InjectView(R.id.rl_from)
    RelativeLayout rlFrom;
    @InjectView(R.id.rl_progress)
    RelativeLayout rlProgress;
    @InjectView(R.id.rl_post_bottom)
    RelativeLayout rlPostBottom;
    @InjectView(R.id.rl_to)
    RelativeLayout rlTo;
    @InjectView(R.id.rl_post_trip)
    RelativeLayout rlPostTrip;
    @InjectView(R.id.tv_x_result)
    TextView tvXResult;

    // Image View cho post
    @InjectView(R.id.driver_post)
    ImageView imgDriverPost;
    @InjectView(R.id.passenger_post)
    ImageView imgPassengerPost;
    @InjectView(R.id.cancel_view)
    View cancelView;

    /**
     * Marks which point the open place picker is choosing. itemChoose holds the value from before
     * the picker launches until checkLocationReturn reads it.
     */
    private final int CHOOSE_FROM = 2001;
    private final int CHOOSE_TO = 2002;
    private final int CHOOSE_CENTER = 2003;
    /**
     * Values for currentRule, the selected role tab. Each tab listener restyles the three tabs
     * only when the value actually changes.
     */
    private final int RULE_PASSENGER = 301;
    private final int RULE_DRIVER = 302;
    private final int RULE_ALL = 303;
    /**
     * Request code for the place picker; onActivityResult ignores any other code.
     */
    private final int REQUEST_LOCATION = 1000;

    /**
     * Latest route between the start and end points. It is set back to null whenever either point
     * changes or is cleared, and checkParing sends a pairing request only while it is non-null.
     */
    public RouteResult routeResult;
    public String startAddress;
    public LatLng startLocation;
    public String endAddress;
    public LatLng endLocation;
    public String centerAddress;
    public LatLng centerLocation;

    /**
     * The suggested price, rounded down to whole thousands, and the price per kilometre derived
     * from it; both are set when a route arrives.
     */
    public int chooseCost = 0;
    public int costPerKm;

    /**
     * Tracks whether the bottom post panel is showing, so that the toggle, the cancel view and
     * postTripEvent stay in step.
     */
    public boolean isShowPostBottom = false;

    private int currentRule = RULE_DRIVER;
    private int itemChoose;
    /**
     * Event from the launching intent. While it is non-null the destination is fixed: taps on the
     * To row are ignored and its delete icon stays hidden.
     */
    private Event event;
    /**
     * Distance in metres of the first leg of the first route returned.
     */
    private int meter = 0;

    /**
     * Takes an empty arguments bundle; every input is read from the hosting activity's intent in
     * onCreateView instead.
     */
    public static SearchResultFragment newInstance() {
        Bundle args = new Bundle();
        SearchResultFragment fragment = new SearchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search_result, container, false);
        // Dependencies and views must be injected before the adapter controller is built and
        // setupView runs, because both use rcResult and the logic fields.
        CloudBikeApp.get(getActivity()).inject(this);
        ButterKnife.inject(this, rootView);

        afterSearchPlannedTripAdapterLogic = new AfterSearchPlannedTripAdapterController(getContext(), rcResult, this);

        // A missing latitude or longitude extra reads as 0.
        Intent intent = getActivity().getIntent();
        endAddress = intent.getStringExtra("endAddress");
        event = intent.getParcelableExtra("event");
        double endLat = intent.getDoubleExtra("endLat", 0);
        double endlng = intent.getDoubleExtra("endLng", 0);

        // The stored current location becomes the default start only when its latitude differs
        // from this exact value. A start address in the intent then overrides it.
        if (ApplicationStatic.currentLocation.latitude != 10.7956744) {
            startLocation = ApplicationStatic.currentLocation;
            startAddress = getString(R.string.current_location);
        }

        if (intent.getStringExtra("startAddress") != null) {
            startLocation = new LatLng(intent.getDoubleExtra("startLat", 0), intent.getDoubleExtra("startLng", 0));
            startAddress = intent.getStringExtra("startAddress");
        }

        // A latitude of 0, which is also the value when the extra is missing, counts as no
        // destination, so endLocation stays null.
        if (endLat != 0) {
            endLocation = new LatLng(endLat, endlng);
        }

        setupView();
        return rootView;
    }

    /**
     * Wires every click listener and then calls checkGoogleResult once, so that points supplied by
     * the intent start a route lookup right away.
     */
    private void setupView() {
        tvSearchTrip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideOrShowBottomPostView();
            }
        });

        // Hides the panel the same way as the hiding branch of hideOrShowBottomPostView, keeping
        // the flag in step.
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                isShowPostBottom = false;
                rlPostBottom.setVisibility(View.GONE);
            }
        });

        imgDriverPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Answers.getInstance().logCustom(new CustomEvent(AC.post_trip_after_search)
                        .putCustomAttribute(AC.role, AC.driver));

                Intent i = new Intent(getActivity(), TimeActivity.class);
                // Start and end points are only sent when they exist. The event is forwarded as
                // received.
                if (startLocation != null) {
                    i.putExtra("startAddress", startAddress);
                    i.putExtra("startLat", startLocation.latitude);
                    i.putExtra("startLng", startLocation.longitude);
                }
                i.putExtra("endAddress", endAddress);
                if (endLocation != null) {
                    i.putExtra("endLat", endLocation.latitude);
                    i.putExtra("endLng", endLocation.longitude);
                }
                i.putExtra("event", event);
                i.putExtra("ROLE", 1);  // DRIVER ROLE = 1
                startActivity(i);
                // Closes this activity after TimeActivity is launched, so going back does not
                // return to this search.
                getActivity().finish();
            }
        });

        imgPassengerPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same hand-off as the driver button, except that it logs the passenger role and
                // sends ROLE 2.
                Answers.getInstance().logCustom(new CustomEvent(AC.post_trip_after_search)
                        .putCustomAttribute(AC.role, AC.passenger));

                Intent i = new Intent(getActivity(), TimeActivity.class);
                if (startLocation != null) {
                    i.putExtra("startAddress", startAddress);
                    i.putExtra("startLat", startLocation.latitude);
                    i.putExtra("startLng", startLocation.longitude);
                }
                i.putExtra("endAddress", endAddress);
                if (endLocation != null) {
                    i.putExtra("endLat", endLocation.latitude);
                    i.putExtra("endLng", endLocation.longitude);
                }
                i.putExtra("event", event);
                i.putExtra("ROLE", 2);  // PASSENGER ROLE = 2
                startActivity(i);
                getActivity().finish();
            }
        });

        imgHelmet.setImageDrawable(Utils.createWhiteDrawable(getResources(), R.drawable.ic_helmet));

        tvAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each role tab marks itself selected, with a highlight background and white text,
                // and marks the other two unselected with slate text. It does this only when
                // currentRule changes.
                if (currentRule != RULE_ALL) {
                    currentRule = RULE_ALL;
                    tvAll.setBackgroundResource(R.drawable.bg_doc_right_select);
                    tvDriver.setBackgroundResource(R.drawable.bg_doc_left_unselected);
                    tvPassenger.setBackgroundResource(R.drawable.bg_doc_middle_unselected);
                    tvAll.setTextColor(getResources().getColor(R.color.white));
                    tvPassenger.setTextColor(getResources().getColor(R.color.v3_slate));
                    tvDriver.setTextColor(getResources().getColor(R.color.v3_slate));
                }
            }
        });

        tvDriver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentRule != RULE_DRIVER) {
                    currentRule = RULE_DRIVER;
                    tvAll.setBackgroundResource(R.drawable.bg_doc_right_unselected);
                    tvDriver.setBackgroundResource(R.drawable.bg_doc_left_select);
                    tvPassenger.setBackgroundResource(R.drawable.bg_doc_middle_unselected);
                    tvAll.setTextColor(getResources().getColor(R.color.v3_slate));
                    tvPassenger.setTextColor(getResources().getColor(R.color.v3_slate));
                    tvDriver.setTextColor(getResources().getColor(R.color.white));
                }
            }
        });

        tvPassenger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentRule != RULE_PASSENGER) {
                    currentRule = RULE_PASSENGER;
                    tvAll.setBackgroundResource(R.drawable.bg_doc_right_unselected);
                    tvDriver.setBackgroundResource(R.drawable.bg_doc_left_unselected);
                    tvPassenger.setBackgroundResource(R.drawable.bg_doc_middle_select);
                    tvAll.setTextColor(getResources().getColor(R.color.v3_slate));
                    tvPassenger.setTextColor(getResources().getColor(R.color.white));
                    tvDriver.setTextColor(getResources().getColor(R.color.v3_slate));
                }
            }
        });

        rlFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Records CHOOSE_FROM so the picker's result is applied to the start point. The
                // current start is passed along to pre-fill the picker.
                itemChoose = CHOOSE_FROM;
                Intent i1 = new Intent(getActivity(), ChoosePlaceActivity.class);
                if (startLocation != null) {
                    i1.putExtra("address", tvFrom.getText().toString());
                    i1.putExtra("lat", startLocation.latitude);
                    i1.putExtra("lng", startLocation.longitude);
                }
                startActivityForResult(i1, REQUEST_LOCATION);
            }
        });

        rlTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When an event fixes the destination, the tap does nothing.
                if (event == null) {
                    itemChoose = CHOOSE_TO;
                    Intent i1 = new Intent(getActivity(), ChoosePlaceActivity.class);
                    if (endLocation != null) {
                        i1.putExtra("address", tvTo.getText().toString());
                        i1.putExtra("lat", endLocation.latitude);
                        i1.putExtra("lng", endLocation.longitude);
                    }
                    startActivityForResult(i1, REQUEST_LOCATION);
                }
            }
        });

        imgDeleteFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the start point and the route. The address becomes an empty string rather
                // than null, so a later route result does not refill it from the route leg.
                // updateView then runs checkParing with no route, which empties the list.
                tvFrom.setText(getString(R.string.where_from));
                startAddress = "";
                startLocation = null;
                routeResult = null;
                rlPostTrip.setVisibility(View.GONE);
                updateView();
            }
        });

        imgDeleteTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTo.setText(getString(R.string.where_go));
                endAddress = "";
                endLocation = null;
                routeResult = null;
                rlPostTrip.setVisibility(View.GONE);
                updateView();
            }
        });

        imgDeleteCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the center point and the route but starts no new route lookup; the list
                // is emptied through updateView.
                tvCenter.setText(getString(R.string.where_go));
                centerAddress = "";
                centerLocation = null;
                routeResult = null;
                updateView();
            }
        });

        checkGoogleResult();
    }

    private void hideOrShowBottomPostView() {
        if (isShowPostBottom) {
            isShowPostBottom = false;
            rlPostBottom.setVisibility(View.GONE);

        } else {
            isShowPostBottom = true;
            rlPostBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Applies a picked place to whichever point itemChoose names. A null or empty address is shown
     * as coordinates, for example "(1.5,2.25)". For any other itemChoose value no point changes,
     * but the route is still dropped and looked up again.
     */
    public void checkLocationReturn(LatLng latLng, String address) {
        if (itemChoose == CHOOSE_FROM) {
            imgDeleteFrom.setVisibility(View.VISIBLE);
            startLocation = latLng;
            startAddress = address;
            if (startAddress != null && !startAddress.equals("")) {
                tvFrom.setText(address);
            } else {
                tvFrom.setText("(" + startLocation.latitude + "," + startLocation.longitude + ")");
            }
        } else if (itemChoose == CHOOSE_TO) {
            imgDeleteTo.setVisibility(View.VISIBLE);
            endLocation = latLng;
            endAddress = address;
            if (endAddress != null && !endAddress.equals("")) {
                tvTo.setText(address);
            } else {
                tvTo.setText("(" + endLocation.latitude + "," + endLocation.longitude + ")");
            }
        }
        // Dropping the route first makes the updateView call inside checkGoogleResult clear the
        // old matches before the new lookup begins.
        routeResult = null;
        checkGoogleResult();
    }

    // Fetches the route between start and end, then derives the suggested cost
    private void checkGoogleResult() {
        // Runs even when a point is missing, so the labels and the results match the current state
        // before the early return.
        updateView();
        if (startLocation == null || endLocation == null)
            return;
        rlProgress.setVisibility(View.VISIBLE);
        tvXResult.setText(getString(R.string.pairing));
        rlPostTrip.setVisibility(View.GONE);
        // Captured so the callback can tell whether the points were replaced while the request was
        // in flight.
        final LatLng requestStart = startLocation;
        final LatLng requestEnd = endLocation;
        Subscription subscription = createPlannedTripLogic.getGoogleResult(AC.routingGoogleUrl(startLocation, endLocation))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<RouteResult>() {
                    @Override
                    public void call(RouteResult routeResult) {
                        // References are compared, not values: any change to the start or end
                        // since the request, even to the same coordinates, discards this result.
                        if (startLocation != requestStart || endLocation != requestEnd)
                            return;
                        if (routeResult.getListRoute().size() > 0) {
                            // The callback parameter hides the field of the same name, so the
                            // outer instance is named explicitly here.
                            SearchResultFragment.this.routeResult = routeResult;

                            // Only null addresses are filled from the first leg. An empty string,
                            // left by a delete button, is kept, so that label keeps showing
                            // coordinates.
                            if (startAddress == null)
                                startAddress = routeResult.getListRoute().get(0).getListLegs().get(0).getStartAddress();

                            if (endAddress == null)
                                endAddress = routeResult.getListRoute().get(0).getListLegs().get(0).getEndAddress();

                            meter = routeResult.getListRoute().get(0).getListLegs().get(0).getDistance().getValue();
                            // Doubles the distance and rounds down to a multiple of 1000. For
                            // example, 3456 m gives 6912, minus 912, which is 6000; the array then
                            // holds "0", "1000" and so on up to "6000", 7 entries in all.
                            int beautyCost = meter * 2 - (meter * 2) % 1000;
                            String[] strings = new String[beautyCost / 1000 + 1];
                            int count = 0;
                            for (int i = 0; i <= beautyCost; i += 1000) {
                                strings[count] = String.valueOf(i);
                                count++;
                            }

                            chooseCost = beautyCost;
                            // With the numbers above, 6000 * 1000 / 3456 gives 1736 after integer
                            // division.
                            costPerKm = (chooseCost * 1000) / meter;
                            // updateView now finds routeResult set, so its call to checkParing
                            // sends the pairing request.
                            updateView();
                        } else {
                            // No route was found: the progress view is hidden, zero results are
                            // shown, and routeResult stays as it was.
                            rlProgress.setVisibility(View.GONE);
                            tvXResult.setText(getString(R.string.x_result, 0));
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        rlProgress.setVisibility(View.GONE);
                        tvXResult.setText(getString(R.string.x_result, 0));
                        throwable.printStackTrace();
                    }
                });
        // The subscription is kept in the parent fragment's subscription list.
        addToSubscriptionList(subscription);
    }

    /**
     * Sends the current route to the pairing request when one exists. Otherwise it shows zero
     * results and empties the list.
     */
    private void checkParing() {
        if (routeResult != null) {
            rlProgress.setVisibility(View.VISIBLE);
            tvXResult.setText(getString(R.string.pairing));
            AutoParingWhenSearchAPI.Request request = new AutoParingWhenSearchAPI.Request();
            request.creatorId = AP.getStringData(getActivity(), "string_user_key");
            request.googleRoutingResult = routeResult.getGoogleResult();
            // The go time is the current time in seconds, because milliseconds are divided by
            // 1000.
            request.goTime = new Date().getTime() / 1000;
            request.hasHelmet = !cbHelmet.isChecked();
            // Compared by reference in the callback, so a response for a route that has since been
            // replaced or cleared is ignored.
            final RouteResult requestRoute = routeResult;

            Subscription subscription = searchResultLogic.autoParing(request).
                    subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<AutoParingWhenSearchAPI.Response>() {
                        @Override
                        public void call(AutoParingWhenSearchAPI.Response response) {
                            if (routeResult != requestRoute)
                                return;
                            rlProgress.setVisibility(View.GONE);
                            // The list is cleared before the new matches are set, so results
                            // replace the old ones instead of being appended.
                            afterSearchPlannedTripAdapterLogic.clearAdapter();
                            afterSearchPlannedTripAdapterLogic.setListData(response.feeds);
                            tvXResult.setText(getString(R.string.x_result, response.feeds.size()));
                            // The post-trip prompt appears only when nothing matches.
                            if (response.feeds.size() == 0) {
                                rlPostTrip.setVisibility(View.VISIBLE);
                            } else {
                                rlPostTrip.setVisibility(View.GONE);
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // On failure the prompt and the progress view are hidden and a toast
                            // is shown; the list keeps its previous contents.
                            rlPostTrip.setVisibility(View.GONE);
                            rlProgress.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), getString(R.string.error_connect), Toast.LENGTH_SHORT).show();
                            throwable.printStackTrace();
                        }
                    });
            LogUtil.e("Check Paring");
            addToSubscriptionList(subscription);
        } else {
            tvXResult.setText(getString(R.string.x_result, 0));
            LogUtil.e("Remove check Paring");
            rlProgress.setVisibility(View.GONE);
            afterSearchPlannedTripAdapterLogic.clearAdapter();
        }
    }

    /**
     * Writes coordinates first and lets a non-empty address overwrite them, so each label shows
     * the address when one is known and "(lat,lng)" otherwise. A latitude of exactly 0 counts as
     * unset. It ends with checkParing, so every call also sends the pairing request again or
     * clears the results.
     */
    private void updateView() {
        if (startLocation != null && startLocation.latitude != 0) {
            imgDeleteFrom.setVisibility(View.VISIBLE);
            tvFrom.setText("(" + startLocation.latitude + "," + startLocation.longitude + ")");
        } else {
            imgDeleteFrom.setVisibility(View.GONE);
        }

        // The destination delete icon stays hidden while an event fixes the destination.
        if (endLocation != null && endLocation.latitude != 0 && event == null) {
            imgDeleteTo.setVisibility(View.VISIBLE);
            tvTo.setText("(" + endLocation.latitude + "," + endLocation.longitude + ")");
        } else {
            imgDeleteTo.setVisibility(View.GONE);
        }

        if (centerLocation != null && centerLocation.latitude != 0) {
            imgDeleteCenter.setVisibility(View.VISIBLE);
            tvCenter.setText("(" + centerLocation.latitude + "," + centerLocation.longitude + ")");
        } else {
            imgDeleteCenter.setVisibility(View.GONE);
        }

        if (startAddress != null && !startAddress.equals("")) {
            tvFrom.setText(startAddress);
        }

        if (endAddress != null && !endAddress.equals("")) {
            tvTo.setText(endAddress);
        }

        if (centerAddress != null && !centerAddress.equals("")) {
            tvCenter.setText(centerAddress);
        }
        checkParing();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful place-picker result is applied. The picked coordinates and address
        // come from the result extras, and checkLocationReturn decides which point they replace.
        if (requestCode == REQUEST_LOCATION && resultCode == Activity.RESULT_OK) {
            Bundle bundle = data.getExtras();
            double lat = bundle.getDouble("choosePlaceLat");
            double lng = bundle.getDouble("choosePlaceLng");
            String address = bundle.getString("choosePlaceAddress");

            checkLocationReturn(new LatLng(lat, lng), address);
        }
        LogUtil.e("Activity result: " + requestCode);
    }

    @Override
    public void postTripEvent() {
        hideOrShowBottomPostView();
    }
}
