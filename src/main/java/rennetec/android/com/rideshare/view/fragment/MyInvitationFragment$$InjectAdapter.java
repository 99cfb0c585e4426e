/*
 * Dagger binding that creates a MyInvitationFragment and fills its PrepareGoLogic field. The
 * linker calls attach first to resolve the PrepareGoLogic binding. After that, get builds a
 * fragment and injectMembers fills it, either on a new instance or on one the system already
 * built.
 */
package rennetec.android.com.rideshare.view.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import rennetec.android.com.rideshare.logic.PrepareGoLogic;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for {@code rennetec.android.com.rideshare.view.fragment.MyInvitationFragment}
 */
public final class MyInvitationFragment$$InjectAdapter extends Binding<MyInvitationFragment>
    implements Provider<MyInvitationFragment>, MembersInjector<MyInvitationFragment> {
  /**
   * Stays null until attach runs, so injectMembers works only on a linked binding.
   */
  private Binding<PrepareGoLogic> prepareGoLogic;

  public MyInvitationFragment$$InjectAdapter() {
    // The false flag marks this binding as not a singleton, so each get call returns a new
    // fragment.
    super("rennetec.android.com.rideshare.view.fragment.MyInvitationFragment",
        "members/rennetec.android.com.rideshare.view.fragment.MyInvitationFragment", false,
        MyInvitationFragment.class);
  }

  @Override
  @SuppressWarnings("unchecked")
  public void attach(Linker linker) {
    prepareGoLogic = (Binding<PrepareGoLogic>) linker.requestBinding("rennetec.android.com.rideshare.logic.PrepareGoLogic",
        MyInvitationFragment.class, getClass().getClassLoader());
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Listed as a members dependency rather than a get dependency because the value goes into a
    // field, not a constructor argument.
    injectMembersBindings.add(prepareGoLogic);
  }

  @Override
  public MyInvitationFragment get() {
    // Uses the no-argument constructor and then runs field injection, so get and injectMembers
    // yield the same result.
    MyInvitationFragment result = new MyInvitationFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MyInvitationFragment object) {
    object.prepareGoLogic = prepareGoLogic.get();
  }

}
