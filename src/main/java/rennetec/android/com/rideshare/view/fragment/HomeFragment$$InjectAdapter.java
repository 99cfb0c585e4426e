/*
 * Supplies HomeFragment instances to a Dagger object graph and fills their homeLogic field. attach
 * must run before get or injectMembers, because it resolves the HomeLogic binding through the
 * Linker. getDependencies reports that binding as a members-injection dependency so the graph
 * links it. get builds a fragment with the no-argument constructor and then injects it.
 */
package rennetec.android.com.rideshare.view.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import rennetec.android.com.rideshare.logic.HomeLogic;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger Injector that injects the @Inject annotated fields in HomeFragment subclasses.
 */
public final class HomeFragment$$InjectAdapter extends Binding<HomeFragment> implements Provider<HomeFragment>, MembersInjector<HomeFragment> {

    private Binding<HomeLogic> homeLogic;

    public HomeFragment$$InjectAdapter() {
        // The first key names the provision binding and the "members/" key names the
        // members-injection binding. false marks it as not a singleton, so each get call makes a
        // new fragment.
        super("rennetec.android.com.rideshare.view.fragment.HomeFragment", "members/rennetec.android.com.rideshare.view.fragment.HomeFragment", false, HomeFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        this.homeLogic = (Binding<HomeLogic>) linker.requestBinding("rennetec.android.com.rideshare.logic.HomeLogic", HomeFragment.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(homeLogic);
    }

    @Override
    public HomeFragment get() {
        HomeFragment result = new HomeFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(HomeFragment object) {
        // homeLogic is null until attach has run, so calling this earlier throws
        // NullPointerException.
        object.homeLogic = homeLogic.get();
    }
}
