/*
 * Produces an IAudioStreamer by calling
 * BaseCoreModule.provideAudioStreamer$libcore_demoProdRelease with nine injected dependencies,
 * including a Context, a ThreadFactory, a WebRtcController and a PermissionsComponent. The
 * constructor, or create, stores the module and one Provider per dependency. Each get resolves all
 * nine Providers and passes the values to the static proxy, which calls the module method and
 * rejects a null result. Nothing is cached here, so every get runs the module method anew.
 */
package com.zennotor.util.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import com.zennotor.vcc.android.components.permissions.PermissionsComponent;
import com.zennotor.vcc.android.webrtc.WebRtcController;
import com.zennotor.vcc.shared.communication.mediaChannels.MediaChannelsAggregator;
import com.zennotor.vcc.shared.helpers.DataContractSerializer;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.media.audio.IAudioEncodingSettingsFactory;
import com.zennotor.vcc.shared.media.audio.IAudioStreamControlFactory;
import com.zennotor.vcc.shared.media.audio.IAudioStreamer;

import java.util.concurrent.ThreadFactory;

public final class BaseCoreModule_ProvideAudioStreamer$libcore_demoProdReleaseFactory implements Factory<IAudioStreamer> {
  /**
   * Dereferenced on every get, so it must be non-null; the constructor does not check it.
   */
  private final BaseCoreModule module;

  /**
   * All nine Providers are kept unresolved, so constructing this factory creates nothing; a
   * dependency that cannot be built fails on the first get.
   */
  private final Provider<Context> contextProvider;

  private final Provider<MediaChannelsAggregator> mediaChannelsAggregatorProvider;

  private final Provider<ThreadFactory> threadFactoryProvider;

  private final Provider<IAudioEncodingSettingsFactory> audioEncodingSettingsFactoryProvider;

  private final Provider<IAudioStreamControlFactory> audioStreamControlFactoryProvider;

  private final Provider<DataContractSerializer> dataContractSerializerProvider;

  private final Provider<IInteractionObject> interactionObjectProvider;

  private final Provider<WebRtcController> webRtcControllerProvider;

  private final Provider<PermissionsComponent> permissionsComponentProvider;

  public BaseCoreModule_ProvideAudioStreamer$libcore_demoProdReleaseFactory(BaseCoreModule module,
      Provider<Context> contextProvider,
      Provider<MediaChannelsAggregator> mediaChannelsAggregatorProvider,
      Provider<ThreadFactory> threadFactoryProvider,
      Provider<IAudioEncodingSettingsFactory> audioEncodingSettingsFactoryProvider,
      Provider<IAudioStreamControlFactory> audioStreamControlFactoryProvider,
      Provider<DataContractSerializer> dataContractSerializerProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<WebRtcController> webRtcControllerProvider,
      Provider<PermissionsComponent> permissionsComponentProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.mediaChannelsAggregatorProvider = mediaChannelsAggregatorProvider;
    this.threadFactoryProvider = threadFactoryProvider;
    this.audioEncodingSettingsFactoryProvider = audioEncodingSettingsFactoryProvider;
    this.audioStreamControlFactoryProvider = audioStreamControlFactoryProvider;
    this.dataContractSerializerProvider = dataContractSerializerProvider;
    this.interactionObjectProvider = interactionObjectProvider;
    this.webRtcControllerProvider = webRtcControllerProvider;
    this.permissionsComponentProvider = permissionsComponentProvider;
  }

  @Override
  public IAudioStreamer get() {
    // The nine Provider.get calls run left to right before the proxy, so every dependency, from
    // the Context through the PermissionsComponent, exists in this order before the module method
    // sees any of them.
    return proxyProvideAudioStreamer$libcore_demoProdRelease(module, contextProvider.get(), mediaChannelsAggregatorProvider.get(), threadFactoryProvider.get(), audioEncodingSettingsFactoryProvider.get(), audioStreamControlFactoryProvider.get(), dataContractSerializerProvider.get(), interactionObjectProvider.get(), webRtcControllerProvider.get(), permissionsComponentProvider.get());
  }

  /**
   * Static counterpart of the constructor with the same nine Providers in the same order; no
   * argument is checked, so a null Provider only fails once get dereferences it.
   */
  public static BaseCoreModule_ProvideAudioStreamer$libcore_demoProdReleaseFactory create(
      BaseCoreModule module, Provider<Context> contextProvider,
      Provider<MediaChannelsAggregator> mediaChannelsAggregatorProvider,
      Provider<ThreadFactory> threadFactoryProvider,
      Provider<IAudioEncodingSettingsFactory> audioEncodingSettingsFactoryProvider,
      Provider<IAudioStreamControlFactory> audioStreamControlFactoryProvider,
      Provider<DataContractSerializer> dataContractSerializerProvider,
      Provider<IInteractionObject> interactionObjectProvider,
      Provider<WebRtcController> webRtcControllerProvider,
      Provider<PermissionsComponent> permissionsComponentProvider) {
    return new BaseCoreModule_ProvideAudioStreamer$libcore_demoProdReleaseFactory(module, contextProvider, mediaChannelsAggregatorProvider, threadFactoryProvider, audioEncodingSettingsFactoryProvider, audioStreamControlFactoryProvider, dataContractSerializerProvider, interactionObjectProvider, webRtcControllerProvider, permissionsComponentProvider);
  }

  /**
   * Lets a caller that already holds the nine instances build a streamer without Providers, using
   * the same module call and null check as get.
   */
  public static IAudioStreamer proxyProvideAudioStreamer$libcore_demoProdRelease(
      BaseCoreModule instance, Context context,
      MediaChannelsAggregator mediaChannelsAggregator, ThreadFactory threadFactory,
      IAudioEncodingSettingsFactory audioEncodingSettingsFactory,
      IAudioStreamControlFactory audioStreamControlFactory,
      DataContractSerializer dataContractSerializer, IInteractionObject interactionObject,
      WebRtcController webRtcController,
      PermissionsComponent permissionsComponent) {
    // A null streamer from the module throws with this message rather than being injected.
    return Preconditions.checkNotNull(instance.provideAudioStreamer$libcore_demoProdRelease(context, mediaChannelsAggregator, threadFactory, audioEncodingSettingsFactory, audioStreamControlFactory, dataContractSerializer, interactionObject, webRtcController, permissionsComponent), "Cannot return null from a non-@Nullable @Provides method");
  }
}
