/*
 * Supplies TripGoingFragment instances to the Dagger object graph and fills their gson and
 * progressTripLogic fields. The linker first calls attach, which resolves both dependency bindings
 * by their string keys. getDependencies then reports those bindings to the graph. get and
 * injectMembers read the bindings that attach set, so they can run only after linking.
 */
package rennetec.android.com.rideshare.view.fragment;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import rennetec.android.com.rideshare.logic.ProgressTripLogic;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class representing a compile-time generated class, TripGoingFragment$$InjectAdapter.
 */
public final class TripGoingFragment$$InjectAdapter extends Binding<TripGoingFragment>
  implements Provider<TripGoingFragment>, MembersInjector<TripGoingFragment> {
  /**
   * Null until attach runs, and injectMembers dereferences it without a check.
   */
  private Binding<Gson> gson;
  private Binding<ProgressTripLogic> progressTripLogic;

  public TripGoingFragment$$InjectAdapter() {
    // The first key is used to provide the type and the second to inject its members.
    // NOT_SINGLETON means get builds a new fragment on every call.
    super("rennetec.android.com.rideshare.view.fragment.TripGoingFragment", "members/rennetec.android.com.rideshare.view.fragment.TripGoingFragment", NOT_SINGLETON, TripGoingFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", TripGoingFragment.class, getClass().getClassLoader());
    progressTripLogic = (Binding<ProgressTripLogic>) linker.requestBinding("rennetec.android.com.rideshare.logic.ProgressTripLogic", TripGoingFragment.class, getClass().getClassLoader());
  }

  /**
   * Used internally to obtain dependency information.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings go into the members-injection set and the get set stays empty, because the
    // fragment's constructor takes no arguments and its dependencies are fields.
    injectMembersBindings.add(gson);
    injectMembersBindings.add(progressTripLogic);
  }

  @Override
  public TripGoingFragment get() {
    TripGoingFragment result = new TripGoingFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(TripGoingFragment object) {
    // Writes the package-private fields directly, so this class must stay in the fragment's
    // package.
    object.gson = gson.get();
    object.progressTripLogic = progressTripLogic.get();
  }

}
