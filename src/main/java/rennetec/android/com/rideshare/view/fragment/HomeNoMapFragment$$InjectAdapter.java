/*
 * Supplies HomeNoMapFragment instances to the dependency graph. attach looks up the HomeLogic
 * binding and the members binding of MessageBoxFragment, and getDependencies reports both as
 * member-injection dependencies. get builds a fragment with the no-argument constructor and then
 * fills its fields through injectMembers. attach must run before get or injectMembers, because
 * both binding fields stay null until then.
 */
package rennetec.android.com.rideshare.view.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import rennetec.android.com.rideshare.logic.HomeLogic;

import java.util.Set;

import javax.inject.Provider;

public final class HomeNoMapFragment$$InjectAdapter extends Binding<HomeNoMapFragment> implements Provider<HomeNoMapFragment>, MembersInjector<HomeNoMapFragment> {
  private Binding<HomeLogic> homeLogic;
  private Binding<MessageBoxFragment> supertype;

  public HomeNoMapFragment$$InjectAdapter() {
    // The first key is the provide key and the second the members key. false marks the binding as
    // not a singleton, and the class is recorded as the one requiring it.
    super("rennetec.android.com.rideshare.view.fragment.HomeNoMapFragment", "members/rennetec.android.com.rideshare.view.fragment.HomeNoMapFragment", false, HomeNoMapFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    homeLogic = (Binding<HomeLogic>) linker.requestBinding("rennetec.android.com.rideshare.logic.HomeLogic", HomeNoMapFragment.class, getClass().getClassLoader());
    // The members-only key asks just for the parent class's field injection, so injectMembers can
    // chain up to MessageBoxFragment without constructing one.
    supertype = (Binding<MessageBoxFragment>) linker.requestBinding("members/rennetec.android.com.rideshare.view.fragment.MessageBoxFragment", HomeNoMapFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(homeLogic);
    injectMembersBindings.add(supertype);
  }

  @Override
  public HomeNoMapFragment get() {
    HomeNoMapFragment result = new HomeNoMapFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(HomeNoMapFragment object) {
    object.homeLogic = homeLogic.get();
    // Parent fields are filled after homeLogic, through the superclass binding.
    supertype.injectMembers(object);
  }
}
