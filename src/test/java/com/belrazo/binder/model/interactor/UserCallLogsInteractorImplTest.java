/*
 * Calls, the user's call logs (UserCallLogsInteractorImpl): with no chat server a new log's
 * request ends in the callback's onError with the engine's network error, and a request without
 * its parameters is dropped without calling back.
 */
package com.belrazo.binder.model.interactor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.belrazo.binder.model.entity.UserCallLog;
import com.belrazo.binder.model.entity.UserObject;
import com.belrazo.isdk.MxBinderSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UserCallLogsInteractorImplTest {

    private final int[] errorCode = {-1};
    private final boolean[] completed = {false};

    private final Interactor.Callback<UserCallLog> callback = new Interactor.Callback<UserCallLog>() {
        @Override
        public void onCompleted(UserCallLog response) {
            completed[0] = true;
        }

        @Override
        public void onError(int code, String message) {
            errorCode[0] = code;
        }
    };

    private UserCallLogsInteractorImpl interactor() {
        UserCallLogsInteractorImpl interactor = new UserCallLogsInteractorImpl();
        interactor.init(new UserObject("1", "user-1"), null);
        return interactor;
    }

    @Test
    public void newCallLogWithoutServerEndsInOnError() {
        UserCallLogsInteractor.CallLogParam param = new UserCallLogsInteractor.CallLogParam();
        param.callType = 10;
        param.callStatus = 100;
        param.clientType = 10;
        param.meetId = "meet-1";

        interactor().createCallLog(param, callback);

        assertFalse(completed[0]);
        assertEquals(MxBinderSdk.ConnectionErrorType.ERROR_TYPE_NETWORK.getCode(), errorCode[0]);
    }

    @Test
    public void callLogWithoutParametersIsDropped() {
        interactor().createCallLog(null, callback);

        assertFalse(completed[0]);
        assertEquals(-1, errorCode[0]);
    }
}
