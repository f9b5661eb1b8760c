/*
 * Captures microphone audio on a background thread, Speex-encodes it and sends timestamped frames
 * over the audio channel, while start, pause and stop drive a Stopped/Paused/Streaming state
 * machine under one lock. initAudioChannel must run first, because every transition uses the
 * control helper it builds to send start, end and state-change messages. Starting from Stopped
 * sets up an AudioRecord and submits recordingLoop to a single-thread executor. The loop reads
 * PCM, discards it unless the state is Streaming, and passes it to the encoder adapter. The
 * volatile isRecording flag is the only signal between the caller thread and the loop:
 * stopRecording clears it and releases the recorder.
 */
package com.zennotor.vcc.shared.media.audio;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;
import android.media.audiofx.AcousticEchoCanceler;
import android.media.audiofx.AudioEffect;
import android.media.audiofx.AutomaticGainControl;
import android.media.audiofx.NoiseSuppressor;
import android.os.Process;

import timber.log.Timber;
import com.zennotor.util.nio.EmptyListener;
import com.zennotor.util.threading.CriticalSection;
import com.zennotor.util.threading.SyncObject;
import com.zennotor.vcc.android.VccSystemException;
import com.zennotor.vcc.android.business.ServicesState;
import com.zennotor.vcc.android.components.permissions.PermissionsComponent;
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.SenderMode;
import com.zennotor.vcc.android.logging.TraceLog;
import com.zennotor.vcc.android.rest.StreamState;
import com.zennotor.vcc.shared.communication.IChannel;
import com.zennotor.vcc.shared.communication.mediaChannels.MediaChannelsAggregator;
import com.zennotor.vcc.shared.helpers.DataContractSerializer;
import com.zennotor.vcc.shared.interaction.IInteractionObject;
import com.zennotor.vcc.shared.interaction.ITimeProvider;
import com.zennotor.vcc.shared.transmission.MediaContent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

import static com.zennotor.vcc.android.rest.StreamState.Paused;
import static com.zennotor.vcc.android.rest.StreamState.Stopped;
import static com.zennotor.vcc.android.rest.StreamState.Streaming;

public class AudioStreamer extends BaseAudioStreamer {
    /**
     * Fixed at one, so startRecording always picks CHANNEL_IN_MONO.
     */
    private static final int CHANNELS_PER_SAMPLE = 1;
    /**
     * Shared by start, pause and stop so that each one's check and change of the stream state runs
     * one at a time; stopRecording, when called from the channel-closed listener, does not take
     * it.
     */
    private SyncObject stateLockSyncObject = new SyncObject("stateLockSyncObject");
    /**
     * Written by the caller thread in startRecording and stopRecording and read by the recording
     * thread on each loop pass; volatile, so the loop sees a stop without any other
     * synchronization.
     */
    private volatile boolean isRecording;
    private IAudioStreamControlFactory audioStreamControlFactory;
    private DataContractSerializer dataContractSerializer;
    private IChannel audioChannel;
    private MediaChannelsAggregator mediaChannelsAggregator;
    private PcmAudioSettings pcmAudioSettings;


    /**
     * Replaced on each startRecording; stopRecording stops and releases it but keeps the
     * reference.
     */
    private AudioRecord audioRecorder;
    private AudioEffect acousticEchoCanceler;
    private AudioEffect noiseSuppressor;
    private AudioEffect automaticGainControl;
    private SpeexEncoderAdapter encoderAdapter;
    private final ITimeProvider timeProvider;
    private AudioStreamControlHelper audioControlHelper;
    private final IAudioEncodingSettingsFactory audioEncodingSettingsFactory;

    private final ThreadFactory threadFactory;
    /**
     * Runs recordingLoop. close shuts it down and start rebuilds it when it finds it shut down, so
     * a closed streamer can be started again.
     */
    private ExecutorService threadExecutor;

    /**
     * Read target reused by every AudioRecord.read; startRecording sizes it to max(minBufferSize,
     * 80) shorts.
     */
    private short[] buffer;
    /**
     * Encoder output reused for every frame; each AudioFrame is built over this same array
     * together with that frame's byte count.
     */
    private byte[] encodedBuffer = new byte[5000];





    /**
     * Stores the collaborators and creates the executor; audioChannel and audioControlHelper stay
     * null until initAudioChannel runs.
     */
    public AudioStreamer(Context context, MediaChannelsAggregator mediaChannelsAggregator, ThreadFactory threadFactory, IAudioEncodingSettingsFactory audioEncodingSettingsFactory, IAudioStreamControlFactory audioStreamControlFactory, DataContractSerializer dataContractSerializer, IInteractionObject interactionObject, PermissionsComponent permissionsComponent) {
        super(context, permissionsComponent);
        this.audioEncodingSettingsFactory = audioEncodingSettingsFactory;
        this.mediaChannelsAggregator = mediaChannelsAggregator;
        this.audioStreamControlFactory = audioStreamControlFactory;
        this.dataContractSerializer = dataContractSerializer;
        this.threadFactory = threadFactory;
        timeProvider = interactionObject.getTimeProvider();
        initThreadExecutor();
    }

    private void initThreadExecutor() {
        threadExecutor = Executors.newSingleThreadExecutor(threadFactory);
    }

    /**
     * Runs only when TraceLog.ENABLED. It finds the first nonzero sample, logs it with a few fixed
     * positions, dumps every index and value once, and stops. A buffer of all zeros logs nothing.
     */
    private void logBuffer() {
        if(!TraceLog.ENABLED) {
            return;
        }

        for (int i = 0; i < buffer.length; i++) {
            if (buffer[i] != 0) {
                Timber.d("AudioRecord: %s", "[" + buffer.length + "](" + i + ")" + buffer[i] + "-" + buffer[0] + "-" + buffer[50] + "-" + buffer[100]);

                StringBuilder ss = new StringBuilder("");
                ss.append("AudioRecord buffer=====[");
                StringBuilder sBuilder = new StringBuilder("");
                sBuilder.append("length:[").append(buffer.length).append("]");
                ss.append(sBuilder.toString());
                for (int m = 0; m < buffer.length; m++)
                    ss.append("{|").append(m).append("|").append(buffer[m]).append("|}");
                ss.append("AudioRecord buffer=====]");
                Timber.d("AudioRecord buffer:%s", ss.toString());
                break;
            }
        }
    }

    /**
     * The encoder adapter may hold samples until a full chunk has gathered and return 0, in which
     * case nothing is sent. The duration comes from the raw PCM just read, len shorts counted as
     * len * 2 bytes, and the timestamp is the time provider's tick count at send time.
     */
    private void processRecordedSample(short[] buffer, int len) {
        int bytesCompressed = encoderAdapter.encodePcm(buffer, len, encodedBuffer);
        if(bytesCompressed == 0) {
            return;
        }
        // For example, 640 shorts at 16000 Hz mono 16-bit are 1280 bytes, which gives a 40 ms
        // duration.
        long sampleDuration = pcmAudioSettings.getSampleDurationTicksFromBufferLength(len * 2);

        AudioFrame audioFrame = new AudioFrame(
                timeProvider.getTicksSinceZeroHour(),
                sampleDuration,
                encodedBuffer,
                bytesCompressed);

        audioChannel.send(MediaContent.MediaContentTypes.Content, audioFrame);
    }

    /**
     * Runs on the executor thread until isRecording is cleared. read blocks until data arrives, so
     * the flag is checked again afterwards; this lets the loop leave without processing audio
     * captured after a stop.
     */
    private void recordingLoop() {
        Timber.d("AudioRecord starting recording loop");
        while (isRecording) {
            int read = audioRecorder.read(buffer, 0, buffer.length);
            if (!isRecording) {
                Timber.d("AudioRecord breaking recording loop");
                return;
            }
            // Both error codes throw, which ends the loop and this task on the executor thread;
            // any other result is treated as the count of samples read.
            switch (read) {
                case AudioRecord.ERROR_INVALID_OPERATION:
                    Timber.e("AudioRecord read error. Recorder not initialized");
                    throw new VccSystemException("AudioRecord read error. Recorder not initialized");
                case AudioRecord.ERROR_BAD_VALUE:
                    throw new VccSystemException("AudioRecord read error. AudioBuffer null or sizeinbytes<0");
            }


            // While Paused, the recorder is still read, but the samples are discarded, so nothing
            // reaches the encoder or the channel.
            if (getState() != Streaming)
                continue;

            logBuffer();
            processRecordedSample(buffer, read);
        }
    }

    /**
     * Reads fresh settings each time, so a changed rate applies on the next start from Stopped. If
     * the minimum buffer size is an error code, or the recorder does not initialize, it only logs
     * and returns with isRecording still false; start still goes on to send start of stream and
     * enter Streaming.
     */
    private void startRecording() {
        pcmAudioSettings = audioEncodingSettingsFactory.getEncodingSettings().getPcmAudioSettings();
        // PcmAudioSettings may force this to 8000 regardless of the configured rate; the encoder
        // below is built for this same rate.
        int sampleRateInHz = pcmAudioSettings.getRecordingSamplesPerSecond();
        Timber.d("Testing sample rate in audiostreamer:%s", sampleRateInHz);
        int channelConfig = (CHANNELS_PER_SAMPLE == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO);
        int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
        int minBufferSize = AudioRecord.getMinBufferSize(sampleRateInHz, channelConfig, audioFormat);
        // The recorder's internal buffer gets ten times the minimum in bytes, while the read array
        // holds minBufferSize shorts, which is twice the minimum in bytes. For example, a minimum
        // of 1280 gives a 12800-byte recorder buffer and 2560-byte reads.
        int bufferSize = minBufferSize * 10;
        StringBuilder sb = new StringBuilder();
        sb.append("7").append(",").append(sampleRateInHz).append(",").append(channelConfig).append(",").append(audioFormat).append(",").append(bufferSize);
        Timber.d("AudioRecord info:%s", sb.toString());
        switch (minBufferSize) {
            case AudioRecord.ERROR_BAD_VALUE:
            case AudioRecord.ERROR:
                Timber.e("Unable to get minimum buffer size");
                Timber.e("Audio sample rate of %s is not supported!", sampleRateInHz);
                return;
            default:
                buffer = new short[Math.max(minBufferSize, 80)];
                encoderAdapter = new SpeexEncoderAdapter(sampleRateInHz);
                audioRecorder = new AudioRecord(MediaRecorder.AudioSource.VOICE_COMMUNICATION, sampleRateInHz, channelConfig, audioFormat, bufferSize);
                switch (audioRecorder.getState()) {
                    case AudioRecord.STATE_INITIALIZED: {
                        Timber.i("AudioRecord created. Sample rate == %s", sampleRateInHz);
                        // Each effect is attached to this recorder's session. create returns null
                        // where the device lacks the effect, so every use below is null-checked.
                        acousticEchoCanceler = AcousticEchoCanceler.create(audioRecorder.getAudioSessionId());
                        noiseSuppressor = NoiseSuppressor.create(audioRecorder.getAudioSessionId());
                        automaticGainControl = AutomaticGainControl.create(audioRecorder.getAudioSessionId());
                        // These listeners only log changes to the echo canceler's control and
                        // enabled status.
                        if (acousticEchoCanceler != null) {
                            acousticEchoCanceler.setControlStatusListener(new AudioEffect.OnControlStatusChangeListener() {
                                        @Override
                                        public void onControlStatusChange(AudioEffect effect, boolean controlGranted) {
                                            Timber.i("AudioRecord min API16 required to set echo canceler:%s, %s", effect, controlGranted);
                                        }
                                    }
                            );
                            acousticEchoCanceler.setEnableStatusListener(new AudioEffect.OnEnableStatusChangeListener() {
                                @Override
                                public void onEnableStatusChange(AudioEffect effect, boolean enabled) {
                                    Timber.i("AudioRecord min API16 required to set echo canceler:%s, %s", effect, enabled);
                                }
                            });
                        }
                        // An effect is enabled only when it was created and its class reports it
                        // available.
                        if (acousticEchoCanceler != null && AcousticEchoCanceler.isAvailable()) {
                            acousticEchoCanceler.setEnabled(true);
                        }
                        if (noiseSuppressor != null && NoiseSuppressor.isAvailable()) {
                            noiseSuppressor.setEnabled(true);
                        }
                        if (automaticGainControl != null && AutomaticGainControl.isAvailable()) {
                            automaticGainControl.setEnabled(true);
                        }
                        Timber.i("AudioRecord set API16 echo canceler"
                                + " AcousticEchoCanceler available?" + AcousticEchoCanceler.isAvailable() + ", NoiseSuppressor available?" + NoiseSuppressor.isAvailable() + ", AutomaticGainControl available?" + AutomaticGainControl.isAvailable()
                                + ", AcousticEchoCanceler enable?" + (acousticEchoCanceler == null ? null : acousticEchoCanceler.getEnabled()) + ", NoiseSuppressor enable?" + (noiseSuppressor == null ? null : noiseSuppressor.getEnabled())
                                + ", AutomaticGainControl enable?" + (automaticGainControl == null ? null : automaticGainControl.getEnabled())
                                + ", AcousticEchoCanceler has control?" + (acousticEchoCanceler == null ? null : acousticEchoCanceler.hasControl()) + ", NoiseSuppressor has control?" + (noiseSuppressor == null ? null : noiseSuppressor.hasControl())
                                + ", AutomaticGainControl has control?" + (automaticGainControl == null ? null : automaticGainControl.hasControl())
                                + ".");
                        // A missing effect is logged with a default-constructed Descriptor, so the
                        // log lines below need no null checks.
                        AudioEffect.Descriptor AcousticEchoCancelerDescriptor = acousticEchoCanceler == null ? new AudioEffect.Descriptor() : acousticEchoCanceler.getDescriptor();
                        Timber.i("AudioRecord AcousticEchoCanceler name: " + AcousticEchoCancelerDescriptor.name + ", implementor: " + AcousticEchoCancelerDescriptor.implementor
                                + ", uuid: " + AcousticEchoCancelerDescriptor.uuid);
                        Timber.i("AudioRecord AcousticEchoCanceler.getEnabled: " + (acousticEchoCanceler == null ? "NULL" : acousticEchoCanceler.getEnabled()));
                        AudioEffect.Descriptor NoiseSuppressorDescriptor = noiseSuppressor == null ? new AudioEffect.Descriptor() : noiseSuppressor.getDescriptor();
                        Timber.i("AudioRecord NoiseSuppressor name: " + NoiseSuppressorDescriptor.name + ", implementor: "
                                + NoiseSuppressorDescriptor.implementor + ", uuid: " + NoiseSuppressorDescriptor.uuid);
                        Timber.i("AudioRecord NoiseSuppressor.getEnabled: " + (noiseSuppressor == null ? "NULL" : noiseSuppressor.getEnabled()));
                        AudioEffect.Descriptor AutomaticGainControlDescriptor = automaticGainControl == null ? new AudioEffect.Descriptor() : automaticGainControl.getDescriptor();
                        Timber.i("AudioRecord AutomaticGainControl name: " + AutomaticGainControlDescriptor.name + ", implementor: "
                                + AutomaticGainControlDescriptor.implementor + ", uuid: " + AutomaticGainControlDescriptor.uuid);
                        Timber.i("AudioRecord AutomaticGainControl.getEnabled: " + (automaticGainControl == null ? "NULL" : automaticGainControl.getEnabled()));

                        // The recorder is started and the flag set before the task is submitted,
                        // so the loop's first isRecording check passes and its first read finds an
                        // active recording.
                        audioRecorder.startRecording();
                        isRecording = true;
                        threadExecutor.execute(new Runnable() {
                            @Override
                            public void run() {
                                // Set inside the task because thread priority applies to the
                                // calling thread, here the executor's.
                                Process.setThreadPriority(Process.THREAD_PRIORITY_URGENT_AUDIO);
                                recordingLoop();
                            }
                        });
                        break;
                    }
                    // A recorder that failed to initialize is not started, and no loop is
                    // submitted.
                    default:
                        Timber.e("Unable to create AudioRecord instance %s", audioRecorder);
                        return;
                }
                return;
        }
    }

    /**
     * Clearing the flag first lets the loop exit after its current read. The channel-closed
     * listener also calls this method, but that path neither takes the state lock nor changes the
     * stream state. STOPPED is always reported, even when no recorder exists.
     */
    private void stopRecording() {
        isRecording = false;
        if (audioRecorder != null) {
            if (audioRecorder.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                audioRecorder.stop();
            }
            if (audioRecorder.getState() == AudioRecord.STATE_INITIALIZED) {
                audioRecorder.release();
            }

        }
        releaseAudioEffects();
        notifyAudioState(ServicesState.STOPPED, false, getSenderMode());
    }

    private void releaseAudioEffects() {
        if (acousticEchoCanceler != null) {
            acousticEchoCanceler.release();
            acousticEchoCanceler = null;
        }
        if (noiseSuppressor != null) {
            noiseSuppressor.release();
            noiseSuppressor = null;
        }
        if (automaticGainControl != null) {
            automaticGainControl.release();
            automaticGainControl = null;
        }
    }

    /**
     * Stops streaming, then gives the executor up to five seconds to finish recordingLoop; an
     * interrupt while waiting is only logged.
     */
    @Override
    public void close() {
        stop();
        threadExecutor.shutdown();
        try {
            threadExecutor.awaitTermination(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Timber.w("Timeouted waiting for the audiorecorder thread executor to shutdown");
        }
    }

    /**
     * Must run before start, pause or stop, since all three use the helper built here. If the
     * channel closes, recording stops at once, but the streamer's state is left unchanged.
     */
    @Override
    public void initAudioChannel() {
        audioChannel = mediaChannelsAggregator.getAudioChannel();
        audioControlHelper = new AudioStreamControlHelper(audioChannel, audioStreamControlFactory, dataContractSerializer);
        audioChannel.setChannelClosedListener(new EmptyListener() {
            @Override
            public void handle() {
                stopRecording();
            }
        });
    }

    /**
     * PAUSED is reported on every call, but only a Streaming streamer sends Paused and changes
     * state. Recording keeps running, and the loop discards its samples. Errors are logged, not
     * thrown.
     */
    @Override
    public void pause(boolean withNotification) {
        Timber.d("Pausing audio streamer begin. Current state is:%s", getState());
        CriticalSection criticalSection = new CriticalSection(stateLockSyncObject);
        try {
            criticalSection.lock();

            notifyAudioState(ServicesState.PAUSED, withNotification, getSenderMode());

            if (getState() == Streaming) {
                Timber.d("Pausing audio streamer");
                audioControlHelper.sendStreamStateChange(Paused);
                changeState(Paused);
            }
        } catch (Exception e) {
            Timber.e(e, "pause.error");
        } finally {
            criticalSection.unlock();
        }
        Timber.d("Pausing audio streamer end. Current state is:%s", getState());
    }

    @Override
    public void start(SenderMode senderMode) {
        super.start(senderMode);
        Timber.d("Starting audio streamer begin. Current state is:%s", getState());
        // The lock makes the state check and change atomic with respect to other transitions; the
        // early return for Streaming still unlocks in finally.
        CriticalSection criticalSection = new CriticalSection(stateLockSyncObject);
        try {
            criticalSection.lock();
            notifyAudioState(ServicesState.RUNNING, false, senderMode);
            Timber.d("Starting audio streamer");

            // Already streaming: RUNNING has been reported, but no message is sent.
            if (getState() == Streaming) {
                return;
            }

            // From Stopped, the recorder and loop are set up again, first rebuilding an executor
            // that close shut down, before start of stream is sent.
            if (getState() == Stopped) {
                Timber.d("Starting audio streamer. Was Stopped");
                if (threadExecutor.isShutdown()) {
                    initThreadExecutor();
                }

                startRecording();
                audioControlHelper.sendStartOfStream();
            } else {
                // A paused stream flagged for restart is reopened with start of stream, and the
                // flag is cleared; any other state that is not Stopped resumes with a Streaming
                // state change.
                if (getState() == Paused && isRestartOfStreamNeeded()) {
                    Timber.d("Starting audio streamer. Was Paused and check isRestartOfStreamNeeded");
                    Timber.d("Starting audio streamer. Send start of stream");

                    audioControlHelper.sendStartOfStream();

                    setRestartOfStreamNeeded(false);
                } else {
                    Timber.d("Starting audio streamer. Else");
                    Timber.d("Starting audio streamer. Send streaming state");
                    audioControlHelper.sendStreamStateChange(Streaming);
                }
            }

            Timber.d("Starting audio streamer. Audio without start capture if ready. Streaming");
            Timber.d("Starting audio streamer. Notify device state changed");
            changeState(Streaming);
        } catch (Exception e) {
            notifyAudioState(ServicesState.STOPPED, false, senderMode);
            Timber.e(e, "start.error");
        } finally {
            criticalSection.unlock();
        }
        Timber.d("Starting audio streamer end. Current state is:%s", getState());
    }

    /**
     * Does nothing when already Stopped. Otherwise it stops the recorder, sends end of stream,
     * then marks the state Stopped; errors are logged and swallowed, and a failure before
     * changeState leaves the state unchanged.
     */
    @Override
    public void stop() {
        Timber.d("Stopping audio streamer begin. Current state is:%s", getState());
        CriticalSection criticalSection = new CriticalSection(stateLockSyncObject);
        try {
            criticalSection.lock();
            if (getState() == Stopped) {
                return;
            }

            Timber.d("Stopping audio streamer");
            stopRecording();
            audioControlHelper.sendEndOfStream();
            changeState(Stopped);

        } catch (Exception e) {
            Timber.e(e, "stop.error");
        } finally {
            criticalSection.unlock();
        }
        Timber.d("Stopping audio streamer end. Current state is:%s", getState());
    }
}
