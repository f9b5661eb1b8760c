/*
 * Builds a TypingTextWatcher tied to the chat component and the user inactivity monitor, both
 * fetched from component-level providers on each get. A new watcher is created per call. Whether
 * watchers share the chat component or the monitor is decided by those providers, not here.
 */
package app.olp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.olp.components.DaggerLibuiComponent;
import com.zennotor.vcc.android.components.chat.ChatComponent;
import com.zennotor.vcc.android.components.inactivity.UserInactivityMonitor;
import com.zennotor.vcc.android.widget.chat.input.typing.TypingTextWatcher;

public final class TypingTextWatcherFactory implements Factory<TypingTextWatcher> {
    public final OlpAppModule module;

    public final Provider<ChatComponent> chatComponentProvider;
    public final Provider<UserInactivityMonitor> userInactivityMonitorProvider;

    public TypingTextWatcherFactory(
            OlpAppModule module,
            DaggerLibuiComponent.ChatComponentProvider chatComponentProvider,
            DaggerLibuiComponent.UserInactivityMonitorProvider userInactivityMonitorProvider
    ){
        this.module = module;
        this.chatComponentProvider = chatComponentProvider;
        this.userInactivityMonitorProvider = userInactivityMonitorProvider;
    }
    @Override
    public TypingTextWatcher get() {
        // Both dependencies are resolved first and then passed in constructor order, chat
        // component before monitor.
        ChatComponent component = chatComponentProvider.get();
        UserInactivityMonitor monitor = userInactivityMonitorProvider.get();
        return Preconditions.checkNotNull(
                new TypingTextWatcher(
                        component,
                        monitor
                    ),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
