/*
 * Base fragment that cancels its collected Rx subscriptions when its view is destroyed and can tie
 * EventBus registration to resume and pause. Subclasses pass subscriptions to
 * addToSubscriptionList and set the flag to have the bus handled for them.
 */
package rennetec.android.com.rideshare.view.fragment;

import android.support.v4.app.Fragment;

import de.greenrobot.event.EventBus;

import rennetec.android.com.rideshare.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class RxSubscriptionAndEventBusEasyFragment extends Fragment {
	List<Subscription> lsSubscription = new ArrayList<>();
	private boolean handleBusAtPauseOrResume = false;

	public boolean isHandleBusAtPauseOrResume() {
		return handleBusAtPauseOrResume;
	}

	public void setHandleBusAtPauseOrResume(boolean handleBusAtPauseOrResume) {
		this.handleBusAtPauseOrResume = handleBusAtPauseOrResume;
	}
	public RxSubscriptionAndEventBusEasyFragment() {
	}
	
	protected void addToSubscriptionList(Subscription subscription){
		lsSubscription.add(subscription);
	}

	/**
	 * if not handle by your self
	 */
	@Override
	public void onResume(){
		super.onResume();
		// The isRegistered checks keep register and unregister from running twice for the same
		// fragment.
		if(handleBusAtPauseOrResume && !EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().register(this);
		}
	}
	
	@Override
	public void onPause(){
		if(handleBusAtPauseOrResume && EventBus.getDefault().isRegistered(this)){
			EventBus.getDefault().unregister(this);
		}
		super.onPause();
	}
	
	@Override
	public void onDestroyView(){
		// The list is never cleared, so a later pass meets the same subscriptions again;
		// checkAndUnsub skips nulls and those already unsubscribed.
		if (!ListUtils.isEmpty(lsSubscription))
			for (Subscription subscription : lsSubscription) {
				checkAndUnsub(subscription);
			}
		super.onDestroyView();
	}
	public void checkAndUnsub(Subscription subscription) {
		if (subscription != null && ! subscription.isUnsubscribed()) {
			subscription.unsubscribe();
		}
	}
}
