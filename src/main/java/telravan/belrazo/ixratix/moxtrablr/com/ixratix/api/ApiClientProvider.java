/*
 * Builds and caches Retrofit clients for the MEP API in static fields. Each client runs on an
 * OkHttp builder from createClientBuilder, with a SessionCookieJar and an interceptor that sets
 * request headers. getDefaultApi and getApiWithSession both write defaultApi, getApiForToken
 * writes tokenApi and records the token and base URL it was built with, and getApiForUrl writes
 * cachedUrlApi. Cookies live in one static list that every SessionCookieJar reads and writes, so
 * cookies from a login response on one client are sent by all of them. Any exception during a
 * build is printed, and whatever client was cached before, possibly null, is returned.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.api;

import android.content.Context;
import android.text.TextUtils;

import com.belrazo.sdk.client.impl.ChatClientDelegateImpl;

import util.StringUtils2;

import java.io.IOException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Response;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import okhttp3.logging.HttpLoggingInterceptor;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.api.MEPApiInterface;

import okhttp3.internal.platform.Platform;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

//This class is responsible for making network call
public class ApiClientProvider {

    /**
     * Shared by every SessionCookieJar instance; null means no cookies are sent. A login-like
     * response replaces the whole list rather than merging into it.
     */
    public static List<Cookie> cookies;

    /**
     * Written by both getDefaultApi and getApiWithSession, so whichever of them last rebuilt it
     * decides which header rules the shared client follows.
     */
    public static MEPApiInterface defaultApi;

    public static MEPApiInterface tokenApi;
    /**
     * Token the current tokenApi was built with, compared with the requested token to decide
     * whether to rebuild.
     */
    public static String token;
    /**
     * Last base URL computed by any builder method, with a trailing slash; overwritten on every
     * call even when the cached client is kept.
     */
    public static String baseUrl;
    /**
     * Base URL for the token client, taken from the session URL or, when that is empty, from the
     * stored API domain.
     */
    public static String currentBaseUrl;

    /**
     * Returns the shared default client and rebuilds it when there is none or when its
     * getUserDetails request no longer resolves against the stored base URL. Its interceptor reads
     * the token and uid from preferences on every request, so a later login takes effect without a
     * rebuild.
     */
    public static MEPApiInterface getDefaultApi(Context context) {
        try {
            // The trailing slash is needed because Retrofit rejects a base URL whose path does not
            // end in "/", and relative endpoint paths resolve beneath it.
            baseUrl = PreferenceManager.getMEPBaseURL(context) + "/";
            // Rebuilt when the stored base URL is not the one the current client was built on.
            if (defaultApi == null || !defaultApi.getUserDetails().request().url()
                    .equals(HttpUrl.get(baseUrl).resolve("getUserDetails"))) {
                OkHttpClient.Builder builder = createClientBuilder();
                // retry and redirect flags
                builder.retryOnConnectionFailure(true);
                builder.followRedirects(true);
                builder.followSslRedirects(true);
                builder.cookieJar(new SessionCookieJar());
                // Add timeout settings
                builder.connectTimeout(20L, TimeUnit.SECONDS);
                builder.readTimeout(20L, TimeUnit.SECONDS);
                builder.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        Request original = chain.request();

                        // Request customization: add request headers
                        Request.Builder requestBuilder = new Request.Builder(original);
                        // Each header is set only when the stored value is non-empty, so a
                        // logged-out state sends no Authorization header instead of a bare "Bearer
                        // ". header() replaces any value of the same name already on the request.
                        if (!TextUtils.isEmpty(PreferenceManager.getToken(MEPAppConfig.getContext()))) {
                            requestBuilder.header("Authorization", "Bearer " + PreferenceManager.getToken(MEPAppConfig.getContext()));
                        }

                        if (!TextUtils.isEmpty(PreferenceManager.getUniqueId(MEPAppConfig.getContext()))) {
                            requestBuilder.header("uid", PreferenceManager.getUniqueId(MEPAppConfig.getContext()));
                        }

                        requestBuilder.method(original.method(), original.body());
                        return chain.proceed(requestBuilder.build());
                    }
                });
                // Retrofit asks converter factories in registration order, so the scalars
                // converter handles String and primitive bodies before Gson tries to parse them as
                // JSON.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(new OkHttpClient(builder))
                        .build();

                defaultApi = retrofit.create(MEPApiInterface.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return defaultApi;
    }

    public static String tokenBaseUrl;

    /**
     * Returns a client whose bearer token is fixed when the client is built. An empty passedToken
     * falls back to the stored token, and an empty sessionUrl falls back to the stored API domain.
     * The cached client is reused only while both the token and the base URL match the ones it was
     * built with. For example, a call with "abc" followed by a call with "xyz" on the same domain
     * builds a second client.
     */
    public static MEPApiInterface getApiForToken(Context context, final String passedToken, String sessionUrl) {

        try {
            if (StringUtils2.isEmpty(sessionUrl)) {
                currentBaseUrl = PreferenceManager.getBelrazoApiDomain(context) + "/";
            } else {
                currentBaseUrl = sessionUrl + "/";
            }

            String curToken = passedToken;

            if (StringUtils2.isEmpty(passedToken)) {
                curToken = PreferenceManager.getToken(MEPAppConfig.getContext());
            }

            //check base URL and token has been changed
            if (!StringUtils2.isEqual(token, curToken) || !(StringUtils2.isEqual(tokenBaseUrl, currentBaseUrl))) {
                // Clearing forces the rebuild below; if that rebuild throws, tokenApi stays null
                // and null is returned.
                tokenApi = null;
            }

            if (tokenApi == null) {
                OkHttpClient.Builder builder = createClientBuilder();
                builder.cookieJar(new SessionCookieJar());
                // A final copy lets the anonymous interceptor capture it. The token stays fixed
                // for the life of this client, which is why the check above rebuilds when the
                // token changes.
                final String bearerToken = curToken;
                builder.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        Request original = chain.request();

                        // Request customization: add request headers
                        Request.Builder requestBuilder = new Request.Builder(original);
                        requestBuilder.header("Authorization", "Bearer " + bearerToken);
                        requestBuilder.method(original.method(), original.body());
                        return chain.proceed(requestBuilder.build());
                    }
                });
                // Add timeout settings
                builder.connectTimeout(20L, TimeUnit.SECONDS);
                builder.readTimeout(20L, TimeUnit.SECONDS);
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(currentBaseUrl)
                        .addConverterFactory(new PlainTextConverterFactory())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(new OkHttpClient(builder))
                        .build();

                tokenApi = retrofit.create(MEPApiInterface.class);
                // Recorded only after a successful build. After a failed build tokenApi stays
                // null, so the next call tries again.
                token = curToken;
                tokenBaseUrl = currentBaseUrl;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tokenApi;
    }

    public static MEPApiInterface getTokenApi(Context context) {
        // Empty strings select both fallbacks: the stored token and the stored API domain.
        MEPApiInterface apiInterface = getApiForToken(context, "", "");
        return apiInterface;
    }

    public static MEPApiInterface cachedUrlApi;

    /**
     * A null session URL selects the stored base URL.
     */
    public static MEPApiInterface getApi(Context context) {
        return getApiForUrl(context, null);
    }

    /**
     * Returns a client that adds neither an Authorization nor a uid header. It targets the given
     * session URL, or the stored base URL when that is empty or null. Cookies from the shared jar
     * are still sent.
     */
    public static MEPApiInterface getApiForUrl(Context context, String sessionUrl) {
        try {
            if (StringUtils2.isEmpty(sessionUrl)) {
                baseUrl = PreferenceManager.getMEPBaseURL(context) + "/";
            } else {
                baseUrl = sessionUrl + "/";
            }

            String cachedBaseUrl = "";
            if (cachedUrlApi != null && cachedUrlApi.getUserDetails() != null) {
                cachedBaseUrl = cachedUrlApi.getUserDetails().request().url().toString();
            }

            boolean baseUrlChanged = !(StringUtils2.isEqual(cachedBaseUrl, baseUrl));

            if (baseUrlChanged || cachedUrlApi == null) {

                OkHttpClient.Builder builder = createClientBuilder();
                builder.cookieJar(new SessionCookieJar());
                // Passes each request on without adding any header.
                builder.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        Request original = chain.request();
                        Request.Builder requestBuilder = new Request.Builder(original);
                        requestBuilder.method(original.method(), original.body());
                        return chain.proceed(requestBuilder.build());
                    }
                });

                // the logging interceptor is configured but not added to the client
                HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                    @Override
                    public void log(String message) {
                        Platform.Companion.get().log(message, 4, null);
                    }
                });
                interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

                // Add timeout settings
                builder.connectTimeout(20L, TimeUnit.SECONDS);
                builder.readTimeout(20L, TimeUnit.SECONDS);

                // PlainTextConverterFactory comes first, so String bodies are read and sent as raw
                // text and never reach Gson.
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .addConverterFactory(new PlainTextConverterFactory())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(new OkHttpClient(builder))
                        .build();
                cachedUrlApi = retrofit.create(MEPApiInterface.class);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cachedUrlApi;
    }

    /**
     * After this, no client sends cookies until a response from a login-like path saves new ones.
     */
    public static void clearCookies() {
        cookies = null;
    }

    public static List getCookies() {
        return cookies;
    }

    /**
     * Replaces the shared list and returns the new value.
     */
    public static List setCookies(List cookies) {
        ApiClientProvider.cookies = cookies;
        return ApiClientProvider.cookies;
    }

    public static MEPApiInterface getSessionApi(Context context) {
        return getApiWithSession(context, null, null);
    }

    /**
     * Builds defaultApi with headers from sessionToken and sessionUid. Each falls back to its
     * stored preference on every request when it is empty or null. The passed values are captured
     * when the client is built, so while the cached client is kept it goes on sending the values
     * it was built with.
     */
    public static MEPApiInterface getApiWithSession(Context context, final String sessionToken,
                                                    final String sessionUid) {
        baseUrl = PreferenceManager.getMEPBaseURL(context) + "/";
        String defaultUrl = "";
        if (defaultApi != null && defaultApi.getUserDetails() != null) {
            defaultUrl = defaultApi.getUserDetails().request().url().toString();
        }
        if (!StringUtils2.isEqual(defaultUrl, baseUrl) || defaultApi == null) {
            try {
                // the logging interceptor is configured but not added to the client
                HttpLoggingInterceptor interceptor =
                        new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                            @Override
                            public void log(String message) {
                                Platform.Companion.get().log(message, 4, null);
                            }
                        });
                interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

                OkHttpClient.Builder builder = createClientBuilder();
                builder.cookieJar(new SessionCookieJar());
                // retry and redirect flags
                builder.retryOnConnectionFailure(true);
                builder.followRedirects(true);
                builder.followSslRedirects(true);
                builder.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Interceptor.Chain chain) throws IOException {
                        Request original = chain.request();

                        // Request customization: add request headers
                        Request.Builder requestBuilder = new Request.Builder(original);

                        String strToken = sessionToken;
                        String strUid = sessionUid;

                        // Reading the fallback inside the interceptor means null session values
                        // act like getDefaultApi and pick up the current stored token.
                        if (TextUtils.isEmpty(sessionToken)) {
                            strToken = PreferenceManager.getToken(MEPAppConfig.getContext());
                        }

                        if (TextUtils.isEmpty(sessionUid)) {
                            strUid = PreferenceManager.getUniqueId(MEPAppConfig.getContext());
                        }

                        if (!TextUtils.isEmpty(strToken)) {
                            requestBuilder.header("Authorization", "Bearer " + strToken);
                        }

                        if (!TextUtils.isEmpty(strUid)) {
                            requestBuilder.header("uid", strUid);
                        }

                        requestBuilder.method(original.method(), original.body());
                        return chain.proceed(requestBuilder.build());
                    }
                });
                // Add timeout settings
                builder.connectTimeout(20L, TimeUnit.SECONDS);
                builder.readTimeout(20L, TimeUnit.SECONDS);
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .addConverterFactory(new PlainTextConverterFactory())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(new OkHttpClient(builder))
                        .build();

                defaultApi = retrofit.create(MEPApiInterface.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return defaultApi;
    }


    // Uses the trust-all client when bad certificates are ignored, otherwise applies the SSL pin if set
    public static OkHttpClient.Builder createClientBuilder() {
        // A null pin leaves the client without certificate pinning.
        String sslPin = ChatClientDelegateImpl.getInstance().getSSLPinSHA256RASString();
        okhttp3.CertificatePinner pinner = null;

        if (sslPin != null) {
            // Pins the certificate common name from the link config to the SDK-supplied SHA-256
            // pin.
            pinner = new okhttp3.CertificatePinner.Builder()
                    .add(MEPAppConfig.getLinkConfig().getCertCommonName(), sslPin)
                    .build();
        }

        OkHttpClient.Builder builder;

        if (MEPAppConfig.getLinkConfig() != null && MEPAppConfig.getLinkConfig().isIgnoreBadCert()) {
            builder = TrustAllClientFactory.createTrustAllClient().newBuilder();
        } else {
            builder = new OkHttpClient.Builder();

            if (pinner != null) {
                builder.certificatePinner(pinner);
            }
        }

        return builder;
    }

    public static class TrustAllClientFactory {

        public static OkHttpClient createTrustAllClient() {
            try {
                // 创建一个信任所有证书的TrustManager
                TrustManager[] trustAllCerts = new TrustManager[]{
                        new X509TrustManager() {
                            @Override
                            public void checkClientTrusted(X509Certificate[] chain, String authType)
                                    throws CertificateException {
                            }

                            @Override
                            public void checkServerTrusted(X509Certificate[] chain, String authType)
                                    throws CertificateException {
                            }

                            @Override
                            public X509Certificate[] getAcceptedIssuers() {
                                return new X509Certificate[]{};
                            }
                        }
                };

                // 安装全信任的TrustManager
                SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                sslContext.init(null, trustAllCerts, new SecureRandom());

                // 获取SocketFactory
                SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();

                // 构建信任所有证书的OkHttpClient
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                builder.sslSocketFactory(sslSocketFactory, (X509TrustManager) trustAllCerts[0]);

                return new OkHttpClient(builder);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * saveFromResponse keeps cookies only from responses whose path ends with "rmlogin", "auth" or
     * "token". The match is a plain suffix test, so "/v1/oauth" also matches through "auth".
     * loadForRequest returns the same list for every URL, whatever the host.
     */
    public static class SessionCookieJar implements CookieJar {

        public SessionCookieJar() {
        }

        // 从响应中获取并保存Cookie
        @Override
        public void saveFromResponse(HttpUrl url, List<Cookie>
                cookies) {
            if (url.encodedPath().endsWith("rmlogin")
                    || url.encodedPath().endsWith("auth")
                    || url.encodedPath().endsWith("token")) {
                // Copying keeps the shared list separate from the list OkHttp passed in. Assigning
                // it replaces the earlier cookies, so any cookie the new response does not set
                // again is dropped.
                ApiClientProvider.setCookies(new ArrayList<>(cookies));
            }

        }

        // 在发送请求时加载Cookie
        @Override
        public List<Cookie> loadForRequest(HttpUrl url) {
            if (ApiClientProvider.getCookies() != null) {
                return ApiClientProvider.getCookies();
            }

            // The CookieJar contract expects a list, not null, so no cookies means an empty list.
            return Collections.emptyList();
        }
    }
}
