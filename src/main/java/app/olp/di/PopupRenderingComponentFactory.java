/*
 * Wires the popup rendering component. Each get pulls text resources, the client window state
 * controller, the exit-actions navigator and the dialogs manager from their providers. It passes
 * them to a new DemoNewPopupRenderingComponent, which is returned as the PopupRenderingComponent
 * interface. Three providers arrive as nested DaggerLibuiComponent types and the dialogs manager
 * as a plain Provider, but all are stored as plain Providers, so get treats them alike.
 */
package app.olp.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.olp.components.DaggerLibuiComponent;
import com.zennotor.vcc.android.components.navigation.exitActions.ExitActionsNavigator;
import com.zennotor.vcc.android.components.popup.DemoNewPopupRenderingComponent;
import com.zennotor.vcc.android.components.popup.PopupRenderingComponent;
import com.zennotor.vcc.android.dialogs.DialogsManager;
import com.zennotor.vcc.shared.configuration.ITextResourcesProvider;
import com.zennotor.vcc.shared.interaction.clientWindowState.ClientWindowStateController;

public final class PopupRenderingComponentFactory implements Factory<PopupRenderingComponent> {
    public final OlpAppModule module;

    public final Provider<ITextResourcesProvider> textResourcesProvider;
    public final Provider<ClientWindowStateController> clientWindowStateControllerProvider;
    public final Provider<ExitActionsNavigator> exitActionsNavigatorProvider;
    public final Provider<DialogsManager> dialogsManagerProvider;
    /**
     * The parameters are positional. Callers must pass the nested provider classes for text,
     * window state and exit actions, while any Provider of DialogsManager is accepted for the last
     * one.
     */
    public PopupRenderingComponentFactory(
            OlpAppModule module,
            DaggerLibuiComponent.TextResourcesProviderProvider textResourcesProvider,
            DaggerLibuiComponent.ClientWindowStateControllerProvider clientWindowStateControllerProvider,
            DaggerLibuiComponent.UserActionsNavigatorProvider exitActionsNavigatorProvider,
            Provider<DialogsManager> dialogsManagerProvider
    ){
        this.module = module;
        this.textResourcesProvider = textResourcesProvider;
        this.clientWindowStateControllerProvider = clientWindowStateControllerProvider;
        this.exitActionsNavigatorProvider = exitActionsNavigatorProvider;
        this.dialogsManagerProvider = dialogsManagerProvider;
    }

    @Override
    public PopupRenderingComponent get() {
        ITextResourcesProvider provider = textResourcesProvider.get();
        ClientWindowStateController controller = clientWindowStateControllerProvider.get();
        ExitActionsNavigator navigator = exitActionsNavigatorProvider.get();
        DialogsManager manager = dialogsManagerProvider.get();
        // The constructor arguments follow the order in which the providers were read: texts,
        // controller, navigator, then manager. No instance is cached, so each get yields a
        // separate component.
        return Preconditions.checkNotNull(
                new DemoNewPopupRenderingComponent(
                        provider,
                        controller,
                        navigator,
                        manager
                ),
                "Cannot return null from a non-@Nullable @Provides method");
    }

}
