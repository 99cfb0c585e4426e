package rennetec.android.com.rideshare.view.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import rennetec.android.com.rideshare.logic.GetOrganizationsLogic;

import java.util.Set;

import javax.inject.Provider;

/**
 * A class representing dependency injection meta data of the
 * {@link rennetec.android.com.rideshare.view.fragment.OrganizationFragment} class.
 *
 * This class is generated per {@code Inject} annotation usage by the Dagger
 * annotation processor
 *
 */
public final class OrganizationFragment$$InjectAdapter extends Binding<OrganizationFragment> implements Provider<OrganizationFragment>, MembersInjector<OrganizationFragment> {
  /**
   * Both bindings are resolved in attach and stay null until the linker has run.
   */
  private Binding<GetOrganizationsLogic> getOrganizationsLogic;
  private Binding<RxSubscriptionAndEventBusEasyFragment> supertype;

  public OrganizationFragment$$InjectAdapter() {
    // The first key is for providing instances and the second for members injection. False means
    // instances are not singletons.
    super("rennetec.android.com.rideshare.view.fragment.OrganizationFragment", "members/rennetec.android.com.rideshare.view.fragment.OrganizationFragment", false, OrganizationFragment.class);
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
    getOrganizationsLogic = (Binding<GetOrganizationsLogic>) linker.requestBinding("rennetec.android.com.rideshare.logic.GetOrganizationsLogic", OrganizationFragment.class, getClass().getClassLoader());
    // The base class is requested as a members-only binding so its own injected fields get filled.
    // The two flags mark it as not needing injections of its own and as a library binding.
    supertype = (Binding<RxSubscriptionAndEventBusEasyFragment>) linker.requestBinding("members/rennetec.android.com.rideshare.view.fragment.RxSubscriptionAndEventBusEasyFragment", OrganizationFragment.class, getClass().getClassLoader(), false, true);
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
    injectMembersBindings.add(getOrganizationsLogic);
    injectMembersBindings.add(supertype);
  }

  /**
   * {@inheritDoc}
   *
   * <p>This method provides for constructing objects for the parent type {@link Provider}
   */
  @Override
  public OrganizationFragment get() {
    OrganizationFragment result = new OrganizationFragment();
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
  public void injectMembers(OrganizationFragment object) {
    // This class's field is set first, then the base class's fields. Both are done before the
    // fragment is used.
    object.getOrganizationsLogic = getOrganizationsLogic.get();
    supertype.injectMembers(object);
  }

}
