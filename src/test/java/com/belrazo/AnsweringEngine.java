/*
 * For the chat tests: the chat engine (MxBinderSdk) as SdkFactory hands it out, answering the
 * requests a test names with a response in the engine's shape and every other request as the
 * no-server stand-in does (a failure); the properties it holds for each object are the ones the
 * test puts, and the signed-in user's id the test names. A subscription (a long request sent
 * under the id its listener was registered with) gets the named answer as its first result, and
 * changes of the user's state reach the listeners added for them. It records each request sent.
 * Signed in (linked) only when the test says so.
 * Installed through SdkFactory's one instance.
 */
package com.belrazo;

import com.belrazo.binder.model.SdkFactory;
import com.belrazo.isdk.MxBinderSdk;
import com.belrazo.isdk.protocol.JsonRequest;
import com.belrazo.isdk.protocol.JsonResponse;
import com.belrazo.meetsdk.ApiCallback;
import com.belrazo.meetsdk.SessionError;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AnsweringEngine {

    public final List<JsonRequest> sent = new ArrayList<>();
    private final Map<String, JsonResponse> answers = new HashMap<>();
    private final List<Object[]> narrowAnswers = new ArrayList<>();
    private final Map<String, Object> properties = new HashMap<>();
    private final Map<String, MxBinderSdk.OnSubscribeListener> subscriptions = new HashMap<>();
    private final List<MxBinderSdk.OnUserStateListener> userStateListeners = new ArrayList<>();
    private String userId;
    private boolean loggedIn;

    /** A meeting callback that writes "name" on completion and "name failed <code>" on failure into events. */
    public static ApiCallback<Void> recording(List<String> events, String name) {
        return new ApiCallback<Void>() {
            @Override public void onCompleted(Void result) { events.add(name); }
            @Override public void onFailed(SessionError error) { events.add(name + " failed " + error.getErrorCode()); }
        };
    }

    public AnsweringEngine signedInAs(String userId) {
        this.userId = userId;
        return this;
    }

    // The engine holds a signed-in session, so ChatClient counts as linked and hands out its delegate.
    public AnsweringEngine linked() {
        this.loggedIn = true;
        return this;
    }

    public AnsweringEngine answer(String requestType, JsonResponse response) {
        answers.put(requestType, response);
        return this;
    }

    // Answers only the requests of that type whose text holds the given part (an item id, say).
    public AnsweringEngine answer(String requestType, String holding, JsonResponse response) {
        narrowAnswers.add(new Object[]{requestType, holding, response});
        return this;
    }

    private JsonResponse answerTo(JsonRequest request) {
        String text = request.toString();
        for (Object[] narrow : narrowAnswers) {
            if (narrow[0].equals(request.getType()) && text.contains((String) narrow[1])) {
                return (JsonResponse) narrow[2];
            }
        }
        return answers.get(request.getType());
    }

    public AnsweringEngine put(String objectId, String itemId, String property, Object value) {
        properties.put(objectId + "|" + itemId + "|" + property, value);
        return this;
    }

    // The engine reports a change of the signed-in user's state.
    public void reportUserState(MxBinderSdk.UserState state) {
        for (MxBinderSdk.OnUserStateListener listener : new ArrayList<>(userStateListeners)) {
            listener.onUserStateChanged(state, 0);
        }
    }

    public List<String> sentTypes() {
        List<String> types = new ArrayList<>();
        for (JsonRequest request : sent) {
            types.add(request.getType());
        }
        return types;
    }

    public void install() throws Exception {
        MxBinderSdk sdk = (MxBinderSdk) Proxy.newProxyInstance(MxBinderSdk.class.getClassLoader(),
                new Class<?>[]{MxBinderSdk.class}, (proxy, method, args) -> {
                    String name = method.getName();
                    if (name.equals("sendRequest") || name.equals("sendBytesRequest")) {
                        JsonRequest request = (JsonRequest) args[0];
                        sent.add(request);
                        JsonResponse response = answerTo(request);
                        if (response == null) {
                            response = new JsonResponse(JsonResponse.ResponseCodeType.ERROR,
                                    MxBinderSdk.ConnectionErrorType.ERROR_TYPE_NETWORK.getCode(), "no server", null);
                        }
                        if (args[1] != null) {
                            ((MxBinderSdk.OnResponseListener) args[1]).onResponse(response, null);
                        }
                        return response;
                    }
                    if (name.equals("addUserStateListener")) {
                        userStateListeners.add((MxBinderSdk.OnUserStateListener) args[0]);
                        return null;
                    }
                    if (name.equals("registerSubscribeListener")) {
                        subscriptions.put((String) args[0], (MxBinderSdk.OnSubscribeListener) args[1]);
                        return null;
                    }
                    if (name.equals("sendLongRequest")) {
                        JsonRequest request = (JsonRequest) args[0];
                        sent.add(request);
                        MxBinderSdk.OnSubscribeListener listener = subscriptions.get(request.getRequestId());
                        JsonResponse response = answerTo(request);
                        if (listener != null && response != null) listener.onExecute(response, null);
                        return null;
                    }
                    if (name.equals("getUserId")) return userId;
                    if (name.equals("isLoggedIn")) return loggedIn;
                    if (name.startsWith("getProperty") && args != null && args.length == 3) {
                        Object value = properties.get(args[0] + "|" + args[1] + "|" + args[2]);
                        if (value != null) return value;
                    }
                    Class<?> type = method.getReturnType();
                    if (type == boolean.class) return false;
                    if (type == int.class) return 0;
                    if (type == long.class) return 0L;
                    if (type == float.class) return 0f;
                    if (type == ArrayList.class) return new ArrayList<String>();
                    if (name.equals("hashCode")) return System.identityHashCode(proxy);
                    if (name.equals("equals")) return proxy == args[0];
                    return null;
                });
        set(sdk);
    }

    public static void uninstall() throws Exception {
        set(null);
    }

    private static void set(MxBinderSdk sdk) throws Exception {
        Field field = SdkFactory.class.getDeclaredField("sBinderSdk");
        field.setAccessible(true);
        field.set(null, sdk);
    }
}
