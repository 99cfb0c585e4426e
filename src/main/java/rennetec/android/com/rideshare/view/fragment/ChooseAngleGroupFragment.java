/*
 * Lists the angel groups near the current location by name and opens a chosen group's angels.
 * onCreateView injects the API client and views and sets the click listener. Each onResume titles
 * the toolbar and posts the current latitude, longitude and radius. The reply replaces the groups
 * field and builds a new name adapter in the same order, so a clicked position maps straight to
 * its group. The host is cast to RequestVerificationActivity, which it must therefore be.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.entities.api.GetAngelGroupsAroundAPI;
import rennetec.android.com.rideshare.entities.model.AngelGroup;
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
 * First step of asking for verification: the angel groups around the current location. Picking
 * one shows its angels (ChooseAngelFragment).
 */
public class ChooseAngleGroupFragment extends BaseFragment {
    @InjectView(R.id.toolbar)
    Toolbar toolbar;
    @InjectView(R.id.lv_list)
    ListView lvList;
    @InjectView(R.id.tv_nodata)
    TextView tvNodata;

    @Inject
    ApiClient apiClient;

    /**
     * Kept in the same order as the names shown, so a list position indexes into it. Each reply
     * replaces it whole.
     */
    private List<AngelGroup> groups = new ArrayList<>();

    public static ChooseAngleGroupFragment newInstance() {
        Bundle args = new Bundle();
        ChooseAngleGroupFragment fragment = new ChooseAngleGroupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_choose_angel_group, container, false);
        CloudBikeApp.get(getActivity()).inject(this);
        ButterKnife.inject(this, rootView);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 2, for example, is the third name shown and so the third group. Its id
                // and name become ChooseAngelFragment's arguments.
                AngelGroup group = groups.get(position);
                ((RequestVerificationActivity) getActivity())
                        .addFragment(ChooseAngelFragment.newInstance(group.getGroupId(), group.getName()));
            }
        });
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((RequestVerificationActivity) getActivity()).addToolBar(toolbar, getString(R.string.request_verification));
        // Runs on every resume, so the groups are fetched again whenever the fragment returns to
        // the front.
        loadGroups();
    }

    private void loadGroups() {
        GetAngelGroupsAroundAPI.Request request = new GetAngelGroupsAroundAPI.Request();
        request.lat = ApplicationStatic.currentLocation.latitude;
        request.lng = ApplicationStatic.currentLocation.longitude;
        request.radius = AC.HOW_FAR_GET_USER;
        // The network call runs on a new thread and its result is handled on the main thread;
        // takeUntil ends delivery once preViewDestroyed() emits.
        apiClient.postAsync(GetAngelGroupsAroundAPI.URL, request, GetAngelGroupsAroundAPI.Response.class)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .takeUntil(preViewDestroyed())
                .subscribe(new Action1<GetAngelGroupsAroundAPI.Response>() {
                    @Override
                    public void call(GetAngelGroupsAroundAPI.Response response) {
                        // A null list becomes empty, so the name loop and the no-data check still
                        // work.
                        groups = response.listAngelGroup != null ? response.listAngelGroup : new ArrayList<AngelGroup>();
                        List<String> names = new ArrayList<>();
                        for (AngelGroup group : groups) {
                            names.add(group.getName());
                        }
                        // A new ArrayAdapter with plain one-line rows replaces any earlier one on
                        // each reply.
                        lvList.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names));
                        tvNodata.setVisibility(groups.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        // On failure the groups and names shown before stay, and only a toast
                        // reports the error.
                        Toast.makeText(getActivity(), getString(R.string.error_connect), Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
