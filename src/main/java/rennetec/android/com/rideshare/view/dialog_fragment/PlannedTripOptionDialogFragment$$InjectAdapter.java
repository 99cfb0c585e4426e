/*
 * Dagger binding that builds PlannedTripOptionDialogFragment instances and fills their homeLogic
 * field. attach must run first: it asks the linker for the HomeLogic binding. getDependencies
 * reports that binding as needed only for members injection. get() creates a fragment with the
 * no-argument constructor and then calls injectMembers, which takes a HomeLogic from the resolved
 * binding.
 */
package rennetec.android.com.rideshare.view.dialog_fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import rennetec.android.com.rideshare.logic.HomeLogic;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class for Dagger to inject the PlannedTripOptionDialogFragment.
 */
public final class PlannedTripOptionDialogFragment$$InjectAdapter extends Binding<PlannedTripOptionDialogFragment> implements Provider<PlannedTripOptionDialogFragment>, MembersInjector<PlannedTripOptionDialogFragment> {
  private Binding<HomeLogic> homeLogic;

  public PlannedTripOptionDialogFragment$$InjectAdapter() {
    // The false flag marks this binding as not a singleton, so each get() call returns a new
    // fragment.
    super("rennetec.android.com.rideshare.view.dialog_fragment.PlannedTripOptionDialogFragment", "members/rennetec.android.com.rideshare.view.dialog_fragment.PlannedTripOptionDialogFragment", false, PlannedTripOptionDialogFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    homeLogic = (Binding<HomeLogic>) linker.requestBinding("rennetec.android.com.rideshare.logic.HomeLogic", PlannedTripOptionDialogFragment.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(homeLogic);
  }

  @Override
  public PlannedTripOptionDialogFragment get() {
    PlannedTripOptionDialogFragment result = new PlannedTripOptionDialogFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(PlannedTripOptionDialogFragment object) {
    // This reads the field set in attach, so calling it before linking throws a
    // NullPointerException.
    object.homeLogic = homeLogic.get();
  }

}
