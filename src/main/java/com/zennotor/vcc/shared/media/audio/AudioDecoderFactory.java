/*
 * Creates audio decoders from the encoding parameters a stream announces, and accepts only Speex
 * at codec version 1. The codec private data carries SpeexEncodingParams as UTF-8 text in the
 * serializer's format, the same form AudioEncodingSettingsFactory writes, and those parameters
 * configure the SpeexDecoderAdapter.
 */
package com.zennotor.vcc.shared.media.audio;

import javax.inject.Inject;
import javax.inject.Singleton;
import com.zennotor.vcc.android.VccSystemException;
import com.zennotor.vcc.android.rest.EncodingParamsDTO;
import com.zennotor.vcc.android.rest.SpeexEncodingParams;
import com.zennotor.vcc.shared.helpers.DataContractSerializer;

import java.io.UnsupportedEncodingException;

@Singleton
public class AudioDecoderFactory implements IAudioDecoderFactory {
  private final DataContractSerializer dataSerializer;

  @Inject
  public AudioDecoderFactory(DataContractSerializer dataSerializer) {
    this.dataSerializer = dataSerializer;
  }

  private SpeexEncodingParams deserializeEncodingParams(byte[] codecPrivateData) {
    try {
      // Every Java platform must support UTF-8, so the catch below is not expected to run in
      // practice.
      return this.dataSerializer.deserialize(new String(codecPrivateData, "UTF-8"), SpeexEncodingParams.class);
    } catch (UnsupportedEncodingException exc) {
      throw new VccSystemException("Couldn't deserialize audio encoding params. Cause: ", exc);
    }
  }

  @Override
  public IAudioDecoder createDecoder(EncodingParamsDTO encodingParams) {
    // Both checks run before deserialization, so an unsupported codec or version fails with
    // VccSystemException without reading the private data.
    if (encodingParams.getCodec() != AudioCodecs.Speex.getId())
      throw new VccSystemException("Unsupported audio codec: " + encodingParams.getCodec());

    if (encodingParams.getCodecVersion() != 1)
      throw new VccSystemException("Unsupported speex encoder version: " + encodingParams.getCodecVersion());

    SpeexEncodingParams speexParams = deserializeEncodingParams(encodingParams.getCodecPrivateData());

    return new SpeexDecoderAdapter(speexParams);
  }
}
