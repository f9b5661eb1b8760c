/*
 * Declares the VoIP audio side of a live meeting: joining a call with a mute setting and event
 * listener, muting all or single peers, sending DTMF tones, and reporting when the call is left or
 * its roster changes. Peers are also looked up by SSRC to get their voice status. Results come
 * back asynchronously through ApiCallback rather than as return values. Leave and roster events go
 * to listeners registered through the two setters. The interface itself imposes no call order
 * beyond what initWith supplies.
 */
package com.belrazo.meetsdk.audio;

import androidx.annotation.NonNull;

import com.belrazo.audio.AudioRoster;
import com.belrazo.binder.model.interactor.LiveSessionInteractor;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.Participant;
import com.belrazo.meetsdk.VoipProvider;

import java.util.List;

/**
 * Provider for VOIP audio function
 */
public interface MxVoipProvider extends VoipProvider {
    /**
     * Hands an implementation the binder SDK and live-session interactor; no other method declared
     * here receives them, so anything that depends on them can reach them only after this call.
     */
    void initWith(MxBinderSdk binderSdk, LiveSessionInteractor liveSessionInteractor);

    /**
     * Declared as a boxed Long, unlike the primitive long taken by getAudioStatusBySSRC, so
     * callers that unbox the result should allow for null.
     */
    Long getSelfSSRC();

    /**
     * Mutable settings object passed to joinVoip; a fresh instance has isMuted false, so unless
     * the caller sets it the join asks for unmuted audio.
     */
    class VoipConfig {
        public boolean isMuted; // true to mute the audio, false to unmute the audio

        @Override
        public String toString() {
            // Produces a single key=value pair for logging, e.g. "isMute=true"; the label is
            // spelled isMute rather than matching the field name.
            return "isMute=" + isMuted;
        }
    }

    /**
     * Mute all the peers in the VoIP conference
     *
     * @param apiCallback The callback to be invoked with the result of the request
     */
    void muteAll(ApiCallback<Boolean> apiCallback);

    /**
     * Unmute peer by id in the VoIP conference
     *
     * @param id          The peer's ID
     * @param apiCallback The callback to be invoked with the result of the request
     */
    void unmutePeer(String id, ApiCallback<Boolean> apiCallback);

    /**
     * Mute peer by id in the VoIP conference
     *
     * @param id          The peer's ID
     * @param apiCallback The callback to be invoked with the result of the request
     */
    void mutePeer(String id, ApiCallback<Boolean> apiCallback);

    /**
     * Listener that receives the VoipProvider events
     */
    interface OnVoipLeftListener {
        /**
         * VoipProvider is left.
         *
         * @param provider The VoIP component which is left
         */
        void onVoipLeft(@NonNull VoipProvider provider);
    }

    /**
     * Listener that receives the VoIP roster events
     */
    interface OnVoipRosterEventListener {
        /**
         * VoIP conference left
         *
         * @param audioRosterList The roster list of audio devices that have left the VoIP conference
         */
        void onVoipRostersLeft(List<AudioRoster> audioRosterList);

        /**
         * VoIP conference roster updated
         *
         * @param audioRosterList The roster list of audio devices that have been changed in the VoIP conference .
         */
        void onVoipRostersUpdated(List<AudioRoster> audioRosterList);
    }

    /**
     * Called to join VoIP and start listening of VoIP events.
     *
     * @param voipEventListener The listener that receives the VoipProvider events
     * @param apiCallback       The callback to be invoked with the result of the request
     * @param voipConfig        The configuration for VoIP
     */
    void joinVoip(VoipConfig voipConfig, VoipProvider.OnVoipEventListener voipEventListener, ApiCallback<Void> apiCallback);

    /**
     * Called to send DTMF code for VoIP.
     *
     * @param c           The DTMF code to send
     * @param apiCallback The callback to be invoked with the result of the request
     */
    void sendDTMF(char c, ApiCallback<Boolean> apiCallback);

    /**
     * Register listener that receives the VoipProvider events
     *
     * @param listener The listener that receives the VoipProvider events.
     */
    void setOnLeftListener(OnVoipLeftListener listener);

    /**
     * Register listener that receives the VoIP roster events
     *
     * @param listener The listener that receives the VoIP roster events
     */
    void setOnRosterEventListener(OnVoipRosterEventListener listener);

    /**
     * Get the VOIP status by SSRC value
     *
     * @param SSRC the SSRC value of the participant
     * @return VoipStatus {@link com.belrazo.meetsdk.Participant.VoipStatus} the VoIP status of the participant
     */
    Participant.VoipStatus getAudioStatusBySSRC(long SSRC);

}
