/*
 * Tracks the Bluetooth headset profile and the SCO audio link, and reports changes to two optional
 * listeners. start() asks the default adapter for a headset profile proxy. Once that proxy
 * connects, a receiver for headset connection broadcasts is registered, and a headset that is
 * already connected is reported at once. A second receiver turns SCO audio state broadcasts into
 * connect and disconnect calls; it is registered only when an SCO listener was supplied. stop()
 * unregisters the SCO receiver, closes the proxy and resets the stored SCO state. All Bluetooth
 * work is skipped when no adapter was obtained at construction.
 */
package com.belrazo.core.audio;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.belrazo.binder.model.interactor.LogUtils;
import com.belrazo.util.Log;

import app.platform.ReceiverUtils;

final class BluetoothManager {

    private static final String TAG = "MXBluetoothManager";

    private final Context context;
    private final BluetoothAdapter bluetoothAdapter;
    /**
     * Gets headset connect and disconnect calls from both the profile proxy and the headset
     * broadcast receiver. When null, those events are only logged.
     */
    private HeadSetStateListener headSetListener = null;
    /**
     * When null, start() never registers the SCO receiver, so SCO broadcasts are not tracked.
     */
    private ScoAudioStateListener scoListener = null;

    /**
     * Proxy delivered by onServiceConnected. It is null until then and again after
     * onServiceDisconnected, and the listener uses that null check to decide whether to register
     * the receiver.
     */
    private BluetoothHeadset headset = null;
    /**
     * Last SCO state taken from a broadcast; stop() resets it to disconnected.
     */
    private int scoAudioState = AudioManager.SCO_AUDIO_STATE_DISCONNECTED;
    /**
     * True exactly while headsetStateReceiver is registered by this class, so
     * onServiceDisconnected unregisters it at most once per registration.
     */
    private boolean headsetConnected = false;
    /**
     * Set once start() registers the SCO receiver and cleared before stop() unregisters it, so a
     * second stop(), or a stop() without start(), does not unregister twice.
     */
    private boolean scoReceiverRegistered = false;

    /**
     * Called after getProfileProxy in start() binds or loses a profile. Only HEADSET is acted on;
     * other profiles are just logged.
     */
    private final BluetoothProfile.ServiceListener profileListener =
            new BluetoothProfile.ServiceListener() {
                @Override
                public void onServiceConnected(int profile, BluetoothProfile proxy) {
                    if (BluetoothProfile.HEADSET == profile) {
                        Log.d(TAG, "onServiceConnected: HEADSET, " + proxy);

                        // Registers the connection-state receiver only when no proxy is held yet,
                        // so a repeated connect does not register it twice.
                        if (headset == null) {
                            // On API 33 and later the RECEIVER_NOT_EXPORTED flag is passed, and
                            // older releases use the variant without flags. Neither requires a
                            // sender permission, so the system broadcasts are delivered.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                ReceiverUtils.registerReceiver(
                                        context,
                                        headsetStateReceiver, new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED),
                                        null,
                                        null,
                                        Context.RECEIVER_NOT_EXPORTED);
                            } else {
                                ReceiverUtils.registerReceiverSafely(
                                        context,
                                        headsetStateReceiver,
                                        new IntentFilter(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED),
                                        null,
                                        null
                                );
                            }
                            headsetConnected = true;
                        }
                        headset = (BluetoothHeadset) proxy;

                        // The ternary binds looser than ||, so devices are queried when the SDK is
                        // below 31 or BLUETOOTH_CONNECT is granted; otherwise connected is false.
                        // Example: on API 31 without that permission, a headset that is already
                        // connected is not reported here.
                        final boolean connected = Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ContextCompat.checkSelfPermission(
                                context, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED ?
                                !headset.getConnectedDevices().isEmpty() : false;
                        // Reports a headset that is already connected when the proxy arrives,
                        // without waiting for a state-change broadcast.
                        if (connected && headSetListener != null) {
                            headSetListener.onConnected();
                        }
                    } else {
                        Log.d(TAG, "onServiceConnected, profile=" + profile + ", " + proxy);
                    }
                }

                @Override
                public void onServiceDisconnected(int profile) {
                    if (profile == BluetoothProfile.HEADSET) {
                        Log.d(TAG, "onServiceDisconnected: HEADSET");
                        // Unregisters the receiver only if this class registered it, then drops
                        // the proxy so a later reconnect registers again.
                        if (headset != null) {
                            if (headsetConnected) {
                                headsetConnected = false;
                                context.unregisterReceiver(headsetStateReceiver);
                            }
                            headset = null;
                        }
                        // Disconnect is reported whenever the HEADSET service goes away, even if
                        // no headset was connected.
                        if (headSetListener != null) {
                            headSetListener.onDisconnected();
                        }
                    } else {
                        LogUtils.debugLog("onServiceDisconnected: ", profile, TAG);
                    }
                }
            };

    /**
     * Passes on only the fully connected and fully disconnected states; intermediate states are
     * logged and nothing else.
     */
    private final BroadcastReceiver headsetStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED.equals(intent.getAction())) {
                return;
            }

            // Missing extras default to disconnected, so a broadcast without EXTRA_STATE ends in
            // onDisconnected.
            final int state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE,
                    BluetoothProfile.STATE_DISCONNECTED);
            final int oldState = intent.getIntExtra(BluetoothProfile.EXTRA_PREVIOUS_STATE,
                    BluetoothProfile.STATE_DISCONNECTED);

            Log.i(TAG, "headset profile connection state updates from " + oldState + " to " + state);
            if (BluetoothProfile.STATE_CONNECTED == state) {
                if (headSetListener != null) {
                    headSetListener.onConnected();
                }
            } else if (state == BluetoothProfile.STATE_DISCONNECTED) {
                if (headSetListener != null) {
                    headSetListener.onDisconnected();
                }
            }
        }
    };

    /**
     * Registered only when an SCO listener exists. Each new SCO state is stored and then mapped to
     * a listener call.
     */
    private final BroadcastReceiver scoStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (!AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED.equals(intent.getAction())) {
                return;
            }

            final int state = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_STATE,
                    AudioManager.SCO_AUDIO_STATE_DISCONNECTED);
            final int oldState = intent.getIntExtra(AudioManager.EXTRA_SCO_AUDIO_PREVIOUS_STATE,
                    AudioManager.SCO_AUDIO_STATE_DISCONNECTED);
            // Stored before the listener runs, so scoAudioState already holds the new value during
            // the callback.
            scoAudioState = state;
            Log.i(TAG, "SCO audio state updates from " + oldState + " to " + scoAudioState);

            // SCO_AUDIO_STATE_ERROR is treated like a disconnect; the connecting state produces no
            // callback.
            if (AudioManager.SCO_AUDIO_STATE_CONNECTED == scoAudioState) {
                if (scoListener != null) {
                    scoListener.onConnected();
                }
            } else if (AudioManager.SCO_AUDIO_STATE_DISCONNECTED == scoAudioState ||
                    AudioManager.SCO_AUDIO_STATE_ERROR == scoAudioState) {
                if (scoListener != null) {
                    scoListener.onDisconnected();
                }
            }
        }
    };

    public interface HeadSetStateListener {
        /**
         * callback when headset profile is connected
         */
        void onConnected();

        /**
         * callback when headset profile is disconnected
         */
        void onDisconnected();
    }

    public interface ScoAudioStateListener {
        /**
         * callback when bluetooth audio session is connected
         */
        void onConnected();

        /**
         * callback when bluetooth audio session is disconnected
         */
        void onDisconnected();
    }

    /**
     * constructor
     *
     * @param context       context
     * @param headsetListener headset state listener
     * @param scoListener   bluetooth audio state listener
     */
    public BluetoothManager(@NonNull final Context context,
                            @Nullable final HeadSetStateListener headsetListener,
                            @Nullable final ScoAudioStateListener scoListener) {
        this.context = context;
        this.headSetListener = headsetListener;
        this.scoListener = scoListener;
        // The adapter is fetched only when the BLUETOOTH permission is granted. Otherwise the
        // field stays null, and start() and stop() skip all Bluetooth work.
        BluetoothAdapter adapter = null;
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED) {
            adapter = BluetoothAdapter.getDefaultAdapter();
        }
        bluetoothAdapter = adapter;
    }

    /**
     * The headset proxy arrives asynchronously through profileListener, so headset events can come
     * after start() returns.
     */
    @SuppressLint("MissingPermission")
    public void start() {
        if (bluetoothAdapter != null) {
            bluetoothAdapter.getProfileProxy(context, profileListener, BluetoothProfile.HEADSET);

            // Whether the SCO receiver is registered depends on scoListener; MXAudioManager passes
            // null here when it does not use Bluetooth audio.
            if (scoListener != null) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    ReceiverUtils.registerReceiver(
                            context,
                            scoStateReceiver,
                            new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED),
                            context.getPackageName() + ".RECEIVER_PERMISSION",
                            null,
                            Context.RECEIVER_NOT_EXPORTED);
                } else {
                    ReceiverUtils.registerReceiverSafely(
                            context,
                            scoStateReceiver,
                            new IntentFilter(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED),
                            context.getPackageName() + ".RECEIVER_PERMISSION",
                            null
                    );
                }
                scoReceiverRegistered = true;
            }
        }
    }

    public void stop() {
        if (bluetoothAdapter != null) {
            if (scoListener != null && scoReceiverRegistered) {
                scoReceiverRegistered = false;
                context.unregisterReceiver(scoStateReceiver);
            }
            // Closes the proxy only if onServiceConnected has delivered one.
            if (headset != null) {
                if (headsetConnected) {
                    headsetConnected = false;
                    context.unregisterReceiver(headsetStateReceiver);
                }
                bluetoothAdapter.closeProfileProxy(BluetoothProfile.HEADSET, headset);
                headset = null;
            }
        }
        // Reset even without an adapter, so a later start() begins from a disconnected SCO state.
        scoAudioState = AudioManager.SCO_AUDIO_STATE_DISCONNECTED;
    }
}
