/*
 * The telravan shell's sign-in to the chat server, which MEPLoginInteractorImpl implements.
 * Declared nowhere in the tree; written from the methods the implementation overrides.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.interactor;

import android.app.Application;

public interface MEPLoginInteractor extends MEPInteractor {

    void initWithUsernamePassword(String username, String password, Callback<Object> callback);

    void initWithUsernamePassword(Application app, String appKey, String appSecret, String domain, String baseUrl,
                                  long sessiontype, boolean isNewUI, String username, String password, Callback<Object> callback);

    void initWithUsernamePassword(Application app, String appKey, String appSecret, String domain, String baseUrl,
                                  long sessiontype, boolean isNewUI, String username, String password, boolean isHttp,
                                  Callback<Object> callback);

    void initWithUsernamePassword(Application app, String appKey, String appSecret, String domain, String baseUrl,
                                  long sessiontype, boolean isNewUI, String username, String password, boolean isHttp,
                                  String domainName, String orgId, Callback<Object> callback);

    void initWithUsernamePassword(Application app, String username, String password, String extraParam1, String extraParam2,
                                  String appKey, String appSecret, String domain, String baseUrl, long sessiontype,
                                  boolean isNewUI, boolean isHttp, Callback<Object> callback);

    void initWithAccessToken(String userAccessToken, Callback<Object> callback);

    void initWithAccessToken(Application application, String appKey, String appSecret, String domain, String baseUrl,
                             long sessionType, boolean isNewUI, String userAccessToken, Callback<Object> callback);

    void initWithAccessToken(Application application, String appKey, String appSecret, String domain, String baseUrl,
                             long sessionType, boolean isNewUI, String userAccessToken, boolean isHttp, Callback<Object> callback);

    void initWithUniqueId(String uniqueId, String clientId, String clientSecret, String orgId, Callback<Object> callback);

    void getAccessTokenWithUniqueId(Application application, String uniqueId, String orgId, String clientId,
                                    String clientSecret, String domain, String baseUrl, Callback<Object> callback);

    void getUnreadCount(Application application, String customDomain, String accessToken, Callback<Integer> callback);
}
