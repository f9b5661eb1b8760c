/*
 * A meeting's voice over IP: leaving it, muting and unmuting oneself, and the listener told of
 * connection, active speakers, quality and disconnection. Declared nowhere in the tree; written
 * from its implementation AudioProviderImpl (through MxVoipProvider), MxSession and MxSessionCoreImpl
 * (joinAudioWithVoip) and the participant list.
 */
package com.belrazo.meetsdk;

import java.util.List;

public interface VoipProvider {

    void quitVoip(ApiCallback<Void> apiCallback);

    boolean isMuted();

    void muteSelf(ApiCallback<Void> apiCallback);

    void unmuteSelf(ApiCallback<Void> apiCallback);

    /** A participant's network quality as the audio engine reports it (by its number). */
    enum VoipQuality {
        Good(0);

        private final int value;

        VoipQuality(int value) {
            this.value = value;
        }

        public static VoipQuality valueOf(int value) {
            for (VoipQuality quality : values()) {
                if (quality.value == value) {
                    return quality;
                }
            }
            return null;
        }
    }

    class VoipQualityData {
        public Participant participant;
        public VoipQuality quality;
    }

    interface OnVoipEventListener {

        void onVoipConnecting(VoipProvider voipProvider);

        void onVoipConnected(VoipProvider voipProvider);

        void onActiveSpeakers(VoipProvider voipProvider, List<Participant> participants);

        void onVoipDisconnected(VoipProvider voipProvider, SessionError sessionError);

        void onVoipQualityUpdated(VoipProvider voipProvider, List<VoipQualityData> qualityDatas);
    }
}
