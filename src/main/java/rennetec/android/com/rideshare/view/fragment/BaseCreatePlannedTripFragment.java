/*
 * Shared fragment logic for building a planned trip from a start point, an end point and an
 * optional drop-by point. Each point is picked in ChoosePlaceActivity; onActivityResult routes the
 * returned place through checkLocationReturn into the slot recorded in itemChoose.
 * checkGoogleResult then asks CreatePlannedTripLogic for a route between start and end. When a
 * route comes back it fills the distance, the cost or max-price rows and the price wheel, and
 * updateBaseView syncs labels, delete icons and the map link with the current fields. The injected
 * views must be in place before setupBaseView is called, because it attaches listeners to them and
 * may start a route request.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import antistatic.spinnerwheel.AbstractWheel;
import antistatic.spinnerwheel.OnWheelChangedListener;
import antistatic.spinnerwheel.OnWheelClickedListener;
import antistatic.spinnerwheel.adapters.ArrayWheelAdapter;

import butterknife.InjectView;

import com.google.android.gms.maps.model.LatLng;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.accountkit.CloudbikeLocation;
import rennetec.android.com.rideshare.entities.model.route_result.RouteResult;
import rennetec.android.com.rideshare.entities.model.suggest_place.Event;
import rennetec.android.com.rideshare.helper.AC;
import rennetec.android.com.rideshare.helper.ApplicationStatic;
import rennetec.android.com.rideshare.logic.CreatePlannedTripLogic;
import rennetec.android.com.rideshare.logic.GeocodeLogic;
import rennetec.android.com.rideshare.utils.LogUtil;
import rennetec.android.com.rideshare.utils.Utils;
import rennetec.android.com.rideshare.view.activity.ChoosePlaceActivity;
import rennetec.android.com.rideshare.view.activity.PreviewActivity;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Abstract, so a subclass supplies the layout and decides when setupBaseView runs.
 */
public abstract class BaseCreatePlannedTripFragment extends Fragment {

    // gui
    @InjectView(R.id.rl_from)
    RelativeLayout rlFrom;
    @InjectView(R.id.rl_to)
    RelativeLayout rlTo;
    @InjectView(R.id.rl_max_price)
    RelativeLayout rlMaxPrice;
    @InjectView(R.id.rl_distance)
    RelativeLayout rlDistance;
    @InjectView(R.id.rl_center)
    RelativeLayout rlCenter;

    @InjectView(R.id.rl_cost)
    RelativeLayout rlCost;
    @InjectView(R.id.tv_from)
    TextView tvFrom;
    @InjectView(R.id.tv_to)
    TextView tvTo;
    @InjectView(R.id.tv_center)
    TextView tvCenter;
    @InjectView(R.id.tv_distance)
    TextView tvDistance;
    @InjectView(R.id.tv_max_price)
    TextView tvMaxPrice;
    @InjectView(R.id.tv_view_map)
    TextView tvViewMap;
    @InjectView(R.id.img_delete_from)
    ImageView imgDeleteFrom;
    @InjectView(R.id.img_delete_center)
    ImageView imgDeleteCenter;
    @InjectView(R.id.img_delete_to)
    ImageView imgDeleteTo;
    @InjectView(R.id.wl_money)
    AbstractWheel wlMoney;
    @InjectView(R.id.img_minus)
    ImageView imgMinus;
    @InjectView(R.id.img_plus)
    ImageView imgPlus;
    @InjectView(R.id.progress_bar)
    ProgressBar progressBar;

    // var
    protected Event event; // set when the trip is created from an event
    /**
     * A null point means "not chosen"; each new pick stores a new LatLng object, and the
     * stale-result check in checkGoogleResult relies on that.
     */
    public LatLng startLocation, endLocation, centerLocation;
    /**
     * Only a null start or end address is filled from the route's first leg; the empty string set
     * by the delete handlers is left as it is.
     */
    public String startAddress, endAddress, centerAddress, currentAddress;
    /**
     * Non-null only while it belongs to the current start and end; every change to those points
     * sets it back to null, which disables the map link and hides the distance row.
     */
    public RouteResult routeResult;
    public CloudbikeLocation destination;
    /**
     * Held so that a newer request or onDestroyView can cancel the callback of an older one.
     */
    private Subscription routeSubscription;

    /**
     * REQUEST_LOCATION is the only request code this fragment checks; the CHOOSE_* values are
     * stored in itemChoose and never passed to the picker.
     */
    private final int REQUEST_LOCATION = 1000, CHOOSE_FROM = 2001, CHOOSE_TO = 2002, CHOOSE_CENTER = 2003;
    /**
     * Stays 0 until a row is tapped, and 0 matches none of the CHOOSE_* branches in
     * checkLocationReturn.
     */
    private int itemChoose; // which location (from, to or drop-by) is being chosen

    /**
     * Price choices shown on the wheel; null until the first route result fills it.
     */
    public String[] strings; // mảng mức giá tiền
    /**
     * Index into strings of the selected price, kept in sync by the wheel listeners and the plus
     * and minus buttons.
     */
    public int itemMoneyCurrent;
    private int itemMoneyCount;
    public boolean isPassenger = false;
    /**
     * Distance in meters of the first leg of the first route, taken from the latest accepted
     * result.
     */
    protected int meter=0;
    // logic
    @Inject
    GeocodeLogic geocodeLogic;
    @Inject
    CreatePlannedTripLogic createPlannedTripLogic;

    /**
     * Fragments need a public no-argument constructor so the system can recreate them; subclasses
     * depend on this one.
     */
    public BaseCreatePlannedTripFragment() {

    }


    /**
     * Ties the trip to an event. The destination row then stops opening the picker, and the start
     * and destination delete icons stay hidden.
     */
    public void isTripOfEvent(Event event) {
        this.event = event;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Seeds the start point from the shared current location only when no start has been set
        // and the latitude differs from that fixed value.
        if (startLocation == null && ApplicationStatic.currentLocation.latitude != 10.7956744) {
            startLocation = ApplicationStatic.currentLocation;
            startAddress = getString(R.string.current_location);
            tvFrom.setText(startAddress);

            // get address of current location
            geocodeLogic.getAddress(startLocation)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<String>() {
                        @Override
                        public void call(String s) {
                            // The looked-up address goes only into currentAddress; tvFrom keeps
                            // showing the "current location" label.
                            currentAddress = s;
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            // A failed lookup is only printed, so currentAddress stays unchanged.
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels any pending route request so its callback cannot write to views that are being
        // destroyed.
        if (routeSubscription != null) {
            routeSubscription.unsubscribe();
        }
    }

    /**
     * Attaches all click and wheel listeners, then ends with checkGoogleResult so a start and end
     * already set, for example by onActivityCreated or a subclass, load their route at once.
     */
    public void setupBaseView() {
        // CHỌN GIÁ
        imgMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Lower bound is index 0; a tap at the first price does nothing.
                if (itemMoneyCurrent > 0) {
                    itemMoneyCurrent--;
                    wlMoney.setCurrentItem(itemMoneyCurrent);
                }
            }
        });
        imgPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Upper bound is the last index, for example 4 with the five prices set in
                // checkGoogleResult.
                if (itemMoneyCurrent < strings.length - 1) {
                    itemMoneyCurrent++;
                    wlMoney.setCurrentItem(itemMoneyCurrent);
                }
            }
        });
        // Keeps itemMoneyCurrent equal to the wheel position when the user scrolls it directly.
        wlMoney.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(AbstractWheel wheel, int oldValue, int newValue) {
                itemMoneyCurrent = newValue;
            }
        });

        wlMoney.addClickingListener(new OnWheelClickedListener() {
            @Override
            public void onItemClicked(AbstractWheel wheel, int itemIndex) {
                itemMoneyCurrent = itemIndex;
                wlMoney.setCurrentItem(itemIndex);
            }
        });

        rlFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slot is stored before launching the picker because the result comes back
                // later, and only itemChoose tells checkLocationReturn where to put it.
                itemChoose = CHOOSE_FROM;
                Intent chooseIntent = new Intent(getActivity(), ChoosePlaceActivity.class);
                // The current label and coordinates are sent to the picker only when a point
                // already exists, so it can open on the previous choice.
                if (startLocation != null) {
                    chooseIntent.putExtra("address", tvFrom.getText().toString());
                    chooseIntent.putExtra("lat", startLocation.latitude);
                    chooseIntent.putExtra("lng", startLocation.longitude);
                }
                startActivityForResult(chooseIntent, REQUEST_LOCATION);
            }
        });
        rlTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the trip belongs to an event the destination is fixed, and a tap is
                // ignored.
                if (event == null) {
                    itemChoose = CHOOSE_TO;
                    Intent chooseIntent = new Intent(getActivity(), ChoosePlaceActivity.class);
                    if (endLocation != null) {
                        chooseIntent.putExtra("address", tvTo.getText().toString());
                        chooseIntent.putExtra("lat", endLocation.latitude);
                        chooseIntent.putExtra("lng", endLocation.longitude);
                    }
                    startActivityForResult(chooseIntent, REQUEST_LOCATION);

                }
            }
        });

        rlCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemChoose = CHOOSE_CENTER;
                Intent chooseIntent = new Intent(getActivity(), ChoosePlaceActivity.class);
                if (centerLocation != null) {
                    chooseIntent.putExtra("address", tvCenter.getText().toString());
                    chooseIntent.putExtra("lat", centerLocation.latitude);
                    chooseIntent.putExtra("lng", centerLocation.longitude);
                }
                startActivityForResult(chooseIntent, REQUEST_LOCATION);
            }
        });

        imgDeleteFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvFrom.setText(getString(R.string.where_from));
                // Empty rather than null, so a later route result will not refill this address
                // from the route.
                startAddress = "";
                startLocation = null;
                routeResult = null;

                // With startLocation null, updateBaseView hides the delete icon and the cost row
                // and disables the map link.
                updateBaseView();
            }
        });

        imgDeleteTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvTo.setText(getString(R.string.where_go));
                endAddress = "";
                endLocation = null;
                routeResult = null;
                updateBaseView();
            }
        });
        imgDeleteCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvCenter.setText(getString(R.string.drop_by_cap));
                centerAddress = "";
                centerLocation = null;
                // Keeps the current routeResult and re-requests the route, since start and end may
                // both still be set.
                checkGoogleResult();
            }
        });

        // preview the route on a map
        tvViewMap.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a loaded route can be previewed; its data is passed to PreviewActivity
                // under the "googleResult" extra.
                if (routeResult != null) {
                    Intent previewIntent = new Intent(getActivity(), PreviewActivity.class);
                    previewIntent.putExtra("googleResult", routeResult.getGoogleResult());
                    startActivity(previewIntent);
                }

            }
        });

        // load điểm đến nếu có
        checkGoogleResult();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes leave every point unchanged; only a successful
        // pick carries the choosePlaceLat, choosePlaceLng and choosePlaceAddress extras.
        if (requestCode == REQUEST_LOCATION && resultCode == Activity.RESULT_OK) {
            Bundle extras = data.getExtras();
            double lat = extras.getDouble("choosePlaceLat");
            double lng = extras.getDouble("choosePlaceLng");
            String address = extras.getString("choosePlaceAddress");
            checkLocationReturn(new LatLng(lat, lng), address);
        }

        LogUtil.e("Activity result: " + requestCode);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            // Restores the pending slot saved in onSaveInstanceState so a pick that returns after
            // the fragment is recreated still goes to the right field.
            itemChoose = savedInstanceState.getInt("chooseLocationForTrip");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("chooseLocationForTrip", itemChoose);
    }

    /**
     * Stores the place in the slot named by itemChoose and shows its address or, when the address
     * is null or empty, the coordinates formatted by Utils.beautyLatLngString; in every case it
     * then drops the old route and requests a new one.
     */
    public void checkLocationReturn(LatLng latLng, String address) {
        if (itemChoose == CHOOSE_FROM) {

            imgDeleteFrom.setVisibility(View.VISIBLE);
            startLocation = latLng;
            startAddress = address;

            if (startAddress != null && !startAddress.equals("")) {
                tvFrom.setText(address);
            } else {
                tvFrom.setText(Utils.beautyLatLngString(startLocation));
            }

        } else if (itemChoose == CHOOSE_TO) {
            imgDeleteTo.setVisibility(View.VISIBLE);
            endLocation = latLng;
            endAddress = address;
            if (endAddress != null && !endAddress.equals("")) {
                tvTo.setText(address);
            } else {
                tvTo.setText(Utils.beautyLatLngString(endLocation));
            }
        } else if (itemChoose == CHOOSE_CENTER) {
            imgDeleteCenter.setVisibility(View.VISIBLE);
            centerLocation = latLng;
            centerAddress = address;
            if (centerAddress != null && !centerAddress.equals("")) {
                tvCenter.setText(address);
            } else {
                tvCenter.setText(Utils.beautyLatLngString(centerLocation));
            }
        }
        // Cleared even when itemChoose matched no slot, so the map link stays disabled until
        // checkGoogleResult returns a route.
        routeResult = null;
        checkGoogleResult();
    }

    /**
     * Refreshes the view and hides the cost row, then, only when both start and end are set,
     * cancels any earlier request and starts a new route request on a new thread, handling the
     * result on the main thread.
     */
    public void checkGoogleResult() {
        updateBaseView();
        rlCost.setVisibility(View.GONE);
        if (startLocation != null && endLocation != null) {
            if (routeSubscription != null) {
                routeSubscription.unsubscribe();
            }
            // Captures the exact point objects used for this request so the callback can tell
            // whether they have changed since.
            final LatLng requestStart = startLocation, requestEnd = endLocation;
            routeSubscription = createPlannedTripLogic.getGoogleResult(AC.routingGoogleUrl(startLocation, endLocation))
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<RouteResult>() {
                        @Override
                        public void call(RouteResult routeResult) {
                            // Reference comparison works because every pick or delete replaces the
                            // LatLng or sets it to null; a result for replaced points is dropped
                            // instead of overwriting the newer state.
                            if (requestStart != startLocation || requestEnd != endLocation) {
                                return;
                            }
                            // An empty route list leaves routeResult null and the view unchanged.
                            if (routeResult.getListRoute().size() > 0) {
                                BaseCreatePlannedTripFragment.this.routeResult = routeResult;
                                if (startAddress == null) {
                                    startAddress = routeResult.getListRoute().get(0).getListLegs().get(0).getStartAddress();
                                }
                                if (endAddress == null) {
                                    endAddress = routeResult.getListRoute().get(0).getListLegs().get(0).getEndAddress();
                                }
                                meter = routeResult.getListRoute().get(0).getListLegs().get(0).getDistance().getValue();
                                // Drivers see the cost row; passengers see the max-price row
                                // instead.
                                if (!isPassenger) {
                                    rlCost.setVisibility(View.VISIBLE);
                                    rlMaxPrice.setVisibility(View.GONE);
                                }else {
                                    rlMaxPrice.setVisibility(View.VISIBLE);
                                }


                                // Doubles the distance and rounds it down to a multiple of 1000;
                                // for example 3456 m gives 6912 - 912 = 6000.
                                int beautyCost = meter * 2 - (meter * 2) % 1000;

                                tvMaxPrice.setText(beautyCost + " đ");

                                // load dataPicker

                                strings = new String[]{"0", "500", "1000", "1500", "2000"};
                                itemMoneyCount = strings.length;
                                // Starts in the middle: 5 / 2 = 2, which selects "1000".
                                itemMoneyCurrent = strings.length / 2;
                                ArrayWheelAdapter<String> ampmAdapter = new ArrayWheelAdapter<>(getActivity(), strings);
                                ampmAdapter.setItemResource(R.layout.view_wheel_text_centered);
                                ampmAdapter.setItemTextResource(R.id.text);
                                wlMoney.setViewAdapter(ampmAdapter);
                                wlMoney.setCurrentItem(itemMoneyCurrent);

                                // set hiển thị quãng đường
                                int distance = BaseCreatePlannedTripFragment.this.routeResult.getListRoute().get(0).getListLegs().get(0).getDistance().getValue();
                                tvDistance.setText(distance + " m");

                                // Run again now that routeResult is set, so the map link becomes
                                // enabled and the distance row appears.
                                updateBaseView();
                            }
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });

        }
    }

    /**
     * Only a non-null, non-empty address overwrites a label, so the placeholder text set by a
     * delete handler stays in place.
     */
    private void updateBaseView() {
        if (startAddress != null && !startAddress.equals("")) {
            tvFrom.setText(startAddress);
        }
        if (endAddress != null && !endAddress.equals("")) {
            tvTo.setText(endAddress);
        }
        if (centerAddress != null && !centerAddress.equals("")) {
            tvCenter.setText(centerAddress);
        }

        // A point whose latitude is exactly 0 is treated as unset, the same as null.
        if (startLocation != null && startLocation.latitude != 0) {
            imgDeleteFrom.setVisibility(View.VISIBLE);
        } else {
            rlCost.setVisibility(View.GONE);
            imgDeleteFrom.setVisibility(View.GONE);
        }

        if (endLocation != null && endLocation.latitude != 0) {
            imgDeleteTo.setVisibility(View.VISIBLE);
        } else {
            rlCost.setVisibility(View.GONE);
            imgDeleteTo.setVisibility(View.GONE);
        }

        // Runs after the start and destination checks so that an event always hides both delete icons.
        if (event != null) {
            imgDeleteFrom.setVisibility(View.GONE);
            imgDeleteTo.setVisibility(View.GONE);
        }

        // The drop-by icon follows only its own point and is not affected by the event rule above.
        if (centerLocation != null && centerLocation.latitude != 0) {
            imgDeleteCenter.setVisibility(View.VISIBLE);
        } else {
            imgDeleteCenter.setVisibility(View.GONE);
        }

        if (routeResult != null) {
            updateFinishButton(true);
            rlDistance.setVisibility(View.VISIBLE);
        } else {
            updateFinishButton(false);
            rlDistance.setVisibility(View.GONE);
            // Without a route the max-price row is hidden as well, whether or not the user is a
            // passenger.
            rlMaxPrice.setVisibility(View.GONE);

        }
    }

    /**
     * Read only when a route result arrives, so a change takes effect on the next result.
     */
    public void setIsPassenger(boolean isPassenger) {
        this.isPassenger = isPassenger;
    }

    public boolean isPassenger() {
        return isPassenger;
    }

    /**
     * Only the map link's enabled state changes; it is enabled exactly when updateBaseView has a
     * route.
     */
    public void updateFinishButton(boolean canPost) {
        if (canPost) {
            tvViewMap.setEnabled(true);
        } else {
            tvViewMap.setEnabled(false);
        }
    }
}
