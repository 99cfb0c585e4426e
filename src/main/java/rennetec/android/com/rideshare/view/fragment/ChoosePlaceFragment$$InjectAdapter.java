/*
 * Creates ChoosePlaceFragment instances and fills their geocodeLogic field from the dependency
 * graph. attach asks the linker for the GeocodeLogic binding, and getDependencies reports it as a
 * members-injection dependency. get and injectMembers then read a value from that binding. attach
 * must therefore run before either of them, since the geocodeLogic binding field stays null until
 * then.
 */
package rennetec.android.com.rideshare.view.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import rennetec.android.com.rideshare.logic.GeocodeLogic;

import java.util.Set;

import javax.inject.Provider;

public final class ChoosePlaceFragment$$InjectAdapter extends Binding<ChoosePlaceFragment> implements Provider<ChoosePlaceFragment>, MembersInjector<ChoosePlaceFragment> {
  private Binding<GeocodeLogic> geocodeLogic;

  public ChoosePlaceFragment$$InjectAdapter() {
    // Registers the provider key, the members key, a non-singleton flag and the class; being
    // non-singleton, each get() builds a new fragment.
    super("rennetec.android.com.rideshare.view.fragment.ChoosePlaceFragment", "members/rennetec.android.com.rideshare.view.fragment.ChoosePlaceFragment", false, ChoosePlaceFragment.class);
  }

  /**
   * Requests the binding for {@code GeocodeLogic} from the linker.
   */
  @Override public void attach(Linker linker) {
    geocodeLogic = (Binding<GeocodeLogic>) linker.requestBinding("rennetec.android.com.rideshare.logic.GeocodeLogic", ChoosePlaceFragment.class, getClass().getClassLoader());
  }

  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Only the members set is filled, because get() uses the no-argument constructor and needs
    // nothing else.
    injectMembersBindings.add(geocodeLogic);
  }

  /**
   * Constructs a new {@code ChoosePlaceFragment} and injects its members.
   */
  @Override public ChoosePlaceFragment get() {
    ChoosePlaceFragment result = new ChoosePlaceFragment();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the {@code geocodeLogic} field of {@code ChoosePlaceFragment}.
   */
  @Override public void injectMembers(ChoosePlaceFragment object) {
    object.geocodeLogic = geocodeLogic.get();
  }

}
