/*
 * Search tab that lists popular places near the current location and opens a place picker whose
 * result starts a search. onCreateView binds the views and injects SearchPlaceLogic,
 * onActivityCreated sets up the list and the click handler, and getPopulateLocation fetches
 * popular locations again on every resume. A place chosen in ChoosePlaceActivity comes back
 * through onActivityResult and is passed to SearchResultActivity as the trip end point.
 * mPopularSubscription holds the one current fetch and is cancelled on pause.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.maps.model.LatLng;
import com.nostra13.universalimageloader.core.ImageLoader;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.adapter.SuggestPlaceAdapter;
import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.entities.api.GetPopularLocationAPI;
import rennetec.android.com.rideshare.helper.AC;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.helper.ApplicationStatic;
import rennetec.android.com.rideshare.listener.PauseImageLoaderOnScrollListener;
import rennetec.android.com.rideshare.logic.SearchPlaceLogic;
import rennetec.android.com.rideshare.utils.Utils;
import rennetec.android.com.rideshare.view.activity.ChoosePlaceActivity;
import rennetec.android.com.rideshare.view.activity.SearchResultActivity;

import java.util.ArrayList;

import javax.inject.Inject;

import jp.wasabeef.recyclerview.animators.adapters.ScaleInAnimationAdapter;

import rx.android.schedulers.AndroidSchedulers;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SearchPlaceFragment extends Fragment {

    /**
     * Request code that ties the picker launched from tvChoosePlace to the check in
     * onActivityResult.
     */
    final private int REQUEST_LOCATION = 1000;

    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @InjectView(R.id.tv_choose_place)
    TextView tvChoosePlace;
    @InjectView(R.id.img_search)
    ImageView imgSearch;

    @Inject
    SearchPlaceLogic searchPlaceLogic;

    private Subscription mPopularSubscription;

    public static SearchPlaceFragment newInstance() {
        Bundle args = new Bundle();
        SearchPlaceFragment fragment = new SearchPlaceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addOnScrollListener(new PauseImageLoaderOnScrollListener(ImageLoader.getInstance(), true, true));
        // An empty adapter is set first so the list has one before popular locations arrive; the
        // response later replaces it.
        mRecyclerView.setAdapter(new SuggestPlaceAdapter(getContext(), new ArrayList<>()));

        tvChoosePlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Answers.getInstance().logCustom(new CustomEvent(AC.log_search_place_action).putCustomAttribute(AC.typing_in, "type"));
                Intent i = new Intent(getActivity(), ChoosePlaceActivity.class);
                startActivityForResult(i, REQUEST_LOCATION);
            }
        });

        // On first start this fetch and the one in onResume both run; getPopulateLocation cancels
        // the earlier subscription, so only the newer response fills the list.
        getPopulateLocation();
    }

    private void getPopulateLocation() {
        // Reads the shared current location, so it has to be set before this fragment's activity
        // is created.
        LatLng location = ApplicationStatic.currentLocation;
        GetPopularLocationAPI.Request request = new GetPopularLocationAPI.Request(location.latitude,
                location.longitude, AP.getStringData(getActivity(), "string_user_key"));
        // Cancelling the previous fetch keeps two responses from racing to set the adapter.
        if (mPopularSubscription != null) {
            mPopularSubscription.unsubscribe();
        }
        mPopularSubscription = searchPlaceLogic.getPopularLocations(request).subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetPopularLocationAPI.Response>() {
                    @Override
                    public void call(GetPopularLocationAPI.Response response) {
                        // Each response builds a fresh adapter wrapped in a scale-in animation
                        // starting at 0.9, rather than updating the existing adapter.
                        SuggestPlaceAdapter adapter = new SuggestPlaceAdapter(getContext(), new ArrayList<>());
                        adapter.setPopularLocationList(response.locations);
                        ScaleInAnimationAdapter scaleAdapter = new ScaleInAnimationAdapter(adapter, 0.9f);
                        // setFirstOnly(false) animates items every time they are bound, not only
                        // when they first appear.
                        scaleAdapter.setFirstOnly(false);
                        mRecyclerView.setAdapter(scaleAdapter);
                        adapter.notifyDataSetChanged();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors are only logged; the list keeps whatever adapter it already had.
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the picker's OK result is acted on; a cancelled pick returns without starting a
        // search.
        if (requestCode == REQUEST_LOCATION) {
            if (resultCode == Activity.RESULT_OK) {
                Bundle bundle = data.getExtras();
                // The picker's choosePlace extras are renamed to end keys for
                // SearchResultActivity, so the key names on both sides must stay in step.
                double lat = bundle.getDouble("choosePlaceLat");
                double lng = bundle.getDouble("choosePlaceLng");
                String address = bundle.getString("choosePlaceAddress");
                Intent i = new Intent(getActivity(), SearchResultActivity.class);
                i.putExtra("endLat", lat);
                i.putExtra("endLng", lng);
                i.putExtra("endAddress", address);
                startActivity(i);
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_search_place, container, false);
        ButterKnife.inject(this, rootView);
        // Injection here comes before onActivityCreated and onResume, and both of them call
        // searchPlaceLogic.
        CloudBikeApp.get(getActivity()).inject(this);

        setupView();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        getPopulateLocation();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Nulling after unsubscribe lets the next getPopulateLocation skip its cancel step.
        if (mPopularSubscription != null) {
            mPopularSubscription.unsubscribe();
            mPopularSubscription = null;
        }
    }

    private void setupView() {

        // The search icon is built from the drawable resource and a fixed int through
        // Utils.createCustomDrawable.
        imgSearch.setImageDrawable(Utils.createCustomDrawable(getResources(),
                R.drawable.ic_tab_search, -14537935));
    }
}
