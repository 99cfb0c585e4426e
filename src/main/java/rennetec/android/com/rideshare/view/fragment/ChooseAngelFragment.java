/*
 * Fetches and lists the angels of one group, using the group id and name kept in its arguments.
 * onCreateView injects the API client and views and attaches an empty AngelAdapter. Each onResume
 * titles the toolbar with the group name and posts the group id, current latitude and longitude,
 * and a radius. On the main thread the reply replaces the adapter's rows and toggles the no-data
 * text. Row clicks go to the hosting activity, which must be a RequestVerificationActivity because
 * it is cast to one.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.accountkit.User;
import rennetec.android.com.rideshare.adapter.AngelAdapter;
import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.entities.api.GetAngelsInGroupAPI;
import rennetec.android.com.rideshare.helper.AC;
import rennetec.android.com.rideshare.helper.ApplicationStatic;
import rennetec.android.com.rideshare.utils.ApiClient;
import rennetec.android.com.rideshare.view.activity.RequestVerificationActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * The angels of one group near the current location. A row opens the angel's profile
 * (ProfileAngelFragment); its request button asks that angel at once (WaitAngleFragment).
 */
public class ChooseAngelFragment extends BaseFragment implements AngelAdapter.ItemClickListener {
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @InjectView(R.id.tv_nodata)
    TextView tvNodata;

    @Inject
    ApiClient apiClient;

    private AngelAdapter angelAdapter;

    /**
     * Id and name go into the arguments bundle, which the fragment manager restores after
     * recreation; onResume and loadAngels read them back from there.
     */
    public static ChooseAngelFragment newInstance(long groupId, String groupName) {
        Bundle args = new Bundle();
        args.putLong("groupId", groupId);
        args.putString("groupName", groupName);
        ChooseAngelFragment fragment = new ChooseAngelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_choose_angel, container, false);
        // Dagger fills apiClient here, before onResume's loadAngels can use it; ButterKnife then
        // binds the views that the next lines configure.
        CloudBikeApp.get(getActivity()).inject(this);
        ButterKnife.inject(this, rootView);
        // Starts with an empty list, so no rows show until the first reply; this fragment is
        // passed as the adapter's click listener.
        angelAdapter = new AngelAdapter(new ArrayList<User>(), getActivity(), this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(angelAdapter);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((RequestVerificationActivity) getActivity()).addToolBar(toolbar, getArguments().getString("groupName"));
        // Runs on every resume, so the list is fetched again each time the fragment comes back to
        // the front.
        loadAngels();
    }

    private void loadAngels() {
        GetAngelsInGroupAPI.Request request = new GetAngelsInGroupAPI.Request();
        request.groupId = getArguments().getLong("groupId");
        // The shared current location is read when the request is built, not when the fragment was
        // created.
        request.lat = ApplicationStatic.currentLocation.latitude;
        request.lng = ApplicationStatic.currentLocation.longitude;
        request.radius = AC.HOW_FAR_GET_USER;
        // The request runs on a new thread and its result arrives on the main thread, where views
        // may be changed; takeUntil stops delivery once preViewDestroyed() emits.
        apiClient.postAsync(GetAngelsInGroupAPI.URL, request, GetAngelsInGroupAPI.Response.class)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(preViewDestroyed())
                .subscribe(new Action1<GetAngelsInGroupAPI.Response>() {
                    @Override
                    public void call(GetAngelsInGroupAPI.Response response) {
                        // A null list is treated like an empty one: no rows and the no-data text
                        // shown. For example, three angels give three rows and hide the text.
                        List<User> angels = response.listAngel != null ? response.listAngel : new ArrayList<User>();
                        angelAdapter.setListData(angels);
                        tvNodata.setVisibility(angels.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // On failure the rows already shown stay, and only a short toast reports
                        // the connection error.
                        Toast.makeText(getActivity(), getString(R.string.error_connect), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onItemClick(String id) {
        ((RequestVerificationActivity) getActivity()).addFragment(ProfileAngelFragment.newInstance(id));
    }

    @Override
    public void onRequestClick(User user) {
        ((RequestVerificationActivity) getActivity()).addFragment(WaitAngleFragment.newInstance(user.getId()));
    }
}
