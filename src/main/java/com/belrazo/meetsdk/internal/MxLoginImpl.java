/*
 * Drives login and logout of the binder SDK for a meeting session and reports connection changes.
 * Each connect method stores credentials and, once, registers a user-state listener. It then
 * sends LOGOUT and afterwards LOGIN, whichever way the logout ended. LOGIN uses the access token
 * when one is set, and the client id, secret and unique id otherwise. `mLoginStatus` follows the
 * request life cycle (Logining, then Logined or None), and `mUserState` mirrors what the SDK
 * pushes. The user-state listener turns these into `onConnected` and `onDisconnected` for the
 * single client-event listener. After `cleanup` or `disconnect` the SDK reference is null, and
 * logout becomes a no-op.
 */
package com.belrazo.meetsdk.internal;

import android.content.Context;

import com.belrazo.binder.model.entity.RequestFactory;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.isdk.util.TextUtils;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;
import com.belrazo.meetsdk.error.SessionErrorImp;
import com.belrazo.util.Log;

import util.StringUtils2;

import java.util.UUID;

public class MxLoginImpl {
    private static final String TAG = "MxLoginImpl";
    private MxBinderSdk mBinderSdk;
    /**
     * Updated only by the SDK's user-state callback; `isOnline` reads it.
     */
    private MxBinderSdk.UserState mUserState = MxBinderSdk.UserState.NONE;

    private LoginStatus mLoginStatus = LoginStatus.None;
    private OnClientEventListener clientEventListener;
    private MxBinderSdk.OnUserStateListener mUserStateListener;
    private String orgId;
    private String accessToken;
    private String clientId;
    private String clientSecret;
    private String uniqueId;

    public enum LoginStatus {
        None,
        Initialing,
        Logining,
        Logined
    }

    public interface OnClientEventListener {
        void onConnected(MxLoginImpl client);

        void onDisconnected(MxLoginImpl client, SessionError error);
    }

    public MxLoginImpl(MxBinderSdk sdk) {
        mBinderSdk = sdk;
    }

    public void cleanup() {
        Log.w(TAG, "cleanup");

        mLoginStatus = LoginStatus.None;
        mUserState = MxBinderSdk.UserState.NONE;
        if (mBinderSdk != null && mUserStateListener != null) {
            mBinderSdk.removeUserStateListener(mUserStateListener);
        }
        mUserStateListener = null;
        mBinderSdk = null;
    }

    public void connectWithAccessToken(String token, final ApiCallback<Void> callback) {
        Log.i(TAG, "connectWithAccessToken ");

        // Clearing the unique id and setting the token makes `login` choose the token branch.
        // `connectWithUniqueId` does the reverse by nulling the token.
        uniqueId = null;
        accessToken = token;
        setBinderSdkListener(callback);

        // Any existing SDK session is logged out first, and login proceeds even when that logout
        // fails. If the SDK reference is already null, logout returns without calling back, so
        // login never starts.
        logout(new ApiCallback<Boolean>() {
            @Override
            public void onCompleted(Boolean logoutResult) {
                login(callback);
            }

            @Override
            public void onFailed(SessionError error) {
                login(callback);
            }
        });
    }

    /**
     * Only attaches the user-state listener; no LOGIN request is sent here.
     */
    public void connectWithBinderSdk(Context context, ApiCallback<Void> callback) {
        Log.i(TAG, "connectWithBinderSdk callback=" + callback);

        setBinderSdkListener(callback);

    }

    public void connectWithDomainOnly(final ApiCallback<Void> callback) {
        Log.i(TAG, "connectWithDomainOnly ");

        // Reuses whatever token or client credentials earlier connect calls left in the fields.
        setBinderSdkListener(callback);

        logout(new ApiCallback<Boolean>() {
            @Override
            public void onCompleted(Boolean logoutResult) {
                login(callback);
            }

            @Override
            public void onFailed(SessionError error) {
                login(callback);
            }
        });
    }

    public void connectWithUniqueId(String cId, String cSecret, String orgId, String uniqueId, final ApiCallback<Void> callback) {
        Log.i(TAG, "connectWithUniqueId ");

        this.accessToken = null;
        this.clientId = cId;
        this.clientSecret = cSecret;
        this.orgId = orgId;
        this.uniqueId = uniqueId;
        setBinderSdkListener(callback);

        logout(new ApiCallback<Boolean>() {
            @Override
            public void onCompleted(Boolean logoutResult) {
                login(callback);
            }

            @Override
            public void onFailed(SessionError error) {
                login(callback);
            }
        });
    }

    public void disconnect(final ApiCallback<Boolean> callback) {
        Log.i(TAG, "disconnect callback=" + callback);

        // `cleanup` runs right after the LOGOUT request is sent, without waiting for its response.
        // The response callback reports to the caller without touching the cleared SDK field.
        if (mBinderSdk != null) {
            logout(new ApiCallback<Boolean>() {
                @Override
                public void onCompleted(Boolean logoutResult) {
                    if (callback != null) {
                        callback.onCompleted(Boolean.TRUE);
                    }
                    Log.w(TAG, "disconnect logout successfully!");
                }

                @Override
                public void onFailed(SessionError error) {
                    if (callback != null) {
                        callback.onFailed(error);
                    }
                    Log.e(TAG, "disconnect onFailed error=" + error);
                }
            });

            cleanup();
        }
    }

    public LoginStatus getLoginStatus() {
        return mLoginStatus;
    }

    public boolean isOnline() {
        return (mUserState == MxBinderSdk.UserState.ONLINE);
    }

    public void logout(final ApiCallback<Boolean> callback) {
        // Without an SDK, nothing is sent and the callback is never called.
        if (mBinderSdk == null) {
            Log.w(TAG, "logout mBinderSdk is null");
            return;
        }

        Log.i(TAG, "logout start currentUserId=" + mBinderSdk.getUserId() + "");

        JsonRequest request = RequestFactory.createRequest("LOGOUT", UUID.randomUUID().toString());
        mBinderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse jsonResponse, String s) {
                Log.w(TAG, "logout->onReponse response=" + jsonResponse);
                // Success reports null rather than a Boolean. Any other code becomes error 1
                // carrying the response text, or only a log entry when there is no callback.
                if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    if (callback != null) {
                        callback.onCompleted(null);
                    }
                } else {
                    if (callback != null) {
                        callback.onFailed(SessionErrorImp.getError(1, jsonResponse.toString()));
                    } else {
                        Log.e(TAG, "logout error=" + jsonResponse);
                    }
                }
            }
        });
    }

    public void setOnClientEventListener(OnClientEventListener l) {
        clientEventListener = l;
    }

    private void loginWithToken(final ApiCallback callback) {
        if (mBinderSdk == null) {
            throw new IllegalStateException("The SDK must not be null");
        }

        // The status moves to Logining before sending. The response sets Logined on success, or
        // resets it to None and passes error 257 to the callback. The callback must be non-null,
        // since both branches call it directly.
        mLoginStatus = LoginStatus.Logining;
        JsonRequest request = new JsonRequest("LOGIN");
        request.setRequestId(UUID.randomUUID().toString());
        request.addDataItem("type", "token");
        request.addDataItem("token", accessToken);
        mBinderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse jsonResponse, String s) {
                Log.w("loginWithOrgId()", "response={}" + jsonResponse);
                if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    mLoginStatus = LoginStatus.Logined;
                    callback.onCompleted(null);
                } else {
                    mLoginStatus = LoginStatus.None;
                    callback.onFailed(SessionErrorImp.getError(257, jsonResponse.toString()));
                }
            }
        });
    }

    private void loginWithUniqueId(final ApiCallback callback) {
        Log.i(TAG, "loginWithUniqueId");

        if (mBinderSdk == null) {
            throw new IllegalStateException("The SDK must not be null");
        }

        mLoginStatus = LoginStatus.Logining;

        JsonRequest request = new JsonRequest("LOGIN");
        request.setRequestId(UUID.randomUUID().toString());
        request.addDataItem("type", "client");
        request.addDataItem("client_id", clientId);
        request.addDataItem("secret", clientSecret);
        request.addDataItem("unique_id", uniqueId);

        // The org id is optional and is added to the request only when non-empty.
        if (!StringUtils2.isEmpty(orgId)) {
            request.addDataItem("org_id", orgId);
        }

        mBinderSdk.sendRequest(request, new MxBinderSdk.OnResponseListener() {
            @Override
            public void onResponse(JsonResponse jsonResponse, String s) {
                Log.w("loginWithOrgId()", "response={}" + jsonResponse);
                if (jsonResponse.getCodeType() == JsonResponse.ResponseCodeType.SUCCESS) {
                    mLoginStatus = LoginStatus.Logined;
                    callback.onCompleted(null);
                } else {
                    mLoginStatus = LoginStatus.None;
                    callback.onFailed(SessionErrorImp.getError(257, jsonResponse.toString()));
                }
            }
        });
    }

    /**
     * An empty or null access token selects the client / unique-id login.
     */
    private void login(ApiCallback callback) {
        if (!TextUtils.isEmpty(accessToken)) {
            loginWithToken(callback);
        } else {
            loginWithUniqueId(callback);
        }
    }

    /**
     * The first call adds the listener to the SDK; later calls reuse it. The callback argument is
     * only logged and is never invoked from here.
     */
    private void setBinderSdkListener(final ApiCallback callback) {
        Log.w(TAG, "setBinderSdkListener callback=" + callback);
        if (mBinderSdk == null || mUserStateListener != null) {
            return;
        }
        mUserStateListener = new MxBinderSdk.OnUserStateListener() {
            @Override
            public void onUserStateChanged(MxBinderSdk.UserState userState, int code) {
                Log.w(TAG, "onUserStateChanged state=" + userState);
                if (mBinderSdk != null) {
                    Log.i(TAG, "onUserStateChanged state=" + userState + " userId=" + mBinderSdk.getUserId() + "");
                }

                if (userState != null && mBinderSdk != null) {
                    mUserState = userState;
                    // ONLINE always reports connected, whatever the login status.
                    if (mUserState == MxBinderSdk.UserState.ONLINE) {
                        if (clientEventListener != null) {
                            clientEventListener.onConnected(MxLoginImpl.this);
                        }
                    } else if (mLoginStatus == LoginStatus.Logined) {
                        if (userState == MxBinderSdk.UserState.OFFLINE) {
                            if (clientEventListener != null) {
                                clientEventListener.onDisconnected(MxLoginImpl.this, SessionErrorImp.getError(272, "User Offline"));
                            }
                            mLoginStatus = LoginStatus.Logining;
                        } else {
                            if (clientEventListener != null) {
                                clientEventListener.onDisconnected(MxLoginImpl.this, SessionErrorImp.getError(273, "User Logout"));
                            }
                            mLoginStatus = LoginStatus.None;
                        }
                    }
                }
            }
        };
        mBinderSdk.addUserStateListener(mUserStateListener);
    }
}
