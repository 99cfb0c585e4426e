package rennetec.android.com.rideshare.view.fragment;

import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import rennetec.android.com.rideshare.logic.CreatePlannedTripLogic;

import java.util.Set;

import javax.inject.Provider;

public final class PreviewFragment$$InjectAdapter extends Binding<PreviewFragment> implements Provider<PreviewFragment>, MembersInjector<PreviewFragment> {
  private Binding<Gson> gson;
  private Binding<CreatePlannedTripLogic> createPlannedTripLogic;

  public PreviewFragment$$InjectAdapter() {
    // The provide key and the members key are both the class name, and false means a new fragment
    // is made each time.
    super("rennetec.android.com.rideshare.view.fragment.PreviewFragment", "members/rennetec.android.com.rideshare.view.fragment.PreviewFragment", false, PreviewFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @SuppressWarnings("unchecked")
  @Override public void attach(Linker linker) {
    // The string keys have to match the field types exactly, or linking fails to find the
    // bindings.
    gson = (Binding<Gson>) linker.requestBinding("com.google.gson.Gson", PreviewFragment.class, getClass().getClassLoader());
    createPlannedTripLogic = (Binding<CreatePlannedTripLogic>) linker.requestBinding("rennetec.android.com.rideshare.logic.CreatePlannedTripLogic", PreviewFragment.class, getClass().getClassLoader());
  }

  /**
   * Used internally to obtain dependency information, such as for cyclical
   * graph detection.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only members-injection dependencies are listed, because the fragment is built with its
    // no-arg constructor.
    injectMembersBindings.add(gson);
    injectMembersBindings.add(createPlannedTripLogic);
  }

  /**
   * Returns a provided instance, injecting its dependencies if not already injected.
   */
  @Override public PreviewFragment get() {
    PreviewFragment result = new PreviewFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@literal @}{@code Inject} annotated fields in the given instance,
   * not including injectable fields inherited from its superclass.
   */
  @Override public void injectMembers(PreviewFragment object) {
    // The fields are package-private so this adapter, in the same package, can assign them.
    object.gson = gson.get();
    object.createPlannedTripLogic = createPlannedTripLogic.get();
  }

}
