/*
 * The user's SIP settings, from the JSON the profile holds (MyProfileInteractor.getSIPConfiguration):
 * the gateway address that phone calls are addressed to and the voice mail number, under the keys
 * the profile interactor reads ("SipVoicemail") and the gateway's own name ("SipGtwyAddr").
 * build gives null when the settings are empty or not JSON. Declared nowhere in the tree; written
 * from its callers (the call logs and the meeting's phone call).
 */
package com.belrazo.binder.ui.call.uc;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SipConfig {

    private final String sipGtwyAddr;
    private final String sipVoiceMail;

    private SipConfig(String sipGtwyAddr, String sipVoiceMail) {
        this.sipGtwyAddr = sipGtwyAddr;
        this.sipVoiceMail = sipVoiceMail;
    }

    public static SipConfig build(String configuration) {
        if (TextUtils.isEmpty(configuration)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(configuration);
            return new SipConfig(json.optString("SipGtwyAddr"), json.optString("SipVoicemail"));
        } catch (JSONException e) {
            return null;
        }
    }

    public String getSipGtwyAddr() {
        return sipGtwyAddr;
    }

    public String getSipVoiceMail() {
        return sipVoiceMail;
    }
}
