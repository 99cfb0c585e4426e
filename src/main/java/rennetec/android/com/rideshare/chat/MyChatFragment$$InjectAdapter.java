/*
 * Supplies MyChatFragment instances and fills their chatLogic and updateReadConversationLogic
 * fields from a Dagger linker. attach looks up both bindings by class name. It must run before get
 * or injectMembers, because those two read the bindings. getDependencies reports both bindings as
 * members-injection dependencies. get builds a fragment with the no-argument constructor and then
 * injects it.
 */
package rennetec.android.com.rideshare.chat;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import rennetec.android.com.rideshare.logic.ChatLogic;
import rennetec.android.com.rideshare.logic.UpdateReadConversationLogic;

import java.util.Set;

import javax.inject.Provider;

public final class MyChatFragment$$InjectAdapter extends Binding<MyChatFragment> implements Provider<MyChatFragment>, MembersInjector<MyChatFragment> {
    private Binding<ChatLogic> chatLogic;
    private Binding<UpdateReadConversationLogic> updateReadConversationLogic;

    public MyChatFragment$$InjectAdapter() {
        // Registers the binding under the provider key and the members key, not as a singleton,
        // and names MyChatFragment as the class that needs it.
        super("rennetec.android.com.rideshare.chat.MyChatFragment", "members/rennetec.android.com.rideshare.chat.MyChatFragment", false, MyChatFragment.class);
    }

    @Override
    public void attach(Linker linker) {
        chatLogic = (Binding<ChatLogic>) linker.requestBinding("rennetec.android.com.rideshare.logic.ChatLogic", MyChatFragment.class, getClass().getClassLoader());
        updateReadConversationLogic = (Binding<UpdateReadConversationLogic>) linker.requestBinding("rennetec.android.com.rideshare.logic.UpdateReadConversationLogic", MyChatFragment.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(chatLogic);
        injectMembersBindings.add(updateReadConversationLogic);
    }

    @Override
    public MyChatFragment get() {
        MyChatFragment result = new MyChatFragment();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(MyChatFragment object) {
        // Each call asks the linked bindings for fresh values, so every injected fragment gets
        // what the bindings provide at that moment.
        object.chatLogic = chatLogic.get();
        object.updateReadConversationLogic = updateReadConversationLogic.get();
    }

}
