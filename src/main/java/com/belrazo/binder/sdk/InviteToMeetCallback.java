/*
 * InviteToMeetCallback, the host app's handler of inviting people to a meeting (the participants
 * screens). Declared nowhere in the tree; written from MXUICustomizer, which holds it, and its
 * callers.
 */
package com.belrazo.binder.sdk;

import android.os.Bundle;

public interface InviteToMeetCallback {

    void onInviteToMeet(String meetId, String meetUrl, Bundle extras);
}
