/*
 * Provides AudioEncodingSettingsFactory to Dagger. get resolves the DataContractSerializer from
 * its provider and builds a new AudioEncodingSettingsFactory, so any sharing of one instance
 * depends on that class's Singleton scope rather than on this factory.
 */
package com.zennotor.vcc.shared.media.audio;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.zennotor.vcc.shared.helpers.DataContractSerializer;

public final class AudioEncodingSettingsFactory_Factory implements Factory<AudioEncodingSettingsFactory> {
  private final Provider<DataContractSerializer> dataSerializerProvider;

  public AudioEncodingSettingsFactory_Factory(Provider<DataContractSerializer> dataSerializerProvider) {
    this.dataSerializerProvider = dataSerializerProvider;
  }

  public static AudioEncodingSettingsFactory_Factory create(Provider<DataContractSerializer> dataSerializerProvider) {
    return new AudioEncodingSettingsFactory_Factory(dataSerializerProvider);
  }

  @Override
  public AudioEncodingSettingsFactory get() {
    return new AudioEncodingSettingsFactory(dataSerializerProvider.get());  }
}
