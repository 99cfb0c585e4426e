/*
 * Main screen: a five-page pager moved only by a tab strip, a create button, and a badge counting
 * trip requests not yet accepted. onCreate injects dependencies and views, builds the toolbar,
 * pager and tabs in that order, then handles a deep-link extra once. onResume reselects the
 * remembered tab, refreshes the badge, acts once on the launch message code and starts app
 * indexing, which onPause stops. The badge runs through EventBus: a NotifTripRequest event or a
 * resume fetches the requests, posts the count as ShowNumOfNotiEvent, and this activity draws it
 * on tab 3's custom view.
 */
package rennetec.android.com.rideshare.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.android.gms.maps.model.LatLng;
import com.j256.ormlite.android.apptools.OpenHelperManager;

import de.greenrobot.event.EventBus;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.accountkit.CloudbikeLocation;
import rennetec.android.com.rideshare.accountkit.User;
import rennetec.android.com.rideshare.application.CloudBikeApp;
import rennetec.android.com.rideshare.database.DatabaseHelper;
import rennetec.android.com.rideshare.database.DatabaseUtils;
import rennetec.android.com.rideshare.entities.api.GetListRequestMakeTripAPI;
import rennetec.android.com.rideshare.entities.model.Feed;
import rennetec.android.com.rideshare.entities.model.IndexingModel;
import rennetec.android.com.rideshare.entities.model.TripRequest;
import rennetec.android.com.rideshare.event.NotifTripRequest;
import rennetec.android.com.rideshare.event.ShowNumOfNotiEvent;
import rennetec.android.com.rideshare.helper.AC;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.helper.ApplicationStatic;
import rennetec.android.com.rideshare.helper.RecentSavedHelper;
import rennetec.android.com.rideshare.logic.GeocodeLogic;
import rennetec.android.com.rideshare.logic.PrepareGoLogic;
import rennetec.android.com.rideshare.utils.AppIndexingWrapper;
import rennetec.android.com.rideshare.utils.ListUtils;
import rennetec.android.com.rideshare.utils.LogUtil;
import rennetec.android.com.rideshare.utils.Utils;
import rennetec.android.com.rideshare.view.custom.NonSwipeableViewPager;
import rennetec.android.com.rideshare.view.fragment.CustomPlaceFragment;
import rennetec.android.com.rideshare.view.fragment.HomeNoMapFragment;
import rennetec.android.com.rideshare.view.fragment.NotificationWrapperFragment;
import rennetec.android.com.rideshare.view.fragment.ProfileNewFragment;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Random;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TabBarActivity extends BaseActivity {

    /**
     * Filled through TabBarActivity$$InjectAdapter in onCreate; it starts indexing in onResume and
     * stops it in onPause.
     */
    @Inject
    AppIndexingWrapper appIndexingWrapper;
    /**
     * Fetches the trip requests whose unaccepted count drives the badge on tab 3.
     */
    @Inject
    PrepareGoLogic prepareGoLogic;
    /**
     * Reverse-geocodes the start point of a type 1 deep link.
     */
    @Inject
    GeocodeLogic geocodeLogic;
    /**
     * Icon resources in tab order: an icon's index is also its tab position and its pager page.
     * Index 3 (ic_road) gets the custom view that carries the badge.
     */
    private int tabs[];
    /**
     * Bound by ButterKnife in onCreate; a tap opens CreateActivity.
     */
    @InjectView(R.id.btn_create)
    FloatingActionButton btnCreate;
    private final int TAB_COUNT = 1;
    /**
     * Position of the selected tab. Each selection updates it, onSaveInstanceState saves it, and
     * onResume reselects it.
     */
    private int currentTab;
    private TabsPagerAdapter mAdapter;
    /**
     * Launch message code, read only on first creation and -1 after a restore.
     * moveToCorrectFargment acts on it once and then resets it to -1, so later resumes do nothing.
     */
    private int messageCode;
    private TabLayout tabLayout;
    private NonSwipeableViewPager viewPager;

    public TabBarActivity() {
        tabs = new int[]{R.drawable.ic_home, R.drawable.ic_tab_search, R.drawable.ic_profile, R.drawable.ic_road, R.drawable.ic_tab_profile};
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the bus stops delivering events to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key that onCreate reads back when the activity is recreated.
        outState.putInt("currentTab", currentTab);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(savedInstanceState != null){
            // The default is the current value, which is 0 for a fresh instance.
            currentTab = savedInstanceState.getInt("currentTab",currentTab);
        }

        // The layout must be set before ButterKnife.inject and the findViewById calls below, which
        // look up views in it.
        setContentView(R.layout.activity_tabbar);

        // Injection must come before handleAppIndexingIntent and onResume use geocodeLogic,
        // prepareGoLogic and appIndexingWrapper.
        CloudBikeApp.get(getApplicationContext()).inject(this);
        ButterKnife.inject(this);
        // Enables the two onEventMainThread handlers below.
        EventBus.getDefault().register(this);
        // A fresh launch with extra messageCode=502 stores 502, which makes onResume select tab 3.
        // After a restore it stores -1, so the launch message is not acted on again.
        messageCode = savedInstanceState == null ? getIntent().getIntExtra("messageCode", -1) : -1;
        // Starts on tab 0 unless the caller asks for another tab, or on the saved tab when
        // recreated. onResume selects this tab.
        if (savedInstanceState == null) currentTab = getIntent().getIntExtra("currentTab", 0);
        // Initilization
        setUpToolbar();
        // Must run before setUpTabLayout, because it assigns the tabLayout and mAdapter that
        // method uses.
        setUpViewPager();
        setUpTabLayout();

        btnCreate.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                startActivity(new Intent(TabBarActivity.this, CreateActivity.class));
            }
        });
        // Runs on the first creation that carries a "dataString" extra. Without one, nothing happens.
        if (savedInstanceState == null) handleAppIndexingIntent(getIntent());
    }

    /**
     * Kept as a field so the asynchronous geocode callback can finish filling this intent and
     * start it after handleAppIndexingIntent has returned.
     */
    Intent nextIntent;
    /**
     * Model indexed by the latest onResume, kept so onPause stops indexing for the same query and
     * title.
     */
    IndexingModel randomModel;
    private void handleAppIndexingIntent(Intent intent) {
        String dataStr = intent.getStringExtra("dataString");
        if (dataStr != null) {
            // The parsed type picks the route: 2 opens SearchResultActivity at once, 1 resolves
            // the start address first, and any other type opens nothing.
            final IndexingModel model = IndexingModel.parse(dataStr);
            nextIntent = new Intent(TabBarActivity.this, SearchResultActivity.class);
            try {
                if (model.getType() == 2) {
                    // Both parts are URL-decoded and joined; for example, title "Cafe%20A" and end
                    // address "Main+St" give "Cafe A, Main St".
                    nextIntent.putExtra("endAddress",
                            URLDecoder.decode(model.getTitle(), "UTF-8") + ", " + URLDecoder.decode(model.getEndAddress(), "UTF-8"));
                    Answers.getInstance().logCustom(new CustomEvent(AC.open_app_from_deep_link)
                            .putCustomAttribute(AC.deep_link_source, AC.source_hubba));
                    CloudbikeLocation endLocation = model.getLocation();
                    nextIntent.putExtra("endLat", endLocation.getLat());
                    nextIntent.putExtra("endLng", endLocation.getLng());
                    startActivity(nextIntent);
                }
                // Resolve the start address before opening the search result
                else if (model.getType() == 1) {
                    final CloudbikeLocation startLocation = model.getStartLocation();
                    nextIntent.putExtra("startLat", startLocation.getLat());
                    nextIntent.putExtra("startLng", startLocation.getLng());

                    // The lookup runs on a new thread and its result comes back on the main
                    // thread, so startActivity is called from the UI thread.
                    geocodeLogic.getAddress(new LatLng(startLocation.getLat(), startLocation.getLng()))
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Action1<String>() {
                                @Override public void call(String s) {
                                    // s is the address geocodeLogic returned for the start
                                    // coordinates.
                                    nextIntent.putExtra("startAddress", s);

                                    try {
                                        nextIntent.putExtra("endAddress", URLDecoder.decode(model.getEndAddress(), "UTF-8"));
                                    } catch (UnsupportedEncodingException e) {
                                        e.printStackTrace();
                                    }
                                    Answers.getInstance().logCustom(new CustomEvent(AC.open_app_from_deep_link)
                                            .putCustomAttribute(AC.deep_link_source, "post_trip_app_index"));
                                    CloudbikeLocation endLocation = model.getLocation();
                                    nextIntent.putExtra("endLat", endLocation.getLat());
                                    nextIntent.putExtra("endLng", endLocation.getLng());
                                    startActivity(nextIntent);
                                }
                            }, new Action1<Throwable>() {
                                @Override public void call(Throwable throwable) {
                                    // A failed lookup is only printed, so no search result opens
                                    // in that case.
                                    throwable.printStackTrace();
                                }
                            });
                }
            } catch (Exception ex) {
                // Covers only the synchronous steps, such as a failed decode or a null location in
                // the type 2 route. Failures inside the subscription do not reach this toast.
                Toast.makeText(getApplicationContext(), getString(R.string.error_connect), Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void setUpTabLayout() {
        // Every tab was added with a warm grey icon in setUpViewPager; only tab 0 starts white, as
        // the initially selected one.
        tabLayout.getTabAt(0).setIcon(Utils.createWhiteDrawable(getResources(), tabs[0]));
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override public void onTabSelected(TabLayout.Tab tab) {
                // With swiping disabled, tab selection is the only thing that moves the pager.
                viewPager.setCurrentItem(tab.getPosition());
                currentTab = tab.getPosition();

                // getItem builds a new fragment here only to read its class name for the click
                // event. The pager's own page is not touched.
                Fragment fragment = mAdapter.getItem(tab.getPosition());
                String className = fragment.getClass().getSimpleName();

                Answers.getInstance().logCustom(new CustomEvent(AC.log_click_action)
                        .putCustomAttribute(AC.click_item, className));

                // Notification set custom view
                if (tab.getPosition() == 3) {
                    // Tab 3 uses a custom view, so its icon is set on img_icon rather than through
                    // setIcon. The same split appears in onTabUnselected.
                    ImageButton img = (ImageButton) tab.getCustomView().findViewById(R.id.img_icon);
                    img.setImageDrawable(Utils.createWhiteDrawable(getResources(), tabs[tab.getPosition()]));
                } else {
                    tab.setIcon(Utils.createWhiteDrawable(getResources(), tabs[tab.getPosition()]));
                }
            }

            @Override public void onTabReselected(TabLayout.Tab tab) {
            }

            @Override public void onTabUnselected(TabLayout.Tab tab) {
                // Notification set custom view
                if (tab.getPosition() == 3) {
                    ImageButton img = (ImageButton) tab.getCustomView().findViewById(R.id.img_icon);
                    img.setImageDrawable(Utils.createWarmGreyDrawable(getResources(), tabs[tab.getPosition()]));
                } else {
                    tab.setIcon(Utils.createWarmGreyDrawable(getResources(), tabs[tab.getPosition()]));
                }
            }
        });
    }

    private void setUpViewPager() {
        // Paging is disabled below, so pages change only through the tab listener.
        viewPager = (NonSwipeableViewPager) findViewById(R.id.pager);
        mAdapter = new TabsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        // Keeps one page on each side of the current one alive when switching tabs.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setPagingEnabled(false);
        // Initialize tabs
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);

        // Tabs are added in array order, which keeps tab positions aligned with the tabs indices
        // used by the listeners.
        for (final int tab_icon : tabs) {
            if (tab_icon == R.drawable.ic_road) {
                // The tab_noti layout holds img_icon and the tv_count badge that onEventMainThread
                // updates.
                View view = ((LayoutInflater)getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                        .inflate(R.layout.tab_noti,null);
                ImageButton tab = (ImageButton) view.findViewById(R.id.img_icon);
                tab.setImageDrawable(Utils.createWarmGreyDrawable(getResources(), tab_icon));
                tabLayout.addTab(tabLayout.newTab().setCustomView(view));
            } else {
                tabLayout.addTab(tabLayout.newTab().setIcon(Utils.createWarmGreyDrawable(getResources(), tab_icon)));
            }
        }
    }

    private void setUpToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The toolbar is installed as the action bar and then hidden at once.
            getSupportActionBar().hide();
        }
    }

    /**
     * Loads the user whose id is stored under "string_user_key" into ApplicationStatic.user. Any
     * failure is printed and leaves that field unchanged.
     */
    public void fetchCurrentUser() {
        DatabaseHelper helper = null;
        try {
            String id = AP.getStringData(this, "string_user_key");
            helper = OpenHelperManager.getHelper(this, DatabaseHelper.class);
            User user = DatabaseUtils.fetchUser(helper, id);
            ApplicationStatic.user = user;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // Releases the helper only if one was obtained, pairing each getHelper with one
            // releaseHelper.
            if (helper != null) OpenHelperManager.releaseHelper();
        }
    }

    /**
     * Maps pager positions to fragments in the same order as the tabs icons. Positions 2 and 4
     * both create ProfileNewFragment.
     */
    public class TabsPagerAdapter extends FragmentPagerAdapter {
        public TabsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int index) {
            Fragment fragment;
            switch (index) {
                case 0:
                    fragment = HomeNoMapFragment.newInstance();
                    break;
                case 1:
                    fragment = CustomPlaceFragment.newInstance();
                    break;
                case 2:
                    fragment = ProfileNewFragment.newInstance();
                    break;
                case 3:
                    // Reads the launching intent directly rather than the messageCode field, so it
                    // still sees the code after moveToCorrectFargment has reset that field.
                    int mess = getIntent().getIntExtra("messageCode",-1);
                    switch (mess){
                        case 502:
                        case 503:
                            // A messageCode of 502 or 503 is passed to the fragment; any other
                            // value, including the -1 default, gives the plain instance.
                            return NotificationWrapperFragment.newInstance(mess);
                        default:
                            return NotificationWrapperFragment.newInstance();
                    }

                case 4:
                    fragment = ProfileNewFragment.newInstance();
                    break;
                default:
                    // Reached only for positions outside 0..4, which the pager does not request
                    // while getCount returns 5.
                    fragment = null;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Matches the five entries of tabs.
            return 5;
        }
    }

    /////////////////////////COUNT NOTI /////////////////////////

    private void loadListRequestMakeTrip() {
        GetListRequestMakeTripAPI.Request requestMakeTrip = new GetListRequestMakeTripAPI.Request();
        // Requests are fetched for the same stored user id that fetchCurrentUser uses.
        requestMakeTrip.userId = AP.getStringData(getApplicationContext(), "string_user_key");
        prepareGoLogic
                .getAllRequest(requestMakeTrip)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetListRequestMakeTripAPI.Response>() {
                    @Override
                    public void call(GetListRequestMakeTripAPI.Response response) {
                        // Example: three requests with one accepted give 2. An empty list gives 0,
                        // which hides the badge.
                        int countNotAccept = 0;
                        if (!ListUtils.isEmpty(response.requestList)) {
                            for (TripRequest tripRequest : response.requestList) {
                                if (!tripRequest.isAccepted()) {
                                    countNotAccept++;
                                }
                            }
                        }
                        // Posted back to this activity's ShowNumOfNotiEvent handler, and to any
                        // other subscriber.
                        EventBus.getDefault().post(new ShowNumOfNotiEvent(countNotAccept));
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }

    /**
     * Each incoming NotifTripRequest refreshes the badge count.
     */
    public void onEventMainThread(NotifTripRequest notifTripRequest) {
        loadListRequestMakeTrip();
    }

    public void onEventMainThread(final ShowNumOfNotiEvent showNumOfNotiEvent) {
        try {
            // The badge lives in tab 3's custom view. A missing tab or view throws, and the catch
            // below only prints the exception.
            TextView tvCount = (TextView) tabLayout.getTabAt(3).getCustomView().findViewById(R.id.tv_count);
            // A count of 4 shows "4"; zero or a negative count hides the badge completely.
            if (showNumOfNotiEvent.num > 0) {
                tvCount.setVisibility(View.VISIBLE);
                tvCount.setText(String.valueOf(showNumOfNotiEvent.num));
            } else {
                tvCount.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            default:
                break;
        }
        // After onBackPressed, the item is still passed to the superclass handler.
        return super.onOptionsItemSelected(item);
    }

    ///////// EVENT /////////
    public static class EventOnGoing {
        /**
         * Feed carried by this EventBus event.
         */
        public Feed feed;

        public EventOnGoing(Feed feed) {
            this.feed = feed;
        }
    }

    @Override protected void onResume() {
        super.onResume();
        try {
            // getTabAt returns null for an out-of-range position, so a bad saved index is skipped.
            if (tabLayout.getTabAt(currentTab) != null) {
                tabLayout.getTabAt(currentTab).select();
                LogUtil.e("tab select: " + currentTab);
            }
        } catch (Exception ex) {
            LogUtil.e("Cannot resume tab");
        }
        // Runs on every resume, so the badge is refreshed each time the screen returns.
        loadListRequestMakeTrip();
        // Acts on the launch message code at most once per creation, because the method resets it.
        moveToCorrectFargment();
        startAppIndexing();
    }

    private void startAppIndexing() {
        // Fixed fields with type 3; only the title changes between resumes.
        randomModel = new IndexingModel("mock_up_title", "startAddress", "endAddress", null, -1L,
                3);

        final Random random = new Random();
        // nextInt(4) returns 0 to 3, so one of the four title strings is used.
        final int num = random.nextInt(4);

        LogUtil.e("random num at TabBarActivity:" + num);

        switch (num) {
            case 0:
                randomModel.setTitle(getString(R.string.APP_INDEXING_GRABBIKE_ALTERNATIVE));
                break;
            case 1:
                randomModel.setTitle(getString(R.string.APP_INDEXING_UBER_ALTERNATIVE));
                break;
            case 2:
                randomModel.setTitle(getString(R.string.APP_INDEXING_PT_ALTERNATIVE));
                break;
            case 3:
                randomModel.setTitle(getString(R.string.APP_INDEXING_TAXI_ALTERNATIVE));
                break;
            default:
                randomModel.setTitle(getString(R.string.APP_INDEXING_GRABBIKE_ALTERNATIVE));
                break;
        }
        // The query string and title registered here must match the ones stopAppIndexing passes in
        // onPause.
        appIndexingWrapper.startAppIndexingWithWeb(IndexingModel.buildQueryString(randomModel), randomModel.getTitle());
    }

    private void stopAppIndexing() {
        // Uses the model stored by the preceding onResume, so the same query and title are
        // stopped.
        appIndexingWrapper.stopAppIndexingWithWeb(IndexingModel.buildQueryString(randomModel), randomModel.getTitle());
    }

    private void moveToCorrectFargment() {
        switch (messageCode) {
            // Code 509 opens EndTripActivity with the userId and tripId extras from the launching
            // intent; tripId is 0 when absent.
            case 509: // end trip
                Intent intent = new Intent(this, EndTripActivity.class);
                intent.putExtra("userId", getIntent().getStringExtra("userId"));
                intent.putExtra("tripId", getIntent().getLongExtra("tripId", 0));
                startActivity(intent);
                break;
            case 503:
            // Codes 502 and 503 jump to the notification tab, whose fragment reads the same code.
            case 502:
                tabLayout.getTabAt(3).select();
                break;
            default:
                break;
        }
        // Reset so that later resumes do not repeat the redirect.
        messageCode = -1;
    }

    @Override protected void onPause() {
        // Indexing stops before super.onPause, mirroring the start after super.onResume.
        stopAppIndexing();
        super.onPause();

    }

    /**
     * Swaps the fragment in R.id.container under tag. With addToBack set, the transaction goes on
     * the back stack without a name, so Back undoes it.
     */
    public void replaceFragment(Fragment fragment, String tag, boolean addToBack) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (addToBack) {
            transaction.addToBackStack(null);
        }
        transaction.replace(R.id.container, fragment, tag)
                .commit();
    }

    /***
     * =========================================================================
     * Back up recently saved data
     * =========================================================================
     */
    @Override
    protected void onStop() {
        super.onStop();
        // Saves recent data each time the activity stops.
        RecentSavedHelper.backupData(getApplicationContext());
    }
}
