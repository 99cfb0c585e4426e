/*
 * Dagger binding that builds UpdateDocumentFragment instances and fills their injected fields.
 * attach runs first and asks the linker for the bindings behind the two logic fields and the
 * parent fragment's members. getDependencies then reports them to the graph. get and injectMembers
 * use them only after linking is done.
 */
package rennetec.android.com.rideshare.view.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import rennetec.android.com.rideshare.logic.AddDocumentLogic;
import rennetec.android.com.rideshare.logic.GetOrganizationsLogic;

import java.util.Set;

import javax.inject.Provider;

/**
 * Binding for {@link rennetec.android.com.rideshare.view.fragment.UpdateDocumentFragment}.
 */
public final class UpdateDocumentFragment$$InjectAdapter extends Binding<UpdateDocumentFragment>
        implements Provider<UpdateDocumentFragment>, MembersInjector<UpdateDocumentFragment> {
  private Binding<AddDocumentLogic> addDocumentLogic;
  private Binding<GetOrganizationsLogic> getOrganizationsLogic;
  private Binding<RxSubscriptionAndEventBusEasyFragment> supertype;

  /**
   * The first key names the provided type and the second, prefixed with "members/", names
   * members-only injection. The false flag means this binding is not a singleton, so each get call
   * builds a new fragment.
   */
  public UpdateDocumentFragment$$InjectAdapter() {
    super("rennetec.android.com.rideshare.view.fragment.UpdateDocumentFragment", "members/rennetec.android.com.rideshare.view.fragment.UpdateDocumentFragment", false, UpdateDocumentFragment.class);
  }

  @Override
  public void attach(Linker linker) {
    addDocumentLogic = (Binding<AddDocumentLogic>) linker.requestBinding("rennetec.android.com.rideshare.logic.AddDocumentLogic", UpdateDocumentFragment.class, getClass().getClassLoader());
    getOrganizationsLogic = (Binding<GetOrganizationsLogic>) linker.requestBinding("rennetec.android.com.rideshare.logic.GetOrganizationsLogic", UpdateDocumentFragment.class, getClass().getClassLoader());
    // The "members/" key requests only the parent's field injection, not a way to construct it,
    // because this adapter creates the object itself.
    supertype = (Binding<RxSubscriptionAndEventBusEasyFragment>) linker.requestBinding("members/rennetec.android.com.rideshare.view.fragment.RxSubscriptionAndEventBusEasyFragment", UpdateDocumentFragment.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // All three go into the members set and none into getBindings, because construction uses the
    // no-argument constructor and needs no injected parameters.
    injectMembersBindings.add(addDocumentLogic);
    injectMembersBindings.add(getOrganizationsLogic);
    injectMembersBindings.add(supertype);
  }

  @Override
  public UpdateDocumentFragment get() {
    // The fragment is built first and then injected. Its fields are therefore unset until
    // injectMembers returns.
    UpdateDocumentFragment result = new UpdateDocumentFragment();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(UpdateDocumentFragment object) {
    // This class's own fields are filled before the parent's fields are delegated to the supertype
    // binding.
    object.addDocumentLogic = addDocumentLogic.get();
    object.getOrganizationsLogic = getOrganizationsLogic.get();
    supertype.injectMembers(object);
  }

}
