package rennetec.android.com.rideshare.view.fragment;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import rennetec.android.com.rideshare.logic.CreateTripLogic;
import rennetec.android.com.rideshare.utils.AppIndexingWrapper;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code dagger.MembersInjector} implementation that injects the
 * dependencies of {@code TimeFragment} when requested.
 *
 * @see dagger.MembersInjector
 */
public final class TimeFragment$$InjectAdapter extends Binding<TimeFragment> implements Provider<TimeFragment>, MembersInjector<TimeFragment> {

	/**
	 * Resolved in attach() and read in injectMembers(), so attach must run first.
	 */
	private Binding<CreateTripLogic> createTripLogic;

	private Binding<AppIndexingWrapper> appIndexingWrapper;

	/**
	 * Members binding of the supertype of {@code TimeFragment}
	 */
	private Binding<BaseCreatePlannedTripFragment> supertype;

	/**
	 * Creates the binding for {@code TimeFragment}.
	 */
	public TimeFragment$$InjectAdapter() {
		// Keys for providing the fragment and for injecting its members. The fragment is not a
		// singleton.
		super("rennetec.android.com.rideshare.view.fragment.TimeFragment",
			  "members/rennetec.android.com.rideshare.view.fragment.TimeFragment",
			  false,
			  TimeFragment.class);
	}

	/**
	 * Registers the dependencies needed for instances of {@code TimeFragment} to be constructed and injected into.
	 *
	 * @param linker
	 *            The {@code Linker} used to find and register bindings.
	 */
	@Override
	public void attach(Linker linker) {
		createTripLogic = (Binding<CreateTripLogic>) linker.requestBinding("rennetec.android.com.rideshare.logic.CreateTripLogic",
			TimeFragment.class,
			getClass().getClassLoader());
		appIndexingWrapper = (Binding<AppIndexingWrapper>) linker.
				requestBinding("rennetec.android.com.rideshare.utils.AppIndexingWrapper", TimeFragment.class,
						getClass().getClassLoader());
		// Members binding of the base fragment, so its own @Inject fields are filled as well.
		supertype = (Binding<BaseCreatePlannedTripFragment>)
				linker.requestBinding("members/rennetec.android.com.rideshare.view.fragment.BaseCreatePlannedTripFragment",
						TimeFragment.class, getClass().getClassLoader(), false, true);
	}

	/**
	 * Adds the bindings this class depends on to the given sets.
	 *
	 * @param getBindings The set of bindings needed for construction.
	 * @param injectMembersBindings The set to which the members bindings will be added.
	 */
	@Override
	public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
		// Only members bindings are needed, because construction uses the no-argument constructor
		// and takes no bindings.
		injectMembersBindings.add(createTripLogic);
		injectMembersBindings.add(appIndexingWrapper);
		injectMembersBindings.add(supertype);
	}

	/**
	 * Returns a fully constructed instance of {@code TimeFragment}. This method is a provider for {@code TimeFragment}.
	 *
	 * @return A fully constructed instance of {@code TimeFragment}.
	 */
	@Override
	public TimeFragment get() {
		// Built with the no-argument constructor, then given its members.
		TimeFragment result = new TimeFragment();
		injectMembers(result);
		return result;
	}

	/**
	 * Injects the dependencies of {@code object}.
	 * @param object An instance of {@code TimeFragment} into which the dependencies will be injected.
	 */
	@Override
	public void injectMembers(TimeFragment object) {
		object.createTripLogic = createTripLogic.get();
		object.appIndexingWrapper = appIndexingWrapper.get();
		// Supertype members are injected after this class's two fields.
		supertype.injectMembers(object);
	}
}
