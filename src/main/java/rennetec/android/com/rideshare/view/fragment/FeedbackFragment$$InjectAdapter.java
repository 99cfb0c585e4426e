/*
 * Supplies FeedbackFragment instances to the Dagger graph and fills their injected fields. attach
 * resolves a SendFeedbackLogic binding and the members binding of
 * RxSubscriptionAndEventBusEasyFragment. getDependencies reports both as members-injection
 * dependencies, and injectMembers reads them. attach must have run before get or injectMembers, or
 * the bindings are null.
 */
package rennetec.android.com.rideshare.view.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import rennetec.android.com.rideshare.logic.SendFeedbackLogic;

import java.util.Set;

import javax.inject.Provider;

public final class FeedbackFragment$$InjectAdapter extends Binding<FeedbackFragment> implements Provider<FeedbackFragment>, MembersInjector<FeedbackFragment> {
    private Binding<SendFeedbackLogic> sendFeedbackLogic;
    private Binding<RxSubscriptionAndEventBusEasyFragment> supertype;

    public FeedbackFragment$$InjectAdapter() {
        // Not a singleton (false), so each get() constructs a new fragment.
        super("rennetec.android.com.rideshare.view.fragment.FeedbackFragment", "members/rennetec.android.com.rideshare.view.fragment.FeedbackFragment", false, FeedbackFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        sendFeedbackLogic = (Binding<SendFeedbackLogic>) linker.requestBinding("rennetec.android.com.rideshare.logic.SendFeedbackLogic", FeedbackFragment.class, getClass().getClassLoader());
        // Requested as a members-only, library binding that may have no injections of its own.
        supertype = (Binding<RxSubscriptionAndEventBusEasyFragment>) linker.requestBinding("members/rennetec.android.com.rideshare.view.fragment.RxSubscriptionAndEventBusEasyFragment", FeedbackFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(sendFeedbackLogic);
        injectMembersBindings.add(supertype);
    }

    @Override
    public FeedbackFragment get() {
        FeedbackFragment result = new FeedbackFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(FeedbackFragment object) {
        // The logic field is set before the superclass binding injects the inherited fields of the
        // same object.
        object.sendFeedbackLogic = sendFeedbackLogic.get();
        supertype.injectMembers(object);
    }

}
