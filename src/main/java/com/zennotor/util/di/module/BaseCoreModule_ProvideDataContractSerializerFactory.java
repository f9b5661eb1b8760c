/*
 * Builds a DataContractSerializer from BaseCoreModule and hands it a Lazy Gson rather than a ready
 * Gson. get() wraps gsonProvider with DoubleCheck.lazy, so the Gson is resolved only when the
 * serializer first calls get() on that Lazy. That same Lazy then reuses the Gson. A null
 * serializer from the module is rejected with the fixed message.
 */
package com.zennotor.util.di.module;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.google.gson.Gson;
import javax.inject.Provider;
import com.zennotor.vcc.shared.helpers.DataContractSerializer;

public final class BaseCoreModule_ProvideDataContractSerializerFactory implements Factory<DataContractSerializer> {
  private final BaseCoreModule module;

  private final Provider<Gson> gsonProvider;

  public BaseCoreModule_ProvideDataContractSerializerFactory(BaseCoreModule module, Provider<Gson> gsonProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
  }

  public static BaseCoreModule_ProvideDataContractSerializerFactory create(BaseCoreModule module, Provider<Gson> gsonProvider) {
    return new BaseCoreModule_ProvideDataContractSerializerFactory(module, gsonProvider);
  }

  /**
   * Proxies {@link BaseCoreModule#provideDataContractSerializer(Lazy)}.
   */
  public static DataContractSerializer proxyProvideDataContractSerializer(BaseCoreModule instance, Lazy<Gson> gson) {
    return Preconditions.checkNotNull(instance.provideDataContractSerializer(gson), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public DataContractSerializer get() {
    // A new Lazy is made on every call, so two serializers from this factory do not share a
    // resolved Gson through it.
    return Preconditions.checkNotNull(module.provideDataContractSerializer(DoubleCheck.lazy(gsonProvider)), "Cannot return null from a non-@Nullable @Provides method");
  }
}
