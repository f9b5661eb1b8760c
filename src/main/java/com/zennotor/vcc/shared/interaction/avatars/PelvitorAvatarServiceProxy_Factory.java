/*
 * Builds PelvitorAvatarServiceProxy instances from three service providers (client operation,
 * customer avatars and avatars), storing them at construction and resolving them only inside
 * get().
 */
package com.zennotor.vcc.shared.interaction.avatars;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.zennotor.vcc.shared.communication.service.IAvatarsService;
import com.zennotor.vcc.shared.communication.service.IClientOperationService;
import com.zennotor.vcc.shared.communication.service.ICustomerAvatarsService;

/**
 * Acts as the injection Provider for the proxy type through dagger's Factory interface.
 */
public final class PelvitorAvatarServiceProxy_Factory
    implements Factory<PelvitorAvatarServiceProxy> {
  private final Provider<IClientOperationService> clientOperationServiceProvider;

  private final Provider<ICustomerAvatarsService> customerAvatarsServiceProvider;

  private final Provider<IAvatarsService> avatarsServiceProvider;

  public PelvitorAvatarServiceProxy_Factory(
      Provider<IClientOperationService> clientOperationServiceProvider,
      Provider<ICustomerAvatarsService> customerAvatarsServiceProvider,
      Provider<IAvatarsService> avatarsServiceProvider) {
    this.clientOperationServiceProvider = clientOperationServiceProvider;
    this.customerAvatarsServiceProvider = customerAvatarsServiceProvider;
    this.avatarsServiceProvider = avatarsServiceProvider;
  }

  @Override
  public PelvitorAvatarServiceProxy get() {
    // Resolves all three providers on every call and returns a new proxy each time, passing them
    // in the proxy constructor's order with client operation first.
    return new PelvitorAvatarServiceProxy(
        clientOperationServiceProvider.get(),
        customerAvatarsServiceProvider.get(),
        avatarsServiceProvider.get());
  }

  /**
   * Same effect as the constructor; each call yields a separate factory.
   */
  public static PelvitorAvatarServiceProxy_Factory create(
      Provider<IClientOperationService> clientOperationServiceProvider,
      Provider<ICustomerAvatarsService> customerAvatarsServiceProvider,
      Provider<IAvatarsService> avatarsServiceProvider) {
    return new PelvitorAvatarServiceProxy_Factory(
        clientOperationServiceProvider,
        customerAvatarsServiceProvider,
        avatarsServiceProvider);
  }
}
