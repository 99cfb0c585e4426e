package rennetec.android.com.rideshare.view.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import rennetec.android.com.rideshare.logic.SearchPlaceLogic;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for fields annotated with {@code @Inject}
 * in {@code
 * rennetec.android.com.rideshare.view.fragment.SearchPlaceFragment}.
 */
public final class SearchPlaceFragment$$InjectAdapter extends Binding<SearchPlaceFragment>
    implements Provider<SearchPlaceFragment>, MembersInjector<SearchPlaceFragment> {

  /**
   * Injected fields. 
   */
  private Binding<SearchPlaceLogic> searchPlaceLogic;

/**
 * Both keys are the fully qualified class name, the second in its "members/" form for field
 * injection. false marks the binding as not a singleton, so each get() builds a new fragment.
 */
public SearchPlaceFragment$$InjectAdapter() {
    super("rennetec.android.com.rideshare.view.fragment.SearchPlaceFragment", "members/rennetec.android.com.rideshare.view.fragment.SearchPlaceFragment", false, SearchPlaceFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    // The binding is resolved by this key string, so a renamed or moved SearchPlaceLogic must keep
    // the string in step.
    searchPlaceLogic = (Binding<SearchPlaceLogic>) linker.requestBinding("rennetec.android.com.rideshare.logic.SearchPlaceLogic", SearchPlaceFragment.class, getClass().getClassLoader());
  }

  /**
   * Used internally to collect dependencies.
   * Returns an unordered set of the transitive dependencies for this binding.
   *
   * @param getBindings a set to which {@code getBindings()} dependencies can added.
   * @param injectMembersBindings a set to which {@code injectMembers()} dependencies can added.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only members-injection dependencies are listed, since the fragment is built with its
    // no-argument constructor.
    injectMembersBindings.add(searchPlaceLogic);
  }

  /**
   * Returns the fully provisioned instance satisfying this binding.
   */
  @Override public SearchPlaceFragment get() {
    SearchPlaceFragment result = new SearchPlaceFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the dependencies of {@code object}
   */
  @Override public void injectMembers(SearchPlaceFragment object) {
    // Assigns the field directly, which requires the field to stay non-private.
    object.searchPlaceLogic = searchPlaceLogic.get();
  }

}
