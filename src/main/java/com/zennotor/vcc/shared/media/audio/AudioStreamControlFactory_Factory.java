/*
 * Dependency-injection factory that builds AudioStreamControlFactory instances from two providers.
 * Each get call asks both providers for their current value and constructs a new instance; the
 * class's Singleton annotation, not this factory, decides whether that instance is shared.
 */
package com.zennotor.vcc.shared.media.audio;

import dagger.internal.Factory;
import javax.inject.Provider;
import com.zennotor.vcc.shared.helpers.DataContractSerializer;

public final class AudioStreamControlFactory_Factory implements Factory<AudioStreamControlFactory> {
  private final Provider<IAudioEncodingSettingsFactory> audioEncodingSettingsFactoryProvider;

  private final Provider<DataContractSerializer> dataSerializerProvider;

  public AudioStreamControlFactory_Factory(
      Provider<IAudioEncodingSettingsFactory> audioEncodingSettingsFactoryProvider,
      Provider<DataContractSerializer> dataSerializerProvider) {
    this.audioEncodingSettingsFactoryProvider = audioEncodingSettingsFactoryProvider;
    this.dataSerializerProvider = dataSerializerProvider;
  }

  @Override
  public AudioStreamControlFactory get() {
    return new AudioStreamControlFactory(
        audioEncodingSettingsFactoryProvider.get(), dataSerializerProvider.get());
  }

  /**
   * Static creator that only stores the given providers; nothing is resolved until get is called.
   */
  public static AudioStreamControlFactory_Factory create(
      Provider<IAudioEncodingSettingsFactory> audioEncodingSettingsFactoryProvider,
      Provider<DataContractSerializer> dataSerializerProvider) {
    return new AudioStreamControlFactory_Factory(
        audioEncodingSettingsFactoryProvider, dataSerializerProvider);
  }
}
