/*
 * Supplies IonWrapper instances for dependency injection. Each get() takes a Context from its
 * provider and passes Gson and Ion as DoubleCheck lazy handles, so the wrapper resolves each of
 * them at most once, when it first asks for it.
 */
package com.zennotor.vcc.shared.communication.proxies;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import com.google.gson.Gson;
import com.koushikdutta.ion.Ion;
import javax.inject.Provider;

public final class IonWrapper_Factory implements Factory<IonWrapper> {
  private final Provider<Context> contextProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<Ion> ionProvider;

  public IonWrapper_Factory(Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<Ion> ionProvider) {
    this.contextProvider = contextProvider;
    this.gsonProvider = gsonProvider;
    this.ionProvider = ionProvider;
  }

  @Override
  public IonWrapper get() {
    return new IonWrapper(contextProvider.get(), DoubleCheck.lazy(gsonProvider), DoubleCheck.lazy(ionProvider));
  }

  /**
   * A static entry point that does the same as calling the constructor with the three providers.
   */
  public static IonWrapper_Factory create(Provider<Context> contextProvider, Provider<Gson> gsonProvider, Provider<Ion> ionProvider) {
    return new IonWrapper_Factory(contextProvider, gsonProvider, ionProvider);
  }
}
