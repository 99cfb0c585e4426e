/*
 * Dagger binding that builds AddDocumentFragment and fills its members. attach must run first: it
 * looks up the fragment's two logic bindings and BaseFragment's members binding by key string.
 * getDependencies reports all three as members-injection dependencies. get and injectMembers then
 * read from them, so calling either before attach meets null fields.
 */
package rennetec.android.com.rideshare.view.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import rennetec.android.com.rideshare.logic.AddDocumentLogic;
import rennetec.android.com.rideshare.logic.GetOrganizationsLogic;

import java.util.Set;

import javax.inject.Provider;

public final class AddDocumentFragment$$InjectAdapter extends Binding<AddDocumentFragment> implements Provider<AddDocumentFragment>, MembersInjector<AddDocumentFragment> {
    private Binding<AddDocumentLogic> addDocumentLogic;
    private Binding<GetOrganizationsLogic> getOrganizationsLogic;
    private Binding<BaseFragment> supertype;

    public AddDocumentFragment$$InjectAdapter() {
        // The arguments are the provide key, the members key, false for not a singleton (each get
        // builds a new fragment), and the class.
        super("rennetec.android.com.rideshare.view.fragment.AddDocumentFragment", "members/rennetec.android.com.rideshare.view.fragment.AddDocumentFragment", false, AddDocumentFragment.class);
    }

    public void attach(Linker linker) {
        this.addDocumentLogic = (Binding<AddDocumentLogic>) linker.requestBinding("rennetec.android.com.rideshare.logic.AddDocumentLogic", AddDocumentFragment.class, (getClass().getClassLoader()));
        this.getOrganizationsLogic = (Binding<GetOrganizationsLogic>) linker.requestBinding("rennetec.android.com.rideshare.logic.GetOrganizationsLogic", AddDocumentFragment.class, (getClass().getClassLoader()));
        // The two trailing flags ask for BaseFragment's members binding without requiring that
        // class to declare any injectable members.
        this.supertype = (Binding<BaseFragment>) linker.requestBinding("members/rennetec.android.com.rideshare.view.fragment.BaseFragment", AddDocumentFragment.class, (getClass().getClassLoader()), false, true);
    }

    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(this.addDocumentLogic);
        injectMembersBindings.add(this.getOrganizationsLogic);
        injectMembersBindings.add(this.supertype);
    }

    public AddDocumentFragment get() {
        AddDocumentFragment result = new AddDocumentFragment();
        injectMembers(result);
        return result;
    }

    public void injectMembers(AddDocumentFragment object) {
        object.addDocumentLogic = this.addDocumentLogic.get();
        object.getOrganizationsLogic = this.getOrganizationsLogic.get();
        // Supertype injection runs after the fragment's own fields, so any members BaseFragment
        // declares are filled last.
        this.supertype.injectMembers(object);
    }
}
