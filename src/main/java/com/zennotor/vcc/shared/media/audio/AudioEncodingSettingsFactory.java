/*
 * Produces the settings for outgoing audio. It probes the device for a usable recording sample
 * rate, then pairs mono 16-bit PCM capture settings with Speex encoding parameters. The same
 * values are also serialized as UTF-8 text into the codec private data, which AudioDecoderFactory
 * reads back. Each getEncodingSettings call repeats the probe and builds new objects.
 */
package com.zennotor.vcc.shared.media.audio;

import android.media.AudioFormat;
import android.media.AudioRecord;

import javax.inject.Inject;
import javax.inject.Singleton;
import timber.log.Timber;
import com.zennotor.vcc.android.VccSystemException;
import com.zennotor.vcc.android.helpers.DeviceInfoHelper;
import com.zennotor.vcc.android.rest.EncodingParamsDTO;
import com.zennotor.vcc.android.rest.SpeexEncodingParams;
import com.zennotor.vcc.shared.helpers.DataContractSerializer;

import java.io.UnsupportedEncodingException;

@Singleton
public class AudioEncodingSettingsFactory implements IAudioEncodingSettingsFactory {
  private final DataContractSerializer dataSerializer;
  public static final int VOIP_SAMPLE_RATE = 8000;

  private final int CHANNELS = 1;
  private final int PCM_BITS_PER_SAMPLE = 16;

  @Inject
  public AudioEncodingSettingsFactory(DataContractSerializer dataSerializer) {
    this.dataSerializer = dataSerializer;
  }

  private AudioEncodingSettings createSpeexSettings() {
      int samplingRate = getSupportedSamplingRate();
      PcmAudioSettings pcmSettings = new PcmAudioSettings(samplingRate, CHANNELS, PCM_BITS_PER_SAMPLE);

      EncodingParamsDTO encodingParams = new EncodingParamsDTO();

      encodingParams.setCodec(AudioCodecs.Speex.getId());
      // Version 1 is the only version AudioDecoderFactory accepts, so the two must change
      // together.
      encodingParams.setCodecVersion(1);

      SpeexEncodingParams speexParams = new SpeexEncodingParams();
      speexParams.setSamplesPerSecond(samplingRate);
      speexParams.setChannels(CHANNELS);
      speexParams.setBitsPerSample(PCM_BITS_PER_SAMPLE);

      try {
        encodingParams.setCodecPrivateData(this.dataSerializer.serialize(speexParams).getBytes("UTF-8"));
      } catch (UnsupportedEncodingException exc) {
        throw new VccSystemException("Couldn't serialize audio codec header", exc);
      }
      return new AudioEncodingSettings(pcmSettings, encodingParams);
  }

  private int getSupportedSamplingRate() {
    // Rates are tried in order, so the highest usable rate wins.
    int[] samplingRates = { 32000, 16000 };

    // On devices flagged by this check, only VOIP_SAMPLE_RATE is tried, in place of both higher
    // rates.
    if (DeviceInfoHelper.checkDeviceAudioStreamerNoCompatibility()) {
      samplingRates = new int[] { VOIP_SAMPLE_RATE };
    }

    for(int rate : samplingRates) {
      // getMinBufferSize returns a negative error code for unsupported parameters: if 32000 gives
      // an error and 16000 a positive size, 16000 is chosen. The mono and 16-bit arguments match
      // CHANNELS and PCM_BITS_PER_SAMPLE.
      int bufferSize = AudioRecord.getMinBufferSize(rate, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
      Timber.d("getSupportedSamplingRate, testing sample rate: %s, buffer size: %s", rate, bufferSize);
      if(bufferSize > 0) {
        return rate;
      }
    }

    throw new VccSystemException("Device does not support required audio sample rate (32kHz or 16kHz)");
  }

  @Override
  public AudioEncodingSettings getEncodingSettings() {
    return createSpeexSettings();
  }
}
