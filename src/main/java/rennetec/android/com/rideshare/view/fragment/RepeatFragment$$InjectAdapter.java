package rennetec.android.com.rideshare.view.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import rennetec.android.com.rideshare.logic.repeat_plannedtrip.RepeatPlannedTripLogic;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for fields annotated with {@code @Inject}
 * in {@code
 * rennetec.android.com.rideshare.view.fragment.RepeatFragment}.
 */
public final class RepeatFragment$$InjectAdapter extends Binding<RepeatFragment>
    implements Provider<RepeatFragment>, MembersInjector<RepeatFragment> {

  /**
   * Injected fields. 
   */
  private Binding<RepeatPlannedTripLogic> repeatPlannedTripLogic;

/**
 * Both keys are the fully qualified class name, the second in its "members/" form for field
 * injection. false marks the binding as not a singleton, so each get() builds a new fragment.
 */
public RepeatFragment$$InjectAdapter() {
    super("rennetec.android.com.rideshare.view.fragment.RepeatFragment", "members/rennetec.android.com.rideshare.view.fragment.RepeatFragment", false, RepeatFragment.class);
  }

  /**
   * Used internally to link bindings/providers together at run time
   * according to their dependency graph.
   */
  @Override public void attach(Linker linker) {
    // The binding is resolved by this key string, so a renamed or moved RepeatPlannedTripLogic
    // must keep the string in step.
    repeatPlannedTripLogic = (Binding<RepeatPlannedTripLogic>) linker.requestBinding("rennetec.android.com.rideshare.logic.repeat_plannedtrip.RepeatPlannedTripLogic", RepeatFragment.class, getClass().getClassLoader());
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
    injectMembersBindings.add(repeatPlannedTripLogic);
  }

  /**
   * Returns the fully provisioned instance satisfying this binding.
   */
  @Override public RepeatFragment get() {
    RepeatFragment result = new RepeatFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects any {@code @Inject} annotated fields in the given instance,
   * satisfying the dependencies of {@code object}
   */
  @Override public void injectMembers(RepeatFragment object) {
    // Assigns the field directly, which requires the field to stay non-private.
    object.repeatPlannedTripLogic = repeatPlannedTripLogic.get();
  }

}
