package rennetec.android.com.rideshare.view.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import rennetec.android.com.rideshare.R;
import rennetec.android.com.rideshare.entities.api.GetUnreadNumberAPI;
import rennetec.android.com.rideshare.helper.AP;
import rennetec.android.com.rideshare.logic.GetUnreadNumberLogic;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * Base of the tab screens whose top bar holds the chat icon (home, profile, activity). On each
 * resume it asks how many chat messages the stored user has not read and shows the number on the
 * icon, hidden at 0. The subclasses inject its fields along with their own before onResume. It
 * does not register on EventBus: HomeNoMapFragment registers itself in onCreate, and EventBus
 * throws on a second registration.
 */
public class MessageBoxFragment extends RxSubscriptionAndEventBusEasyFragment {

    @InjectView(R.id.tv_unread_number)
    TextView tvUnreadNumber;

    @Inject
    GetUnreadNumberLogic getUnreadNumberLogic;

    @Override
    public void onResume() {
        super.onResume();
        loadUnreadNumber();
    }

    private void loadUnreadNumber() {
        GetUnreadNumberAPI.Request request = new GetUnreadNumberAPI.Request(AP.getStringData(getActivity(), "string_user_key"));
        // Unsubscribed in onDestroyView, so the answer never reaches a destroyed view.
        Subscription subscription = getUnreadNumberLogic.getUnreadNumber(request)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<GetUnreadNumberAPI.Response>() {
                    @Override
                    public void call(GetUnreadNumberAPI.Response response) {
                        showUnreadNumber(response.getNumber());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // The badge keeps its last state when the count cannot be loaded.
                        throwable.printStackTrace();
                    }
                });
        addToSubscriptionList(subscription);
    }

    private void showUnreadNumber(int number) {
        if (number > 0) {
            tvUnreadNumber.setText(String.valueOf(number));
            tvUnreadNumber.setVisibility(View.VISIBLE);
        } else {
            tvUnreadNumber.setVisibility(View.GONE);
        }
    }
}
