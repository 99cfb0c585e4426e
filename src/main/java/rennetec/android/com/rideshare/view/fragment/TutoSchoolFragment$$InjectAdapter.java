/*
 * Wires TutoSchoolFragment into a Dagger 1 object graph. attach asks the Linker for the
 * GetOrganizationsLogic binding and for the members binding of
 * RxSubscriptionAndEventBusEasyFragment, and getDependencies reports both as members-injection
 * dependencies. injectMembers fills the fragment's own field and then lets the supertype binding
 * inject the inherited members. get builds a fresh fragment with the no-argument constructor and
 * runs the same injection, so attach must run before either.
 */
package rennetec.android.com.rideshare.view.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import rennetec.android.com.rideshare.logic.GetOrganizationsLogic;

import java.util.Set;

import javax.inject.Provider;

public final class TutoSchoolFragment$$InjectAdapter extends Binding<TutoSchoolFragment> implements Provider<TutoSchoolFragment>, MembersInjector<TutoSchoolFragment> {
    private Binding<GetOrganizationsLogic> getOrganizationsLogic;
    private Binding<RxSubscriptionAndEventBusEasyFragment> supertype;

    public TutoSchoolFragment$$InjectAdapter() {
        // The first key is used for provision and the "members/" key for field injection; false
        // marks the binding as not a singleton.
        super("rennetec.android.com.rideshare.view.fragment.TutoSchoolFragment", "members/rennetec.android.com.rideshare.view.fragment.TutoSchoolFragment", false, TutoSchoolFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        getOrganizationsLogic = (Binding<GetOrganizationsLogic>)linker.requestBinding("rennetec.android.com.rideshare.logic.GetOrganizationsLogic", TutoSchoolFragment.class, getClass().getClassLoader());
        // The members-only key asks just for field injection of the parent class, so its inherited
        // fields get filled on this same instance rather than a second object.
        supertype = (Binding<RxSubscriptionAndEventBusEasyFragment>)linker.requestBinding("members/rennetec.android.com.rideshare.view.fragment.RxSubscriptionAndEventBusEasyFragment", TutoSchoolFragment.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(getOrganizationsLogic);
        injectMembersBindings.add(supertype);
    }

    @Override
    public TutoSchoolFragment get() {
        TutoSchoolFragment result = new TutoSchoolFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(TutoSchoolFragment object) {
        object.getOrganizationsLogic = getOrganizationsLogic.get();
        supertype.injectMembers(object);
    }

}
