/*
 * Plays an incoming audio stream. Each MediaSample is unwrapped into an AudioFrame, decoded into a
 * pooled short array and written to an AudioTrack in streaming mode. Playback does not begin until
 * the queued decoded audio covers the configured buffer length; after that, samples are written as
 * they arrive. After every write, the position the listener is hearing is estimated and passed to
 * the video synchronization logic. configure must run before startImpl, because startImpl builds
 * the track from the decoder's output format, and startImpl must run before samples arrive,
 * because it creates the track and the initial buffer list.
 */
package com.zennotor.vcc.shared.media.audio;

import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Handler;
import android.os.Looper;

import timber.log.Timber;
import com.zennotor.util.serializationstream.ByteArrayView;
import com.zennotor.vcc.android.VccSystemException;
import com.zennotor.vcc.android.logging.TraceLog;
import com.zennotor.vcc.android.rest.ClientPhoneCallStatus;
import com.zennotor.vcc.android.rest.EncodingParamsDTO;
import com.zennotor.vcc.android.rest.StreamState;
import com.zennotor.vcc.shared.configuration.IMediaBufferingConfiguration;
import com.zennotor.vcc.shared.interaction.ITimeProvider;
import com.zennotor.vcc.shared.media.MediaSample;
import com.zennotor.vcc.shared.media.video.IVideoSynchronizationLogic;
import com.zennotor.vcc.shared.media.video.incoming.IncomingVideoBandwidthMonitor;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class AudioPlayer extends BaseAudioPlayer {
    private final AudioManager audioManager;
    private final IAudioDecoderFactory audioDecoderFactory;
    private final IMediaBufferingConfiguration mediaBufferingConfiguration;
    private final ITimeProvider timeProvider;
    private final IVideoSynchronizationLogic videoSynchronizationLogic;
    /**
     * Voice-call stream type, used both for the AudioTrack and for reading the device volume, so
     * the volume scale matches the stream being played.
     */
    private final int AndroidStreamType = AudioManager.STREAM_VOICE_CALL;

    private IAudioDecoder audioDecoder;
    private AudioTrack audioTrack;
    private int volumeInScale;
    /**
     * Decoded samples are held here until their total duration reaches the buffer length;
     * isInitialBufferFilled then switches newSample from collecting to writing directly.
     */
    private List<AudioSample> initialBuffer;
    private long initialBufferLengthTicks;
    private boolean isInitialBufferFilled;
    /**
     * Count of shorts handed to the AudioTrack since the last start, compared with the playback
     * head to estimate how much audio is still queued.
     */
    private int totalShortsWrote;
    private int decodedSamplesBufferCounter;
    /**
     * Pool of reusable decode arrays, taken by getDecodedSampleBuffer and returned by
     * recycleDecodedSampleBuffer once their data has been written.
     */
    public List<short[]> decodedSamplesBuffer = new LinkedList<>();

    private PcmAudioSettings settings;

    public AudioPlayer(
            AudioManager audioManager,
            IAudioDecoderFactory audioDecoderFactory,
            IMediaBufferingConfiguration mediaBufferingConfiguration,
            ITimeProvider timeProvider,
            IVideoSynchronizationLogic videoSynchronizationLogic
    ) {
        super(videoSynchronizationLogic);
        this.audioDecoderFactory = audioDecoderFactory;
        this.mediaBufferingConfiguration = mediaBufferingConfiguration;
        this.timeProvider = timeProvider;
        this.videoSynchronizationLogic = videoSynchronizationLogic;
        this.audioManager = audioManager;
    }

    /**
     * Mirrors every state change into the video synchronization logic when one is present.
     */
    @Override
    public void setState(StreamState value)
    {
        super.setState(value);
        if(videoSynchronizationLogic !=null)
        {
            videoSynchronizationLogic.setAudioStreamState(value);
        }
    }

    /**
     * Only replaces the decoder; the track is built later in startImpl from this decoder's output
     * format.
     */
    @Override
    public void configure(EncodingParamsDTO encodingParams) {
        Timber.i("configure, encodingParams: %s", encodingParams);
        this.audioDecoder = this.audioDecoderFactory.createDecoder(encodingParams);
    }

    @Override
    public void newSample(MediaSample sample) {
        // Samples arriving while stopped are dropped, since the track and initial buffer list may
        // not exist in that state.
        if (this.state == StreamState.Stopped) {
            Timber.w("newSample, state: %s, Ticks: %s, Now: %s", state, sample.getTicksSinceZeroHour(), timeProvider.getTicksSinceZeroHour());
            return;
        }

        if (isSampleTooOld(sample)) {
            Timber.w("newSample, Dropping old audio sample. Ticks: %s, Now: %s", sample.getTicksSinceZeroHour(), timeProvider.getTicksSinceZeroHour());
            return;
        }

        try {
            AudioFrame audioFrame = new AudioFrame(sample.getData());
            ByteArrayView data = audioFrame.getByteBuffer().getInternalArrayView();
            // The array comes from the pool and ends up either in initialBuffer or written and
            // recycled, so it is not handed out again until writePcmBytes is done with it.
            short[] decodedSamplesBuffer = getDecodedSampleBuffer();
            audioDecoder.decode(data.getArray(), data.getOffset(), data.getCount(), decodedSamplesBuffer);

            AudioSample audioSample = new AudioSample(audioFrame.getStartTime(), sample.getTicksSinceZeroHour(), audioFrame.getDuration(), decodedSamplesBuffer);
            TraceLog.trace("New audio sample. StartTime:%s, Ticks:%s, Duration:%s", audioFrame.getStartTime(), sample.getTicksSinceZeroHour(), audioFrame.getDuration());

            if (!isInitialBufferFilled) {
                initialBuffer.add(audioSample);
                initialBufferLengthTicks += audioSample.getDuration();

                // Durations are in ticks, 10,000 per millisecond. With a 200 ms TCP buffer and 100
                // ms extra, playback starts once 3,000,000 ticks of audio are queued.
                if (initialBufferLengthTicks >= (getBufferLengthMs() * 10000)) {
                    Timber.d("Initial buffer is ready. Audio will play now");
                    isInitialBufferFilled = true;
                    feedInitialBuffer();
                    audioTrack.play();
                }
            } else {
                feedNewAudioSample(audioSample);
            }
        } catch (Exception e) {
            // A failure while stopped comes from stop racing with decoding and is only logged; in
            // any other state it is wrapped and rethrown.
            if (state != StreamState.Stopped) {
                throw new VccSystemException("Error occurred while trying to process an audio sample", e);
            } else {
                Timber.w("Tried to decode audio frame but the stream is stopped. Probably a stopping state race conditions occurred");
            }
        }
    }

    @Override
    public void pauseImpl() {
        Timber.i("pauseImpl");
        try {
            if (audioTrack != null) {
                audioTrack.pause();

                // Pause keeps unplayed data in the track; flushing it a quarter second later on
                // the main thread discards that audio, so a later resume starts with fresh
                // samples.
                final AudioTrack pausedTrack = audioTrack;
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {@Override public void run() {
                    if (pausedTrack == audioTrack) {
                        pausedTrack.flush();
                    }
                }}, 250);
            }
        }catch (Exception ex)
        {
            Timber.e(ex,"pauseImpl.error");
        }
    }

    @Override
    public void startImpl() {
        Timber.d("startImpl");
        super.startImpl();
        // Start and resume happen only while no phone call is active; otherwise nothing changes,
        // including the state.
        if(this.getClientPhoneCallStatusValue() == ClientPhoneCallStatus.PhoneCallEnded) {
            if(state == StreamState.Stopped)
            {
                Timber.d("Starting new audioplayer");
                // Without a configured decoder there is no PCM format, so no track is created and
                // the state stays Stopped.
                if (this.audioDecoder != null) {
                    this.settings = this.audioDecoder.getOutputPcmFormat();
                    // The track's internal buffer holds the same duration as the initial
                    // buffering, converted to bytes for the decoder's sample rate, channels and
                    // sample size.
                    int bufferLengthInBytes = this.settings.getBufferLengthBytesFromSampleDuration(getBufferLengthMs());
                    this.audioTrack = new AudioTrack(AndroidStreamType, settings.getSamplesPerSecond(), settings.getChannelsAudioFormat(), settings.getBitsPerSampleAudioFormat(), bufferLengthInBytes, AudioTrack.MODE_STREAM);
                    this.updateVolumeInScale();
                    this.initialBuffer = new ArrayList<>();
                    this.setState(StreamState.Streaming);
                }
            }
            else
            {
                Timber.d("Resuming audioplayer");
                    // The initial-buffer flag survives a pause, so resumed samples go straight to
                    // the track; any collected samples are dropped here.
                    initialBuffer.clear();
                    this.audioTrack.play();
                this.setState(StreamState.Streaming);
            }
            totalShortsWrote = 0;
        }
    }

    @Override
    public void setMonitor(IncomingVideoBandwidthMonitor monitor)
    {

    }

    @Override
    public void stopImpl() {
        Timber.i("stopImpl");
        super.stopImpl();
        // Cleared so the next start collects a full initial buffer again before playing.
        isInitialBufferFilled = false;
        initialBufferLengthTicks = 0;
        release();
    }

    @Override
    public void close() {
        release();
    }

    /**
     * Disposes the decoder and stops and releases the track, nulling both; after this, startImpl
     * creates no track until configure supplies a new decoder.
     */
    private void release() {
        if (audioDecoder != null) {
            audioDecoder.dispose();
            audioDecoder = null;
        }

        if (audioTrack != null) {
            audioTrack.stop();
            audioTrack.release();
            audioTrack = null;
        }
    }

    /**
     * Maps the device voice-call volume onto a 1 to 10 scale: volume 5 of a maximum of 10 gives
     * 0.5 * 9 + 1 = 5.5, truncated to 5.
     */
    private void updateVolumeInScale() {
        float volumeAsNumber = audioManager.getStreamVolume(AndroidStreamType);
        float maxVolume = audioManager.getStreamMaxVolume(AndroidStreamType);
        float volumePercentage = volumeAsNumber / maxVolume;
        volumeInScale = (int) ((9 * volumePercentage) + 1);
    }

    private boolean isAudioMuted() {
        return volumeInScale == 0;
    }

    /**
     * Total buffering target in milliseconds, used both as the initial buffer length and as the
     * age limit for incoming samples.
     */
    private int getBufferLengthMs() {
        int mediaBuffersLengthTcpMilliseconds = mediaBufferingConfiguration.getMediaBuffersLengthTcpMilliseconds();
        int additionalBufferingTimeMilliseconds = mediaBufferingConfiguration.getAdditionalBufferingTimeMilliseconds();
        return mediaBuffersLengthTcpMilliseconds + additionalBufferingTimeMilliseconds;
    }

    private boolean isSampleTooOld(MediaSample sample) {
        // With 300 ms of buffering, a sample is dropped when the current time exceeds its
        // timestamp by more than 3,000,000 ticks.
        return timeProvider.getTicksSinceZeroHour() > sample.getTicksSinceZeroHour() + (getBufferLengthMs() * 10000);
    }

    private void feedInitialBuffer() {
        for (AudioSample chunk : initialBuffer) {
            // Written in arrival order; each write also updates the sync position and recycles the
            // array.
            writePcmBytes(chunk);
        }
        initialBuffer.clear();

        Timber.d("Finished feeding the initial buffer.");
    }

    private void feedNewAudioSample(AudioSample audioSample) {
        writePcmBytes(audioSample);
        TraceLog.trace("Written %d to the audio track", audioSample.getData().length);
    }

    private void writePcmBytes(AudioSample audioSample) {
        short[] data = audioSample.getData();

        if (isAudioMuted()) {
            muteSample(data);
        }

        this.audioTrack.write(data, 0, data.length);

        totalShortsWrote += data.length;
        long playbackHeadPosition = this.audioTrack.getPlaybackHeadPosition();
        long shortsNotPlayed = totalShortsWrote - playbackHeadPosition;
        // Unplayed shorts converted to ticks: 1,600 shorts at 16,000 samples per second is 1,600 *
        // 10,000,000 / 16,000 = 1,000,000 ticks, or 100 ms.
        long notPlayedTicks = ((shortsNotPlayed * 1000L) * 10000L) / settings.getSamplesPerSecond();

        // The audio being heard is estimated as this sample's start time minus the duration still
        // queued in the track.
        videoSynchronizationLogic.setCurrentAudioTicks(audioSample.getStartTime() - notPlayedTicks);
        // The array goes back to the pool only after the write, so the decoder can reuse it for a
        // later sample.
        recycleDecodedSampleBuffer(data);
    }

    private void muteSample(short[] data) {
        Arrays.fill(data, (short) 0);
    }

    private short[] getDecodedSampleBuffer() {
        // A new 3,200-short array is allocated only when every pooled array is in use; the counter
        // logs how many have been created so far.
        if (this.decodedSamplesBuffer.size() == 0)
        {
            // Allocation
            decodedSamplesBuffer.add(new short[3200]);
            Timber.d("Resizing decoded audio samples buffer to %s", ++decodedSamplesBufferCounter);
        }

        return decodedSamplesBuffer.remove(0);
    }

    private void recycleDecodedSampleBuffer(short[] buffer) {
        decodedSamplesBuffer.add(buffer);
    }
}
