/*
 * Builds and injects SearchResultFragment for the Dagger object graph. attach must run first: it
 * looks up the bindings for the two logic classes and for the parent fragment's members. get
 * creates the fragment with its no-argument constructor and passes it to injectMembers.
 * injectMembers fills this class's two fields and then lets the parent binding fill the inherited
 * ones.
 */
package rennetec.android.com.rideshare.view.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import rennetec.android.com.rideshare.logic.CreatePlannedTripLogic;
import rennetec.android.com.rideshare.logic.SearchResultLogic;

import java.util.Set;

import javax.inject.Provider;

public final class SearchResultFragment$$InjectAdapter extends Binding<SearchResultFragment> implements Provider<SearchResultFragment>, MembersInjector<SearchResultFragment> {
  private Binding<CreatePlannedTripLogic> createPlannedTripLogic;
  private Binding<SearchResultLogic> searchResultLogic;
  private Binding<RxSubscriptionAndEventBusEasyFragment> supertype;

  public SearchResultFragment$$InjectAdapter() {
    // The provide key and the members key both name the fragment, and false marks the binding as
    // not a singleton, so each get call builds a new fragment.
    super("rennetec.android.com.rideshare.view.fragment.SearchResultFragment", "members/rennetec.android.com.rideshare.view.fragment.SearchResultFragment", false, SearchResultFragment.class);
  }

  @Override public void attach(Linker linker) {
    createPlannedTripLogic = (Binding<CreatePlannedTripLogic>) linker.requestBinding("rennetec.android.com.rideshare.logic.CreatePlannedTripLogic", SearchResultFragment.class, getClass().getClassLoader());
    searchResultLogic = (Binding<SearchResultLogic>) linker.requestBinding("rennetec.android.com.rideshare.logic.SearchResultLogic", SearchResultFragment.class, getClass().getClassLoader());
    // The parent is requested by its members key alone, because only its fields are injected and
    // never a whole instance.
    supertype = (Binding<RxSubscriptionAndEventBusEasyFragment>) linker.requestBinding("members/rennetec.android.com.rideshare.view.fragment.RxSubscriptionAndEventBusEasyFragment", SearchResultFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * All three bindings are members-injection dependencies; get needs none of its own because the
   * constructor takes no arguments.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(createPlannedTripLogic);
    injectMembersBindings.add(searchResultLogic);
    injectMembersBindings.add(supertype);
  }

  @Override public SearchResultFragment get() {
    SearchResultFragment result = new SearchResultFragment();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(SearchResultFragment object) {
    object.createPlannedTripLogic = createPlannedTripLogic.get();
    object.searchResultLogic = searchResultLogic.get();
    // Runs after this class's own fields are set, so the inherited fields are filled last.
    supertype.injectMembers(object);
  }

}
