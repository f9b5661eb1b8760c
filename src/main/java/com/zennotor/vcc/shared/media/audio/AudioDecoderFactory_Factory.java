/*
 * Provides AudioDecoderFactory to Dagger. get resolves the DataContractSerializer from its
 * provider each time and passes it to a new AudioDecoderFactory, so any sharing of one instance
 * depends on that class's Singleton scope rather than on this factory.
 */
package com.zennotor.vcc.shared.media.audio;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.zennotor.vcc.shared.helpers.DataContractSerializer;

public final class AudioDecoderFactory_Factory implements Factory<AudioDecoderFactory> {
  private final Provider<DataContractSerializer> dataSerializerProvider;

  public AudioDecoderFactory_Factory(Provider<DataContractSerializer> dataSerializerProvider) {
    this.dataSerializerProvider = dataSerializerProvider;
  }

  public static AudioDecoderFactory_Factory create(Provider<DataContractSerializer> dataSerializerProvider) {
    return new AudioDecoderFactory_Factory(dataSerializerProvider);
  }

  @Override
  public AudioDecoderFactory get() {
    return new AudioDecoderFactory(dataSerializerProvider.get());  }
}
