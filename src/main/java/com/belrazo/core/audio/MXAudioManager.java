/*
 * Routes call audio between the earpiece, the loudspeaker, a wired headset and a Bluetooth
 * headset, and tells registered listeners whether the speaker is on. Each input updates a flag and
 * then calls applySpeakerRouting(), which picks one route by fixed priority and hands it to
 * setSpeakerphone(). The inputs are headset plug broadcasts, BluetoothManager callbacks, proximity
 * readings and forceSpeakerOn(). On API 31 and later, the speaker is chosen as the communication
 * device and a platform listener reports changes; older releases poll the speaker state through
 * speakerHandler. start() must come before stop(), which unregisters everything and resets the
 * override.
 */
package com.belrazo.core.audio;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.telephony.TelephonyManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belrazo.util.Log;

import app.platform.ReceiverUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

@SuppressWarnings("deprecation")
public final class MXAudioManager {

    private final Context context;
    private final AudioManager audioManager;
    private final TelephonyManager telephonyManager;
    /**
     * When false, SCO is never started and only headset connection is tracked; notifySpeakerState
     * also sets the audio mode itself in this case.
     */
    private final boolean useBluetooth;
    /**
     * Turns on proximity-based speaker switching and allows forcing the speaker off without any
     * headset.
     */
    private final boolean speakerControlEnabled;
    private final SensorManager sensorManager;
    private final Sensor proximitySensor;
    private final BluetoothManager bluetoothManager;

    /**
     * Client sensor callback. A non-null value also means sensorEventListener is registered with
     * the SensorManager.
     */
    private SensorEventListener sensorListener;
    @SuppressLint("HandlerLeak")
    private Handler speakerHandler;
    private AudioManager.OnCommunicationDeviceChangedListener communicationDeviceListener;
    private boolean communicationDeviceListenerAdded = false;

    private final BroadcastReceiver headsetPlugReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!Intent.ACTION_HEADSET_PLUG.equals(intent.getAction())) {
                return;
            }

            final int state = intent.getIntExtra("state", 0);
            intent.getStringExtra("name");
            intent.getIntExtra("micorphone", 0);

            // A "state" extra of 1 means plugged. The new value is also passed as
            // headsetJustPlugged, so an active SCO link is switched off when a wired headset is
            // plugged in.
            wiredHeadsetOn = state == 1;
            applySpeakerRouting(wiredHeadsetOn);
        }
    };

    private final SensorEventListener sensorEventListener = new SensorEventListener() {
        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
            if (sensorListener != null) {
                sensorListener.onAccuracyChanged(sensor, accuracy);
            }
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            if (sensorListener == null) {
                return;
            }
            if (Sensor.TYPE_PROXIMITY != event.sensor.getType()) {
                return;
            }

            final float distance = event.values[0];
            // Only a reading of exactly 0 counts as near. Example: 0.0 sets sensorNear true, and
            // 5.0 sets it false.
            sensorNear = (distance == 0.0);

            // With the speaker forced on, readings are neither acted on nor forwarded. The client
            // also gets no event with a wired headset, an active SCO link, or a connected
            // Bluetooth headset while Bluetooth audio is off, but sensorNear is still updated.
            if (!Boolean.TRUE.equals(forcedSpeakerState)) {
                if (wiredHeadsetOn || (useBluetooth && bluetoothScoOn)
                        || (!useBluetooth && bluetoothHeadsetConnected)) {
                    return;
                }

                // Routing is recomputed from sensorNear only when no override is set. With a
                // forced-off override the speaker stays off, yet the event is still forwarded.
                if (forcedSpeakerState == null) {
                    applySpeakerRouting(false);
                }
                sensorListener.onSensorChanged(event);
            }
        }
    };

    /**
     * Both callbacks reapply routing. With useBluetooth set, a connect makes applySpeakerRouting
     * request SCO after a delay.
     */
    private final BluetoothManager.HeadSetStateListener headSetStateListener =
            new BluetoothManager.HeadSetStateListener() {
                @Override
                public void onConnected() {
                    bluetoothHeadsetConnected = true;
                    applySpeakerRouting(false);
                }

                @Override
                public void onDisconnected() {
                    bluetoothHeadsetConnected = false;
                    applySpeakerRouting(false);
                }
            };

    /**
     * A SCO connect makes applySpeakerRouting take its SCO branch and turn SCO routing on.
     */
    private final BluetoothManager.ScoAudioStateListener scoStateListener =
            new BluetoothManager.ScoAudioStateListener() {
                @Override
                public void onConnected() {
                    bluetoothScoOn = true;
                    applySpeakerRouting(false);
                }

                @Override
                public void onDisconnected() {
                    bluetoothScoOn = false;
                    applySpeakerRouting(false);
                }
            };

    /**
     * Raw list of SpeakerStateListener; addSpeakerStateListener keeps entries unique.
     */
    private final List speakerStateListeners = new ArrayList();
    private boolean wiredHeadsetOn = false;
    private boolean bluetoothHeadsetConnected = false;
    private boolean bluetoothScoOn = false;
    private boolean sensorNear = false;
    /**
     * Three-way override: null means none, TRUE forces the speaker on above every other route, and
     * FALSE forces it off when no higher route applies.
     */
    private Boolean forcedSpeakerState = null;

    public interface SpeakerStateListener {
        void onSpeakerStateUpdated(boolean enable);
    }

    /**
     * constructor
     *
     * @param context         context
     * @param useBluetooth    whether use bluetooth
     * @param speakerOnByProximity whether control on/off speaker by proximity sensor
     */
    public MXAudioManager(@NonNull final Context context,
                          final boolean useBluetooth,
                          final boolean speakerOnByProximity) {
        this.context = context;
        this.useBluetooth = useBluetooth;
        this.speakerControlEnabled = speakerOnByProximity;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        if (sensorManager != null) {
            proximitySensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        } else {
            proximitySensor = null;
        }

        if (useBluetooth) {
            bluetoothManager = new BluetoothManager(context, headSetStateListener, scoStateListener);
        } else {
            bluetoothManager = new BluetoothManager(context, headSetStateListener, null);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // From API 31 on, speaker notifications follow communication device changes on the
            // main executor, so no polling handler is created.
            communicationDeviceListener = new AudioManager.OnCommunicationDeviceChangedListener() {
                @Override
                public void onCommunicationDeviceChanged(@Nullable AudioDeviceInfo device) {
                    if (device != null) {
                        device.getType();
                    }
                    notifySpeakerState(device != null && device.getType() == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER);
                }
            };
            audioManager.addOnCommunicationDeviceChangedListener(context.getMainExecutor(), communicationDeviceListener);
            communicationDeviceListenerAdded = true;
        } else {
            // Each message carries the requested state in obj and the attempt count in arg1.
            speakerHandler = new Handler(Looper.getMainLooper()) {

                @Override
                public void handleMessage(Message msg) {
                    boolean active = isSpeakerphoneOn();
                    final Boolean forceOn = (Boolean) msg.obj;
                    final int retry = msg.arg1;

                    // re-check the speaker state a few times until it matches the requested one
                    if (retry <= 5 && active != forceOn) {
                        // Example: starting from arg1 0, up to six re-checks are scheduled 500 ms
                        // apart (arg1 1 to 6). The check with arg1 6 reports whatever state is
                        // current, about 3 s after the request.
                        final Message next = obtainMessage();
                        next.obj = forceOn;
                        next.arg1 = retry + 1;
                        sendMessageDelayed(next, 500l);
                    } else {
                        notifySpeakerState(active);
                    }

                    super.handleMessage(msg);
                }
            };
        }
    }

    /**
     * start the audio service
     */
    public void start(final boolean speakerOn) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && !communicationDeviceListenerAdded) {
            audioManager.addOnCommunicationDeviceChangedListener(context.getMainExecutor(), communicationDeviceListener);
            communicationDeviceListenerAdded = true;
        }
        audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
        // The current plug state is read directly, so the first routing is right without waiting
        // for a plug broadcast.
        wiredHeadsetOn = audioManager.isWiredHeadsetOn();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ReceiverUtils.registerReceiver(
                    context,
                    headsetPlugReceiver,
                    new IntentFilter(Intent.ACTION_HEADSET_PLUG),
                    context.getPackageName() + ".RECEIVER_PERMISSION",
                    null,
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            ReceiverUtils.registerReceiverSafely(
                    context,
                    headsetPlugReceiver,
                    new IntentFilter(Intent.ACTION_HEADSET_PLUG),
                    context.getPackageName() + ".RECEIVER_PERMISSION",
                    null
            );
        }
        if (bluetoothManager != null) {
            bluetoothManager.start();
        }
        // Bluetooth state arrives later through BluetoothManager callbacks, and each of them
        // reapplies routing.
        applySpeakerRouting(false);
    }

    /**
     * stop the audio service
     */
    public void stop() {
        // Needs a prior start(), because unregisterReceiver throws IllegalArgumentException for a
        // receiver that is not registered.
        context.unregisterReceiver(headsetPlugReceiver);
        if (bluetoothManager != null) {
            // SCO routing is switched off here because BluetoothManager.stop() only unregisters
            // receivers and closes the proxy.
            if (bluetoothScoOn) {
                audioManager.setBluetoothScoOn(false);
                audioManager.stopBluetoothSco();
                bluetoothScoOn = false;
            }
            bluetoothManager.stop();
        }
        if (sensorListener != null) {
            sensorManager.unregisterListener(sensorEventListener);
            sensorListener = null;
            sensorNear = false;
        }

        speakerStateListeners.clear();
        forcedSpeakerState = null;
        wiredHeadsetOn = false;
        audioManager.setMode(AudioManager.MODE_NORMAL);
        // Pending polls are dropped, so no polled speaker notification follows stop().
        if (speakerHandler != null) {
            speakerHandler.removeCallbacksAndMessages(null);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && communicationDeviceListenerAdded) {
            audioManager.removeOnCommunicationDeviceChangedListener(communicationDeviceListener);
            communicationDeviceListenerAdded = false;
        }
    }

    /**
     * force speakerphone to on or off
     *
     * @param enabled <code>true</code> to force on; <code>false</code> to force off
     */
    public void forceSpeakerOn(final boolean enabled) {
        // Forcing on is always accepted. Forcing off is ignored unless proximity control is on or
        // a headset is connected. Example: with proximity control off and no headset,
        // forceSpeakerOn(false) changes nothing and the speaker stays on.
        if (speakerControlEnabled || enabled || wiredHeadsetOn || bluetoothHeadsetConnected) {
            forcedSpeakerState = enabled;
            applySpeakerRouting(false);
        }
    }

    /**
     * @return whether speakerphone is in on state
     */
    public boolean isSpeakerphoneOn() {
        // On API 31 and later the speaker counts as on only when the current communication device
        // is the built-in speaker; a null device counts as off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            AudioDeviceInfo audioDevice = audioManager.getCommunicationDevice();
            return audioDevice != null && audioDevice.getType() == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER;
        } else {
            return audioManager.isSpeakerphoneOn();
        }
    }

    /**
     * @param listener listener object
     */
    public void addSpeakerStateListener(@NonNull final SpeakerStateListener listener) {
        Objects.toString(listener);
        if (!speakerStateListeners.contains(listener)) {
            speakerStateListeners.add(listener);
        }
    }

    /**
     * @param listener listener object
     */
    public void removeSpeakerStateListener(@NonNull final SpeakerStateListener listener) {
        speakerStateListeners.remove(listener);
    }

    /**
     * set sensor event listener
     *
     * @param listener callback listener
     */
    public void setSensorEventListener(@Nullable final SensorEventListener listener) {
        // Does nothing when proximity control is off or there is no proximity sensor; the listener
        // is then not stored either.
        if (!speakerControlEnabled) {
            return;
        }
        if (proximitySensor == null) {
            return;
        }

        // The system listener is registered only when going from null to non-null, and
        // unregistered on the reverse. Swapping one client listener for another keeps the
        // registration.
        if (listener == null) {
            // unregister current sensor listener
            if (sensorListener != null) {
                sensorManager.unregisterListener(sensorEventListener);
            }
        } else if (sensorListener == null) {
            // enable sensor state listener
            sensorManager.registerListener(sensorEventListener, proximitySensor, SensorManager.SENSOR_DELAY_UI);
        }

        sensorListener = listener;
    }

    /**
     * Route priority: forced on, active SCO, connected Bluetooth headset (SCO requested), wired
     * headset, speaker on when proximity control is off, forced off, proximity near, otherwise
     * speaker on. Example: with useBluetooth true, a headset connected and SCO off, SCO is
     * requested after 800 ms and the speaker goes off. The later SCO connect callback then takes
     * the second branch.
     */
    private void applySpeakerRouting(final boolean headsetJustPlugged) {
        if (Boolean.TRUE.equals(forcedSpeakerState)) {
            setSpeakerphone(true);
            if (bluetoothScoOn) {
                audioManager.setBluetoothScoOn(false);
            }
        } else if (useBluetooth && bluetoothScoOn) {
            setSpeakerphone(false);
            audioManager.setBluetoothScoOn(!headsetJustPlugged);
        } else if (useBluetooth && bluetoothHeadsetConnected) {
            // Posted on the main looper; every pass through this branch posts a new request.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    Log.d("AudioSession", "startBluetoothSco...");
                    audioManager.startBluetoothSco();
                }
            }, 800);
            setSpeakerphone(false);
        } else if (wiredHeadsetOn) {
            setSpeakerphone(false);
        } else if (!speakerControlEnabled) {
            setSpeakerphone(true);
        } else if (Boolean.FALSE.equals(forcedSpeakerState)) {
            setSpeakerphone(false);
        } else if (sensorListener != null && sensorNear) {
            setSpeakerphone(false);
        } else {
            setSpeakerphone(true);
        }
    }

    /**
     * Changes the route only when the current state differs. On API 31 and later, turning on
     * selects the first built-in speaker among the available communication devices, and turning
     * off clears the selection.
     */
    private void setSpeakerphone(final boolean enabled) {
        if (isSpeakerphoneOn() != enabled) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (enabled) {
                    List<AudioDeviceInfo> list = audioManager.getAvailableCommunicationDevices();
                    if (list != null) {
                        for (AudioDeviceInfo device : list) {
                            if (device.getType() == AudioDeviceInfo.TYPE_BUILTIN_SPEAKER) {
                                AudioRouteHelper.setCommunicationDevice(audioManager, device);
                                break;
                            }
                        }
                    }
                } else {
                    audioManager.clearCommunicationDevice();
                }
            } else {
                audioManager.setSpeakerphoneOn(enabled);
            }
        }

        // Below API 31, every call starts a fresh poll and cancels earlier ones, even when nothing
        // changed. The first check runs at once with arg1 0, so listeners always hear the
        // resulting state.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            if (speakerHandler != null) {
                speakerHandler.removeCallbacksAndMessages(null);

                final Message msg = speakerHandler.obtainMessage();
                msg.obj = enabled;
                msg.arg1 = 0;
                speakerHandler.sendMessage(msg);
            }
        }
    }

    /**
     * Without Bluetooth audio, the mode is normal while the speaker or a headset carries audio,
     * and communication mode otherwise. Every listener then gets the speaker state.
     */
    private void notifySpeakerState(final boolean enable) {
        if (!useBluetooth) {
            int mode;
            if (enable || wiredHeadsetOn || bluetoothHeadsetConnected) {
                mode = AudioManager.MODE_NORMAL;
            } else {
                mode = AudioManager.MODE_IN_COMMUNICATION;
            }
            audioManager.setMode(mode);
        }

        final Iterator itr = speakerStateListeners.iterator();
        while (itr.hasNext()) {
            SpeakerStateListener listener = (SpeakerStateListener) itr.next();
            listener.onSpeakerStateUpdated(enable);
        }
    }

}
