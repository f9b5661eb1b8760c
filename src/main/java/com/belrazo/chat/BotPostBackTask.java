/*
 * Sends a bot postback for a chat feed entry off the main thread. postBack builds a payload from
 * the feed, the current user, the chosen action and text, and the target binder. It posts this
 * payload to the server's board callback URL with the user's cookie, routing through a configured
 * HTTP proxy and its credentials when one exists. The request is enqueued asynchronously and its
 * outcome is only logged. postBack's return code therefore reflects only the pre-check: 20 when
 * the feed has no board view tokens, otherwise 0. onPostExecute turns 20 into an uninstalled-bot
 * warning.
 */
package com.belrazo.chat;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.BinderFeed;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.base.MvpView;
import com.belrazo.meetsdk.util.MXProxyInfoUtil;
import com.belrazo.util.Log;

import com.google.gson.Gson;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.nio.charset.StandardCharsets;

import okhttp3.Authenticator;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Route;

/**
 * Raw AsyncTask: doInBackground returns an Integer that onPostExecute casts back to int.
 */
public class BotPostBackTask extends AsyncTask {

    private static final String TAG = "d";
    public MvpView view;
    public String serverUrl;
    public BinderFeed feed;
    public String botId;
    public String action;
    public String text;

    public BotPostBackTask(BinderFeed feed, String action, String text, String botId, String serverUrl, MvpView view) {
        this.feed = feed;
        this.action = action;
        this.text = text;
        this.view = view;
        this.botId = botId;
        this.serverUrl = serverUrl;
    }

    @Override
    public Object doInBackground(Object[] objects) {

        // Runs on the background thread, so the network setup in postBack stays off the main
        // thread.
        return Integer.valueOf(postBack(feed, action, text, botId, serverUrl));
    }

    @Override
    public void onPostExecute(Object o) {
        // Hides progress whatever the result code; the view is optional and may be null.
        if (view != null)
            view.hideProgress();
        // 20 is the only code handled here; 0 means the request was queued, not that it succeeded.
        if (((int) o) == 20) {
            if (view != null)
                view.showError(ApplicationDelegate.getString(R.string.warning_bot_unistalled));
        }


        super.onPostExecute(o);
    }

    public Integer postBack(BinderFeed feed, String action, String text, String botId, String serverUrl) {
        // A feed without board view tokens never reaches the network and is reported as 20.
        if (feed.getBoardViewTokens() == null) {
            return 20;
        }
        String apiUrl = serverUrl + "/board/" + feed.getBinderId() + "/callback/" + feed.getSequence();
        String sequence = String.valueOf(feed.getSequence());
        String binderId = feed.getBinderId();
        String type = "bot_postback";
        // The org id is "" when the feed has no actor.
        String orgId = feed.getActor() != null ? feed.getActor().getOrgId() : "";

        UserInfo2 user = new UserInfo2();
        user.userId = MyProfileInteractorImpl.getInstance().getCurrentUser().getUserId();
        user.name = MyProfileInteractorImpl.getInstance().getCurrentUser().getName();
        Action3 a = new Action3();
        a.action = action;
        // A null text becomes "" so the payload always carries a string.
        a.text = text == null ? "" : text;
        Target2 target = new Target2();
        target.binderId = feed.getBinderId();
        target.type = "binder";
        Header header = new Header();
        // The timestamp is the current epoch time in milliseconds, sent as a string.
        header.timestamp = String.valueOf(System.currentTimeMillis());
        header.user = user;
        header.action = a;
        header.target = target;
        PostBackBody body = new PostBackBody();
        body.sequence = sequence;
        body.binderId = binderId;
        body.type = type;
        body.orgId = orgId;
        body.botId = botId;
        body.header = header;
        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        //proxy server
        if (MXProxyInfoUtil.getInstance().getProxy() != null) {
            Proxy proxy =
                    new Proxy(Proxy.Type.HTTP, new InetSocketAddress(MXProxyInfoUtil.getInstance().getProxy().proxy, MXProxyInfoUtil.getInstance().getProxy().port));
            clientBuilder.proxy(proxy);
            Authenticator auth = new Authenticator() {

                @Override
                public Request authenticate(Route route, Response response) {
                    // Credentials are used only when both name and pass are non-empty.
                    if (MXProxyInfoUtil.getInstance().getProxy() != null
                            && !TextUtils.isEmpty(MXProxyInfoUtil.getInstance().getProxy().name)
                            && !TextUtils.isEmpty(MXProxyInfoUtil.getInstance().getProxy().pass)) {
                        String username = MXProxyInfoUtil.getInstance().getProxy().name;
                        String password = MXProxyInfoUtil.getInstance().getProxy().pass;
                        // The username and password are joined with a colon, e.g. "u" and "p" give
                        // "u:p". That text is Base64-encoded from its ISO-8859-1 bytes after "Basic ".
                        String credentials = Credentials.basic(username, password, StandardCharsets.ISO_8859_1);
                        // copy of the original request with the proxy credentials header set
                        return response.request().newBuilder().header("Proxy-Authorization", credentials).build();
                    }
                    // no credentials available, so give up on authentication
                    return null;
                }
            };
            clientBuilder.proxyAuthenticator(auth);
        }
        OkHttpClient client = clientBuilder.build();
        // The payload object is serialized with Gson and sent with the content type
        // "application/json".
        RequestBody requestBody = RequestBody.create(MediaType.get("application/json"), new Gson().toJson(body));
        Request.Builder request = new Request.Builder();
        // Authentication comes from a cookie built from the feed's current user id and token, not
        // from any stored session.
        request.addHeader("Cookie", String.format("c_user=%1s; token=%2s;", feed.getCurrentUserId(), feed.getCurrentUserToken()));
        request.url(apiUrl);
        request.post(requestBody);
        Call call = client.newCall(request.build());
        // Enqueued rather than executed, so postBack returns before the server answers.
        FirebasePerfOkHttpClient.enqueue(call, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A failed request is only logged; nothing reaches the view.
                Log.e(TAG, "botPostBack Exception:" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                Log.d(TAG, "botPostBack result:" + response);
                response.close();
            }
        });
        // Always 0 once the request is queued, whether or not the server accepts it.
        return 0;
    }

    /**
     * Top-level payload: the feed sequence, binder id, fixed type "bot_postback", org id, bot id
     * and a header.
     */
    public class PostBackBody {
        public String sequence;
        public String binderId;
        public String type;
        public String orgId;
        public String botId;
        public Header header;

    }

    /**
     * Holds the millisecond timestamp, the acting user, the chosen action with its text, and the
     * binder target.
     */
    public class Header {
        public String timestamp;
        public UserInfo2 user;
        public Action3 action;
        public Target2 target;
    }

    public class Action3 {
        public String action;
        public String text;
    }

    /**
     * postBack always sets type to "binder", with the feed's binder id.
     */
    public class Target2 {
        public String binderId;
        public String type;
    }

    public class UserInfo2 {
        public String userId;
        public String name;
    }

}
