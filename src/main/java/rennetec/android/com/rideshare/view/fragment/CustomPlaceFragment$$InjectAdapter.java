package rennetec.android.com.rideshare.view.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import rennetec.android.com.rideshare.logic.GetHubbaEventLogic;
import rennetec.android.com.rideshare.logic.SearchPlaceLogic;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code rennetec.android.com.rideshare.view.fragment.CustomPlaceFragment}
 */
public final class CustomPlaceFragment$$InjectAdapter extends Binding<CustomPlaceFragment>
    implements Provider<CustomPlaceFragment>, MembersInjector<CustomPlaceFragment> {
  private Binding<GetHubbaEventLogic> getHubbaEventLogic;
  private Binding<SearchPlaceLogic> searchPlaceLogic;

  /**
   * Registered under both the provider key and the members key. false means each get() returns a
   * new instance.
   */
  public CustomPlaceFragment$$InjectAdapter() {
    super("rennetec.android.com.rideshare.view.fragment.CustomPlaceFragment", "members/rennetec.android.com.rideshare.view.fragment.CustomPlaceFragment", false, CustomPlaceFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    // Both logic bindings are resolved by class name, and a missing one is reported against
    // CustomPlaceFragment.
    getHubbaEventLogic = (Binding) linker.requestBinding("rennetec.android.com.rideshare.logic.GetHubbaEventLogic", CustomPlaceFragment.class, getClass().getClassLoader());
    searchPlaceLogic = (Binding) linker.requestBinding("rennetec.android.com.rideshare.logic.SearchPlaceLogic", CustomPlaceFragment.class, getClass().getClassLoader());
  }

  /**
   * Used internally to collect dependencies for members injections.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // These are member-injection dependencies only, because the fragment is built through its
    // no-argument constructor.
    injectMembersBindings.add(getHubbaEventLogic);
    injectMembersBindings.add(searchPlaceLogic);
  }

  /**
   * Returns the fully provisioned instance satisfying the contract for
   * {@code Provider<CustomPlaceFragment>}.
   */
  @Override
  public CustomPlaceFragment get() {
    CustomPlaceFragment result = new CustomPlaceFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the contract for {@code MembersInjector<CustomPlaceFragment>}.
   */
  @Override
  public void injectMembers(CustomPlaceFragment object) {
    object.getHubbaEventLogic = getHubbaEventLogic.get();
    object.searchPlaceLogic = searchPlaceLogic.get();
  }

}
