/*
 * Lets the user pick a place on a map and hands it back to the hosting activity as its result.
 * Each camera move starts a reverse geocode whose address fills the search box. Typing in the box
 * starts an AutoCompleteTask, and its suggestions return through onSuggestionsFetched into a
 * ListPlaceAdapter list, led by matching recent places. Picking a row moves the camera and
 * suppresses one geocode, so the row's text stays in the box. Views and injection are set up in
 * onCreateView, the map is fetched in onStart, and onResume places it once.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.entities.model.Location;
import rennetec.android.com.rideshare.helper.ApplicationStatic;
import rennetec.android.com.rideshare.helper.RecentSavedHelper;
import rennetec.android.com.rideshare.logic.AutoCompleteTask;
import rennetec.android.com.rideshare.logic.GeocodeLogic;
import rennetec.android.com.rideshare.utils.Utils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ChoosePlaceFragment extends Fragment implements AutoCompleteTask.Callbacks {

    /**
     * Filled in onCreateView by CloudBikeApp's injection before viewSetup runs; the camera
     * listener uses it for reverse geocoding.
     */
    @Inject GeocodeLogic geocodeLogic;
    @InjectView(R.id.mapview) MapView mMapView;
    @InjectView(R.id.btn_choose) Button btnChoose;
    @InjectView(R.id.btn_back) Button btnBack;
    @InjectView(R.id.img_marker) ImageView imgMarker;
    @InjectView(R.id.img_back) ImageView imgBack;
    @InjectView(R.id.img_clear) ImageView imgClear;
    @InjectView(R.id.btn_current_location) FloatingActionButton btnCurrent;

    private EditText mEdtPlace;
    private ListView mLvList;
    /**
     * Null until setupMap obtains a map; while it is null, positioning does nothing and position
     * lookups fall back to ApplicationStatic.currentLocation.
     */
    private GoogleMap mMap;
    private Marker pinChooseMarker;
    /**
     * Returned as choosePlaceAddress. It is set by a geocode result, a list pick or the intent's
     * address extra, cleared by a long press or the clear icon, and null while a geocode is
     * pending or after one fails.
     */
    private String address = "";
    /**
     * Title of the last list pick; the choose button saves a recent entry only when this is
     * non-empty. Each geocoding camera change resets it to empty.
     */
    private String locationName = "";
    /**
     * Last geocoded text; when the box holds exactly this, onTextChanged starts no search, so
     * geocode results never trigger autocomplete.
     */
    private String addressFromGeo = "";
    private long timeUpdate = 0;
    private boolean choosePlace = false;
    /**
     * When false, the next camera change skips geocoding and sets this back to true; only a list
     * pick sets it false.
     */
    private boolean allowReverseGeocode = true;
    /**
     * A list pick sets this false, so the next non-empty suggestion batch (the one its own setText
     * triggers) stays hidden; that batch sets it back to true.
     */
    private boolean displayListView = true;
    /**
     * The pending reverse geocode, cancelled on each camera change, on a list pick and in
     * onDestroyView, so a stale result cannot overwrite the box.
     */
    private Subscription geocodeSubscription;
    /**
     * Set once the map has been placed on the intent's position or the current location, so a
     * later resume keeps the user's pick.
     */
    private boolean initialPositionSet = false;

    private GoogleMap.OnMapLongClickListener onMapLongClickListener = new GoogleMap.OnMapLongClickListener() {
        @Override
        public void onMapLongClick(LatLng latLng) {
            // moveToLocation runs first because it shows the centre pin and removes the previous
            // marker; calling it after addMarker would remove the new one.
            moveToLocation(latLng);
            imgMarker.setVisibility(View.GONE);
            pinChooseMarker = mMap.addMarker(new MarkerOptions()
                    .title("(" + latLng.latitude + "," + latLng.longitude + ")")
                    .draggable(true)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_place_from))
                    .position(latLng));
            address = "";
        }
    };
    private GoogleMap.OnCameraChangeListener onCameraChangeListener = new GoogleMap.OnCameraChangeListener() {
        @Override
        public void onCameraChange(CameraPosition cameraPosition) {
            // Cancelling first means only the latest camera position's address can arrive.
            if (geocodeSubscription != null) {
                geocodeSubscription.unsubscribe();
            }
            if (allowReverseGeocode) {
                address = null;
                locationName = "";
                // The lookup runs on a new thread and its result is delivered on the main thread,
                // where the views can be updated. Errors are only printed, which leaves address
                // null.
                geocodeSubscription = geocodeLogic.getAddress(cameraPosition.target)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<String>() {
                            @Override
                            public void call(String address) {
                                addressFromGeo = address;
                                // The parameter shadows the field, hence the qualified name. The
                                // setText that follows fires onTextChanged, which starts no search
                                // because the text equals addressFromGeo.
                                ChoosePlaceFragment.this.address = address;
                                mEdtPlace.setText(ChoosePlaceFragment.this.address);
                                mLvList.setVisibility(View.GONE);
                            }
                        }, new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                throwable.printStackTrace();
                            }
                        });
            } else {
                // Only one camera move is skipped; after it, later moves geocode again.
                allowReverseGeocode = true;
            }
        }
    };



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_choose_place,container,false);
        // ButterKnife binding and injection must precede viewSetup, which uses both the bound
        // views and the found views.
        ButterKnife.inject(this, view);
        CloudBikeApp.get(getActivity()).inject(this);
        // MapView needs the host's lifecycle calls; this call and onResume, onPause,
        // onSaveInstanceState and onDestroy forward them.
        mMapView.onCreate(savedInstanceState);
        mEdtPlace = (EditText) view.findViewById(R.id.edt_place);
        mLvList = (ListView) view.findViewById(R.id.lv_list);
        viewSetup();
        return view;
    }

    public void viewSetup(){
        imgClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The emptied text reaches onTextChanged, which hides the clear icon and lists
                // recent places.
                address = "";
                mEdtPlace.setText(null);
            }
        });
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        mEdtPlace.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Every edit, including one made by setText, cancels the running search and clears
                // choosePlace.
                AutoCompleteTask.invalidateSearch();
                long currentTime = new Date().getTime();
                timeUpdate = currentTime;
                choosePlace = false;
                // Empty text lists all recent places, or hides the list when there are none.
                if (charSequence.toString().equals("")) {{
                    imgClear.setVisibility(View.GONE);
                    List<Location> locations = getRecentLocation("");
                    if (locations.size() > 0) {
                        mLvList.setVisibility(View.VISIBLE);
                        mLvList.setAdapter(new ListPlaceAdapter(getActivity(), locations));
                    } else {
                        mLvList.setVisibility(View.GONE);
                    }
                }
                } else {
                    imgClear.setVisibility(View.VISIBLE);
                    // Searches around the map centre, within the visible region. Without a map, it
                    // uses the current location and a one-degree box around it.
                    if (!addressFromGeo.equals(charSequence.toString())) {
                        LatLng centerMap = getPositionMap();
                        LatLngBounds myScreenPosition = getLatLngBounds(centerMap);
                        AutoCompleteTask autoCompleteTask = new AutoCompleteTask(getActivity(),
                                charSequence.toString(),
                                ChoosePlaceFragment.this,
                                System.currentTimeMillis(),
                                centerMap.latitude, centerMap.longitude,
                                myScreenPosition.northeast.latitude, myScreenPosition.northeast.longitude,
                                myScreenPosition.southwest.latitude, myScreenPosition.southwest.longitude);
                        autoCompleteTask.query();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        btnCurrent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing while the map or the current location is missing.
                moveToLocation(ApplicationStatic.currentLocation);
            }
        });

        btnChoose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a name from a list pick is saved; a position that was geocoded or typed is
                // returned without being saved.
                if (locationName != null && !locationName.equals("")) {
                    RecentSavedHelper.addData(getActivity(), locationName, getPositionMap().latitude, getPositionMap().longitude);
                }
                Bundle b = new Bundle();
                // The returned position is the map centre, not the picked row's stored
                // coordinates, though a pick centres the map on them.
                b.putDouble("choosePlaceLat", getPositionMap().latitude);
                b.putDouble("choosePlaceLng", getPositionMap().longitude);
                b.putString("choosePlaceAddress", address);
                // Reuses the launching intent, so its original extras go back alongside the three
                // new ones.
                Intent i = getActivity().getIntent();
                i.putExtras(b);
                getActivity().setResult(Activity.RESULT_OK, i);
                getActivity().finish();
            }
        });
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
    }

    private LatLngBounds getLatLngBounds(LatLng centerMap){
        // For example, with no map and a centre of (10, 106), this gives a box from (9, 105) to
        // (11, 107).
        return (mMap != null) ? mMap.getProjection().getVisibleRegion().latLngBounds :
                new LatLngBounds(new LatLng(centerMap.latitude - 1, centerMap.longitude - 1), new LatLng(centerMap.latitude + 1, centerMap.longitude + 1));
    }

    public LatLng getPositionMap(){
        // Unprojects the top-left and bottom-right screen pixels and averages their latitudes and
        // longitudes separately. For example, corners (10.8, 106.6) and (10.7, 106.7) give (10.75,
        // 106.65).
        if(mMap != null){
            double x1 = mMap.getProjection().fromScreenLocation(new Point(0, 0)).latitude;
            double y1 = mMap.getProjection().fromScreenLocation(new Point(0, 0)).longitude;
            double x2 = mMap.getProjection().fromScreenLocation(new Point(mMapView.getWidth()-1, mMapView.getHeight()-1)).latitude;
            double y2 = mMap.getProjection().fromScreenLocation(new Point(mMapView.getWidth()-1, mMapView.getHeight()-1)).longitude;
            return new LatLng((x1+x2)/2, (y1+y2)/2);
        } else {
            return ApplicationStatic.currentLocation;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Fetched on every start, so mMap stays null until the MapView can supply a map; the
        // listeners are attached there as well.
        setupMap();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        // An absent extra reads as 0, so a latitude of exactly 0 counts as no initial position.
        double lat = getActivity().getIntent().getDoubleExtra("lat",0);
        if (initialPositionSet) {
            // The map already holds the user's position.
        } else if (lat != 0){
            double lng = getActivity().getIntent().getDoubleExtra("lng",0);
            moveToLocation(new LatLng(lat, lng));
            // The intent's address becomes the result address until a geocode or a pick replaces
            // it.
            address = getActivity().getIntent().getStringExtra("address");
        } else moveToLocation(ApplicationStatic.currentLocation);
        // Becomes true only once a map exists, so a resume before the map is ready tries
        // positioning again.
        initialPositionSet = initialPositionSet || mMap != null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops a late geocode result from reaching views that are already destroyed.
        if (geocodeSubscription != null) {
            geocodeSubscription.unsubscribe();
        }
    }

    private void setupMap() {
        mMap = mMapView.getMap();
        // getMap can return null, in which case the listeners are not attached and all
        // map-dependent calls are skipped.
        if (mMap != null) {
            mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            mMap.setMyLocationEnabled(false);
            mMap.getUiSettings().setMyLocationButtonEnabled(false);
            mMap.getUiSettings().setZoomControlsEnabled(false);
            mMap.getUiSettings().setMyLocationButtonEnabled(false);
            mMap.getUiSettings().setRotateGesturesEnabled(true);
            mMap.getUiSettings().setMapToolbarEnabled(true);
            mMap.setOnMapLongClickListener(onMapLongClickListener);
            mMap.setOnCameraChangeListener(onCameraChangeListener);
        }
    }

    /**
     * A null mMap or latLng does nothing. Zoom 15 is used, the centre pin is shown
     * again and any long-press marker is removed.
     */
    private void moveToLocation(LatLng latLng) {
        if (latLng != null && mMap != null) {
            // The camera move reaches onCameraChangeListener, which geocodes the new centre unless
            // a list pick has just disabled that.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
            imgMarker.setVisibility(View.VISIBLE);
            if (pinChooseMarker != null) {
                pinChooseMarker.remove();
            }
        }
    }

    @Override
    public void onSuggestionsFetched(List<Location> suggestions) {
        // Mutates the fetched list by putting recent places that match the current box text ahead
        // of it.
        suggestions.addAll(0, getRecentLocation(mEdtPlace.getText().toString()));
        mLvList.setAdapter(new ListPlaceAdapter(getActivity(), suggestions));
        // Rows are shown only for non-empty text with at least one entry. The first such batch
        // after a list pick stays hidden, and that batch re-enables showing.
        if (mEdtPlace.getText().toString().equals("")) {
            mLvList.setVisibility(View.GONE);
        }
        else {
            if (suggestions.size() > 0) {
                if (displayListView)
                    mLvList.setVisibility(View.VISIBLE);
                else displayListView = true;
            } else {
                mLvList.setVisibility(View.GONE);
            }
        }
    }

    private List<Location> getRecentLocation(String query) {
        List<RecentSavedHelper.RecentSavedDatas.RecentSavedData> recentSavedDatas = RecentSavedHelper.getListData(getActivity()).data;
        Location location;
        List<Location> recentLocation = new ArrayList<Location>();
        for (int i = 0; i < recentSavedDatas.size(); i++){
            // Case-insensitive substring match against each saved address; an empty query matches
            // all of them.
            if (query.equals("") || (recentSavedDatas.get(i).address.toUpperCase().indexOf(query.toUpperCase())) >= 0) {
                location = new Location();
                location.setAddress(recentSavedDatas.get(i).address);
                location.setLat(recentSavedDatas.get(i).lat);
                location.setSource("RECENT");
                location.setLon(recentSavedDatas.get(i).lng);
                // Inserting at index 0 reverses the stored order; for example, stored A, B, C come
                // out as C, B, A.
                recentLocation.add(0, location);
            }
        }
        return recentLocation;
    }

    /**
     * Shows Location rows whose label and icon depend on getSource; clicking a row selects that
     * place on the map.
     */
    public class ListPlaceAdapter extends BaseAdapter {
        private List<Location> listSearchResult;
        private LayoutInflater inflater = null;
        private Activity activity;

        public ListPlaceAdapter(Activity hostActivity, List<Location> listSearchResult) {
            this.listSearchResult = listSearchResult;
            this.activity = hostActivity;
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return listSearchResult.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the Location; rows are read from listSearchResult
            // directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            ViewHolder holder;
            // Inflates a row and tags it with a holder only for a new view; recycled views reuse
            // the holder in their tag.
            if (convertView == null) {
                vi = inflater.inflate(R.layout.item_list_search_result, null);
                holder = new ViewHolder();
                holder.mImgIcon = (ImageView) vi.findViewById(R.id.img_icon);
                holder.mTvSearchResult = (TextView) vi.findViewById(R.id.tv_search_result);
                vi.setTag(holder);
            } else {
                holder = (ViewHolder) vi.getTag();
            }

            // FOURSQUARE and VIETBANDO rows show the name; GOOGLE rows show the address, or the
            // name when the address is empty; RECENT and all other sources show the address. Any
            // exception is printed, and the row is returned as it stands.
            try {
                if (listSearchResult.get(position).getSource().equals("FOURSQUARE")) {
                    String address = listSearchResult.get(position).getName();
                    holder.mTvSearchResult.setText(address);
                    holder.mImgIcon.setImageResource(R.drawable.foursquare_logomark);
                }
                else if (listSearchResult.get(position).getSource().equals("GOOGLE")) {
                    String address = listSearchResult.get(position).getAddress();
                    if (address == null || address.equals("")) {
                        address = listSearchResult.get(position).getName();
                    }
                    holder.mTvSearchResult.setText(address);
                    holder.mImgIcon.setImageResource(R.drawable.locaton);
                }
                else if (listSearchResult.get(position).getSource().equals("VIETBANDO")){
                    holder.mTvSearchResult.setText(listSearchResult.get(position).getName());
                    holder.mImgIcon.setImageResource(R.drawable.vbd_logo);
                }
                else if (listSearchResult.get(position).getSource().equals("RECENT")){
                    holder.mTvSearchResult.setText(listSearchResult.get(position).getAddress());
                    holder.mImgIcon.setImageResource(R.drawable.ic_clock);
                }
                else {
                    holder.mTvSearchResult.setText(listSearchResult.get(position).getAddress());
                    holder.mImgIcon.setImageResource(R.drawable.ic_eye);
                }

                // Set again on every bind, because a recycled view may now show a different
                // position.
                setClick(vi, holder, position);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return vi;
        }

        private void setClick(View view, final ViewHolder holder, final int position) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label follows the same source rules as getView and becomes locationName.
                    if (listSearchResult.get(position).getSource().equals("FOURSQUARE")) {
                        String title = listSearchResult.get(position).getName();
                        locationName = title;
                    } else if (listSearchResult.get(position).getSource().equals("GOOGLE")) {
                        String address = listSearchResult.get(position).getAddress();
                        if (address == null || address.equals("")) {
                            address = listSearchResult.get(position).getName();
                        }
                        String title = address;
                        locationName = title;
                    } else if (listSearchResult.get(position).getSource().equals("RECENT")) {
                        String title = listSearchResult.get(position).getAddress();
                        locationName = title;
                    } else if (listSearchResult.get(position).getSource().equals("VIETBANDO")) {
                        String title = listSearchResult.get(position).getName();
                        locationName = title;
                    } else {
                        String title = listSearchResult.get(position).getAddress();
                        locationName = title;
                    }
                    choosePlace = true;
                    double lat = listSearchResult.get(position).getLat();
                    double lng = listSearchResult.get(position).getLon();
                    // Cancels the pending geocode and disables the next one, so the camera move
                    // below keeps the picked text.
                    if (geocodeSubscription != null) {
                        geocodeSubscription.unsubscribe();
                    }
                    allowReverseGeocode = false;
                    moveToLocation(new LatLng(lat, lng));
                    // Takes the row's address even for sources whose label is the name.
                    address = listSearchResult.get(position).getAddress();
                    mEdtPlace.setText(locationName);
                    mLvList.setVisibility(View.GONE);
                    // Set after setText, whose search results are fetched by AutoCompleteTask, so
                    // that batch leaves the hidden list closed.
                    displayListView = false;
                    Utils.dismissKeyboard(getActivity());
                }
            });
        }

        /**
         * Caches a row's icon and text views in its tag to avoid repeated findViewById calls.
         */
        class ViewHolder {
            private ImageView mImgIcon;
            private TextView mTvSearchResult;
        }
    }

}
