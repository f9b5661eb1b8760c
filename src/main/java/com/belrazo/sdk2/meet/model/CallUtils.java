/*
 * Static helpers around Call that tolerate null: the getters return null or false for a null call,
 * and setPeerUser ignores it.
 */
package com.belrazo.sdk2.meet.model;

import com.belrazo.binder.model.entity.UserCallLog;
import com.belrazo.sdk.common.model.User;

public abstract class CallUtils {
    public static UserCallLog getCallLog(Call call) {
        return call == null ? null : call.getCallLog();
    }

    public static boolean isUserSet(Call call){
        return call != null && call.isUserSet();
    }

    public static void setPeerUser(Call call,User peerUser) {
        if (call != null) {
            call.setPeerUser(peerUser);
        }
    }
}
