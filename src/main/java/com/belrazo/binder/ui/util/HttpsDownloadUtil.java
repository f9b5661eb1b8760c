/*
 * Downloads a file over HTTP(S) into a chosen directory and reports progress to a listener. get()
 * hands out one lazily created instance, whose OkHttp client is built once by getOkHttpClient when
 * the instance is constructed. download() tags each request "download", adds a session cookie when
 * a user is signed in, and enqueues it asynchronously. The response callback streams the body to
 * disk and reports progress, success or failure. cancelDownload() uses the shared tag to find and
 * cancel those calls, whether they are still queued or already running.
 */
package com.belrazo.binder.ui.util;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;
import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.Me;
import com.belrazo.binder.model.interactor.MyProfileInteractorImpl;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.flaggr.Flaggr;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HttpsDownloadUtil {
    /**
     * Created on the first call to get() and returned by every later call.
     */
    private static HttpsDownloadUtil instance;

    /**
     * This initializer runs while client is still null, so getOkHttpClient always builds a fresh
     * client for the new instance and stores it here.
     */
    private OkHttpClient client = getOkHttpClient();

    public static HttpsDownloadUtil get() {
        if (instance == null) {
            instance = new HttpsDownloadUtil();
        }
        return instance;
    }

    /**
     * Checks the queued calls first, then the running ones, so a call is caught at either stage.
     * Calls made with other tags on the same client are left alone. A running call that is
     * cancelled mid-read makes the stream read throw, and onResponse reports that through
     * onDownloadFailed.
     */
    public void cancelDownload() {
        List queuedCalls = client.dispatcher().queuedCalls();
        Iterator queuedIterator = queuedCalls.iterator();

        while(queuedIterator.hasNext()) {
            Call call = (Call)queuedIterator.next();
            // Reads the tag stored under the Object.class key, which is the key download() uses
            // when it sets "download".
            if (call.request().tag(Object.class).equals("download")) {
                call.cancel();
            }
        }

        List runningCalls = client.dispatcher().runningCalls();
        Iterator runningIterator = runningCalls.iterator();

        while(runningIterator.hasNext()) {
            Call call = (Call)runningIterator.next();
            if (call.request().tag(Object.class).equals("download")) {
                call.cancel();
            }
        }
    }

    /**
     * Returns as soon as the call is enqueued. The listener methods are then invoked from OkHttp's
     * worker thread, not the caller's thread, and listener may be null.
     */
    public void download(final String url, final String saveDir, final String filename, final OnDownloadListener listener) {
        final Me currentUser = MyProfileInteractorImpl.getInstance().getCurrentUser();

        // With no signed-in user, cookie stays null and the request is sent without a Cookie
        // header. For example, user id 42 with token abc gives "c_user=42; token=abc".
        String cookie = null;
        if (currentUser != null) {
            cookie = String.format("c_user=%s; token=%s", currentUser.getUserId(),
                    currentUser.getUserToken());
        }

        Request.Builder requestBuilder = new Request.Builder()
                .tag(Object.class, "download")
                .url(url);
        if (cookie != null) {
            requestBuilder.header("Cookie", cookie);
        }
        Request request = requestBuilder.build();
        //异步请求
        FirebasePerfOkHttpClient.enqueue(client.newCall(request), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (listener != null) {
                    listener.onDownloadFailed(e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                int len;
                FileOutputStream fos = null;
                long sum = 0;
                byte[] buf = new byte[2048];
                //储存下载文件的目录
                File dest = new File(saveDir);
                if (!dest.exists()) {
                    // The result of mkdirs is not checked; if the directory is still missing,
                    // opening the output stream below throws into the catch.
                    dest.mkdirs();
                }
                File file = new File(dest, filename);
                InputStream is = null;
                try {
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    // The stream is opened without append, so an existing file with the same name
                    // is overwritten.
                    fos = new FileOutputStream(file);
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Percent of the declared length received so far, with the cast
                        // truncating. For example, with an 8192-byte body, three 2048-byte reads
                        // give sum 6144, and 6144 / 8192 * 100 = 75.
                        int progress = (int) (sum * 1.0f / total * 100);
                        //下载中
                        if (listener != null) {
                            listener.onDownloading(progress);
                        }

                    }
                    // onDownloadSuccess runs only after the read loop reaches end of stream.
                    fos.flush();
                    // 下载完成
                    if (listener != null) {
                        listener.onDownloadSuccess(file);
                    }
                } catch (Exception e) {
                    if (listener != null) {
                        listener.onDownloadFailed(e);
                    }
                } finally {
                    // Closing the body stream also releases the response. Errors while closing are
                    // ignored, so they never reach the listener.
                    try {
                        if (is != null)
                            is.close();
                        if (fos != null)
                            fos.close();
                    } catch (IOException e) {
                    }
                }
            }
        });
    }

    /**
     * Builds the client only while client is null, and afterwards returns the same object. Checked
     * exceptions from building it are rethrown wrapped in a RuntimeException.
     */
    public OkHttpClient getOkHttpClient() {
        if (client == null) {
            try {

                OkHttpClient.Builder mClientBuilder = new OkHttpClient.Builder();
                if (Flaggr.getInstance().isEnabled(R.bool.enable_ignore_https_in_download)) {
                    // 创建一个不验证证书链的证书信任管理器。
                    final TrustManager[] trustAllCerts = new TrustManager[] { new X509TrustManager() {

                        @Override
                        public void checkClientTrusted(java.security.cert.X509Certificate[] chain, String authType) {

                        }

                        @Override
                        public void checkServerTrusted(java.security.cert.X509Certificate[] chain, String authType) {

                        }

                        @Override
                        public java.security.cert.X509Certificate[] getAcceptedIssuers() {
                            return new java.security.cert.X509Certificate[] {};
                        }
                    } };

                    SSLContext sslContext = SSLContext.getInstance("SSL");
                    sslContext.init(null, trustAllCerts, new SecureRandom());
                    mClientBuilder.sslSocketFactory(sslContext.getSocketFactory());

                    mClientBuilder.hostnameVerifier(new HostnameVerifier() {
                        @Override
                        public boolean verify(String hostname, SSLSession session) {
                            try {
                                String domainUrl = ApplicationDelegate.getInstance().getDomainUrl();
                                URL urlObj = new URL(domainUrl);
                                if (StringUtils.equals(hostname, urlObj.getHost())) {
                                    return true;
                                }
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            }
                            return false;
                        }
                    });
                }

                client = mClientBuilder.build();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }

        return client;
    }

    /**
     * Callback contract for download(). onDownloading may be called once per buffer read, then
     * exactly one of onDownloadSuccess or onDownloadFailed is called.
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(File file);

        /**
         * @param progress 下载进度
         */
        void onDownloading(int progress);

        /**
         * 下载失败
         */
        void onDownloadFailed(Exception e);
    }
}
