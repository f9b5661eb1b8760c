/*
 * Reacts to the system headset-plug broadcast by switching the speakerphone through AudioComponent
 * and then publishing an AudioOutputChangedEvent on the interaction event aggregator. Both
 * dependencies arrive through the @Inject constructor, which HeadphoneReceiver_Factory calls.
 * onReceive also calls inject() after the base class has handled the broadcast.
 */
package com.zennotor.vcc.android;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import javax.inject.Inject;
import timber.log.Timber;
import com.zennotor.util.di.InjectionCoreContext;
import com.zennotor.vcc.android.components.audio.AudioComponent;
import com.zennotor.vcc.android.events.device.AudioOutputChangedEvent;
import com.zennotor.vcc.shared.events.IInteractionEventAggregator;

public class HeadphoneReceiver extends InjectingBroadcastReceiver {
    public AudioComponent audioComponent;
    public IInteractionEventAggregator interactionEventAggregator;

    @Inject
    public HeadphoneReceiver(AudioComponent audioComponent, IInteractionEventAggregator interactionEventAggregator) {
        this.audioComponent = audioComponent;
        this.interactionEventAggregator = interactionEventAggregator;
    }

    private boolean wasSpeakerphoneOnBeforeHeadphonePlugged = false;

    /**
     * HEADSET_PLUG is a sticky broadcast, so registering with this filter delivers the current
     * headset state at once. onReceive logs isInitialStickyBroadcast but handles that first
     * delivery like any other.
     */
    public static final IntentFilter INTENT_FILTER = new IntentFilter("android.intent.action.HEADSET_PLUG");

    @Override
    public void inject() {
        InjectionCoreContext.getCoreComponent().inject(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        inject();
        // Android sends state 0 for unplugged and 1 for plugged, and a missing extra defaults to
        // 0, so it is treated as an unplug.
        int state = intent.getIntExtra("state", 0);

        Timber.d("HeadphoneReceiver onReceive isInitialStickyBroadcast:%s, state:%s", isInitialStickyBroadcast(), state);

        // On unplug the speakerphone is restored to the setting saved when the headset was
        // plugged in.
        if (state == 0) {
            Timber.d("HeadphoneReceiver wasSpeakerphoneOnBeforeHeadphonePlugged: %s", wasSpeakerphoneOnBeforeHeadphonePlugged);

            if (wasSpeakerphoneOnBeforeHeadphonePlugged) {
                audioComponent.turnOnSpeakerphone();
            } else {
                audioComponent.turnOffSpeakerphone();
            }

            notifyAudioOutputChanged();
        } else {
            wasSpeakerphoneOnBeforeHeadphonePlugged = audioComponent.isSpeakerphoneOn();
            audioComponent.turnOffSpeakerphone();
            notifyAudioOutputChanged();
        }
    }

    private void notifyAudioOutputChanged() {
        interactionEventAggregator.publish(new AudioOutputChangedEvent());
    }
}
