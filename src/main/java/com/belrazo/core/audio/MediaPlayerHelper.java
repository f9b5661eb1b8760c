/*
 * Plays one audio source at a time through a single MediaPlayer and reports progress, completion
 * and resets to one OnAudioPlayListener. playAudio prepares and starts the player, hands this
 * helper to audioManager as its sensor listener and starts a Handler loop that posts position
 * updates. stop, reset, onCompletion and a failed start all undo those steps: they clear the
 * sensor listener, release the proximity wake lock and cancel the loop. Covering the proximity
 * sensor pauses playback and turns the screen off, then playback resumes. cleanUp releases
 * everything and clears the static instance, so the next getInstance call builds a fresh helper.
 */
package com.belrazo.core.audio;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.PowerManager;

/**
 * {@link MediaPlayerHelper} is a helper class to play audio files.
 */
public class MediaPlayerHelper implements MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, SensorEventListener {
    public static final String TAG = "MediaPlayerHelper";

    /**
     * Set by getInstance and set back to null only by cleanUp.
     */
    public static MediaPlayerHelper instance;

    private OnAudioPlayListener playListener;

    private Context context;
    private MediaPlayer mediaPlayer;
    /**
     * Source passed to the latest playAudio, or null after stop, completion or cleanUp; playAudio
     * compares against it to decide whether to call showNormal.
     */
    private String currentSource;
    private PowerManager.WakeLock wakeLock;
    private PowerManager powerManager;
    private MXAudioManager audioManager;

    /**
     * Created anew by each playAudio on the calling thread's looper, and set to null when playback
     * ends so that positionUpdater stops rescheduling itself.
     */
    private Handler handler;

    // Reports the playback position every 200 ms while playing
    private Runnable positionUpdater = new Runnable() {
        @Override
        public void run() {
            // Each run posts the next one only while handler is set, so setting handler to null
            // ends the loop after at most one more run.
            if (playListener != null && mediaPlayer != null) {
                playListener.onPlayPositionChanged(mediaPlayer.getDuration(), mediaPlayer.getCurrentPosition());
                if (handler != null) {
                    handler.postDelayed(positionUpdater, 200);
                }
            }
        }
    };

    public MediaPlayerHelper(Context context){
        this.context = context;

        audioManager = new MXAudioManager(context, false, hasTelephony(context));

        powerManager = (PowerManager)this.context.getSystemService(Context.POWER_SERVICE);
        // While held, a PROXIMITY_SCREEN_OFF_WAKE_LOCK turns the screen off whenever the proximity
        // sensor is covered; turnoffScreen acquires it and turnonScreen releases it.
        wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, TAG);

        audioManager.start(true);

        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
    }

    public static MediaPlayerHelper getInstance(Context context) {
        if (instance == null) {
            instance = new MediaPlayerHelper(context);
        }
        return instance;
    }

    /**
     * Clears the source, detaches the sensor listener and releases the wake lock through
     * unregisterListener, then stops audioManager and releases the player; the helper can't play
     * again afterwards because playAudio calls mediaPlayer directly.
     */
    public void cleanUp() {
        this.currentSource = null;
        unregisterListener();
        if (audioManager != null) {
            audioManager.stop();
            audioManager = null;
        }

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }

        if (wakeLock != null) {
            wakeLock = null;
        }

        instance = null;
    }

    public boolean hasTelephony(Context context) {
        PackageManager pm = context.getPackageManager();
        return pm.hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public boolean isScreenOn() {
        if (powerManager != null) {
            return powerManager.isScreenOn();
        }
        return false;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        currentSource = null;
        // reset puts the player back in the idle state so the next playAudio can call
        // setDataSource.
        mp.reset();
        unregisterListener();
        if (handler != null) {
            handler.removeCallbacks(positionUpdater);
            handler = null;
        }
        if (playListener != null) {
            playListener.onPlayCompleted();
        }
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        onCompletion(mediaPlayer);
        return true;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float[] its = event.values;
        // Only proximity events matter, and only while playing; a reading of 0 means the sensor is
        // covered, and any other value turns the screen back on.
        if (event.sensor.getType() == Sensor.TYPE_PROXIMITY) {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                // Proximity sensor covered: pause, turn the screen off and resume shortly after
                if (its[0] == 0.0) {
                    mediaPlayer.pause();
                    turnoffScreen();
                    // After 1500 ms the player restarts from the position where it paused,
                    // provided it hasn't been released, stopped or replaced in the meantime.
                    final Handler playbackHandler = handler;
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (mediaPlayer != null && handler != null && handler == playbackHandler) {
                                mediaPlayer.seekTo(mediaPlayer.getCurrentPosition());
                                mediaPlayer.start();
                            }
                        }
                    }, 1500);
                } else {
                    turnonScreen();
                }
            }
        }
    }

    /**
     * Starts source from the beginning; showNormal fires first only when source differs from the
     * current one, so playing "a" then "b" triggers it but replaying "a" doesn't, and a null
     * source throws before anything runs.
     */
    public void playAudio(String source) {
        if (!source.equals(currentSource)) {
            if (playListener != null) {
                playListener.showNormal();
            }
        }
        // setDataSource needs an idle player, so the player is reset first whatever state it is in.
        mediaPlayer.reset();
        try {
            currentSource = source;
            mediaPlayer.setDataSource(source);
            // prepare is synchronous, so this call blocks until the source is ready.
            mediaPlayer.prepare();
            mediaPlayer.start();
            if (audioManager != null) {
                audioManager.setSensorEventListener(this);
            }
            handler = new Handler();
            handler.post(positionUpdater);
        } catch (Exception e) {
            mediaPlayer.reset();
            if (playListener != null) {
                playListener.onPlayCompleted();
            }
            unregisterListener();
            if (handler != null) {
                handler.removeCallbacks(positionUpdater);
                handler = null;
            }
        }
    }

    /**
     * Unlike stop, this works even when nothing is playing, and it neither clears currentSource
     * nor calls showNormal.
     */
    public void reset() {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            unregisterListener();
            if (handler != null) {
                handler.removeCallbacks(positionUpdater);
                handler = null;
            }
        }
    }

    public void setOnAudioPlayListener(OnAudioPlayListener listener) {
        this.playListener = listener;
    }

    /**
     * Does nothing unless the player is actually playing, so a paused player is left as it is.
     */
    public void stop() {
        if (isPlaying()) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            currentSource = null;
            unregisterListener();
            if (handler != null) {
                handler.removeCallbacks(positionUpdater);
                handler = null;
            }
            if (playListener != null) {
                playListener.showNormal();
            }
        }
    }

    public void turnoffScreen() {
        if (wakeLock != null && !wakeLock.isHeld()) {
            wakeLock.acquire();
        }
    }

    public void turnonScreen() {
        if (wakeLock != null) {
            // With reference counting off, one release undoes any number of acquires.
            wakeLock.setReferenceCounted(false);
            wakeLock.release();
        }
    }

    /**
     * Every path that ends playback goes through here, so proximity handling stops with playback
     * and the screen comes back on.
     */
    public void unregisterListener() {
        if (audioManager != null) {
            audioManager.setSensorEventListener(null);
        }
        turnonScreen();
    }

    /**
     * onPlayPositionChanged receives the duration and position in milliseconds, as MediaPlayer
     * reports them, widened to float.
     */
    public interface OnAudioPlayListener {
        void onPlayCompleted();
        void onPlayPositionChanged(float duration, float currentPosition);
        void showNormal();
    }
}
