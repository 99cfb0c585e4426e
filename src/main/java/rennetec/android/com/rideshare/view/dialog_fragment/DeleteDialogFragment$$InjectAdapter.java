package rennetec.android.com.rideshare.view.dialog_fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import rennetec.android.com.rideshare.logic.HomeLogic;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<DeleteDialogFragment>} used
 * to inject members on instances of {@link rennetec.android.com.rideshare.view.dialog_fragment.DeleteDialogFragment}.
 */
public final class DeleteDialogFragment$$InjectAdapter extends Binding<DeleteDialogFragment>
    implements Provider<DeleteDialogFragment>, MembersInjector<DeleteDialogFragment> {
  /**
   * Resolved in attach and read each time a fragment is injected.
   */
  private Binding<HomeLogic> homeLogic;

  public DeleteDialogFragment$$InjectAdapter() {
    // The key uses the fully qualified class name; the members key is prefixed with "members/".
    // false means instances are not shared as a singleton.
    super("rennetec.android.com.rideshare.view.dialog_fragment.DeleteDialogFragment", "members/rennetec.android.com.rideshare.view.dialog_fragment.DeleteDialogFragment", false, DeleteDialogFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependencies.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    // Looks up HomeLogic by its fully qualified name; DeleteDialogFragment is named as the
    // requester when the binding is missing.
    homeLogic = (Binding<HomeLogic>) linker.requestBinding("rennetec.android.com.rideshare.logic.HomeLogic", DeleteDialogFragment.class, getClass().getClassLoader());
  }

  /**
   * Returns the binding's dependencies via the
   * {@code getBindings} and {@code injectMembersBindings} parameters.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Declared as a members-injection dependency, since the fragment gets HomeLogic through a
    // field and not through a constructor.
    injectMembersBindings.add(homeLogic);
  }

  /**
   * Returns a fully-injected instance of this binding.
   */
  @Override
  public DeleteDialogFragment get() {
    DeleteDialogFragment result = new DeleteDialogFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects dependencies into the fields and methods of {@code object}.
   */
  @Override
  public void injectMembers(DeleteDialogFragment object) {
    // Writes the field directly, so homeLogic must not be private in DeleteDialogFragment.
    object.homeLogic = homeLogic.get();
  }

}
