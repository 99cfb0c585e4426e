package rennetec.android.com.rideshare.view.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import rennetec.android.com.rideshare.logic.PrepareGoLogic;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class representing dependency injection meta data of the
 * {@link rennetec.android.com.rideshare.view.fragment.ParingResultAfterPostPlannedTripFragment} class.
 *
 * This class is generated per {@code Inject} annotation usage by the Dagger
 * annotation processor
 *
 */
public final class ParingResultAfterPostPlannedTripFragment$$InjectAdapter extends Binding<ParingResultAfterPostPlannedTripFragment> implements Provider<ParingResultAfterPostPlannedTripFragment>, MembersInjector<ParingResultAfterPostPlannedTripFragment> {
  /**
   * Both bindings are resolved in attach and stay null until the linker has run.
   */
  private Binding<PrepareGoLogic> prepareGoLogic;
  private Binding<RxSubscriptionAndEventBusEasyFragment> supertype;

  public ParingResultAfterPostPlannedTripFragment$$InjectAdapter() {
    // The first key is for providing instances and the second for members injection. False means
    // instances are not singletons.
    super("rennetec.android.com.rideshare.view.fragment.ParingResultAfterPostPlannedTripFragment", "members/rennetec.android.com.rideshare.view.fragment.ParingResultAfterPostPlannedTripFragment", false, ParingResultAfterPostPlannedTripFragment.class);
  }

  /**
   * {@inheritDoc}
   *
   * <p>This method is invoked by the Dagger framework during injector
   * creation. An implementation of this method should call
   * {LinkerRequestBinding} for all dependencies required to create
   * the annotated class.
   */
  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    prepareGoLogic = (Binding<PrepareGoLogic>) linker.requestBinding("rennetec.android.com.rideshare.logic.PrepareGoLogic", ParingResultAfterPostPlannedTripFragment.class, getClass().getClassLoader());
    // The base class is requested as a members-only binding so its own injected fields, such as
    // the subscription list holder, get filled. The flags mark it as not needing injections of its
    // own and as a library binding.
    supertype = (Binding<RxSubscriptionAndEventBusEasyFragment>) linker.requestBinding("members/rennetec.android.com.rideshare.view.fragment.RxSubscriptionAndEventBusEasyFragment", ParingResultAfterPostPlannedTripFragment.class, getClass().getClassLoader(), false, true);
  }

  /**
   * {@inheritDoc}
   *
   * <p>This method is invoked by the Dagger framework during injector
   * creation. An implementation of this method should add all non-static
   * parameter bindings required to create the annotated class to the
   * parameter set.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only members bindings are listed. get() uses the no-argument constructor, so there are no
    // constructor dependencies.
    injectMembersBindings.add(prepareGoLogic);
    injectMembersBindings.add(supertype);
  }

  /**
   * {@inheritDoc}
   *
   * <p>This method provides for constructing objects for the parent type {@link Provider}
   */
  @Override
  public ParingResultAfterPostPlannedTripFragment get() {
    ParingResultAfterPostPlannedTripFragment result = new ParingResultAfterPostPlannedTripFragment();
    // Builds with the no-argument constructor, then fills fields exactly as a plain members
    // injection would.
    injectMembers(result);
    return result;
  }

  /**
   * {@inheritDoc}
   *
   * <p>This method provides for injecting members of the parent type {@link MembersInjector}
   */
  @Override
  public void injectMembers(ParingResultAfterPostPlannedTripFragment object) {
    // prepareGoLogic is set first, then the base class's fields. All are set before onCreate
    // continues past the inject call.
    object.prepareGoLogic = prepareGoLogic.get();
    supertype.injectMembers(object);
  }

}
