/*
 * Creates PelvitorClientWindowStateController instances from four providers: the client operation
 * service, the interaction object, the app lifecycle state component and an RxJava Scheduler. The
 * constructor and create only capture the providers, and they are queried only when get() runs.
 * Each get() therefore yields a new controller built from whatever the providers return at that
 * moment.
 */
package com.zennotor.vcc.shared.interaction.clientWindowState;

import dagger.internal.Factory;
import javax.inject.Provider;
import io.reactivex.Scheduler;
import com.zennotor.vcc.android.components.lifecycle.LifecycleAppStateComponent;
import com.zennotor.vcc.shared.communication.service.IClientOperationService;
import com.zennotor.vcc.shared.interaction.IInteractionObject;

public final class PelvitorClientWindowStateController_Factory
    implements Factory<PelvitorClientWindowStateController> {
  private final Provider<IClientOperationService> clientOperationServiceProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<LifecycleAppStateComponent> lifecycleAppStateComponentProvider;

  /**
   * The scheduler it yields is chosen by whoever supplies this provider, and it becomes the
   * controller's last constructor argument.
   */
  private final Provider<Scheduler> schedulerProvider;

  public PelvitorClientWindowStateController_Factory(
      Provider<IClientOperationService> clientOperationServiceProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<LifecycleAppStateComponent> lifecycleAppStateComponentProvider,
      Provider<Scheduler> schedulerProvider) {
    this.clientOperationServiceProvider = clientOperationServiceProvider;
    this.interactionObjectProvider = interactionObjectProvider;
    this.lifecycleAppStateComponentProvider = lifecycleAppStateComponentProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public PelvitorClientWindowStateController get() {
    // Calls each provider once per invocation, in constructor parameter order, and never caches
    // the resulting controller.
    return new PelvitorClientWindowStateController(
        clientOperationServiceProvider.get(),
        interactionObjectProvider.get(),
        lifecycleAppStateComponentProvider.get(),
        schedulerProvider.get());
  }

  /**
   * Static shorthand for the constructor that returns a new factory every time.
   */
  public static PelvitorClientWindowStateController_Factory create(
      Provider<IClientOperationService> clientOperationServiceProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<LifecycleAppStateComponent> lifecycleAppStateComponentProvider,
      Provider<Scheduler> schedulerProvider) {
    return new PelvitorClientWindowStateController_Factory(
        clientOperationServiceProvider,
        interactionObjectProvider,
        lifecycleAppStateComponentProvider,
        schedulerProvider);
  }
}
