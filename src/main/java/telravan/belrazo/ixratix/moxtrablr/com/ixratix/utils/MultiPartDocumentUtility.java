/*
 * Uploads one file as a multipart/form-data POST to a given URL, choosing an HTTP or HTTPS
 * connection from the URL scheme and adding a bearer token and a uid header read from
 * PreferenceManager. The connection must be fully configured (method and headers) before
 * getOutputStream is called, then the body is written, and only then is the response code read.
 * The outcome is reported as a "RESPONSE_SUCCESS" or "RESPONSE_FAIL" code on a
 * RemoveBinderUserResponse. Connections, streams and the SSL context are held in instance fields,
 * so each upload overwrites the previous one's state.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.utils;

import android.webkit.URLUtil;
import android.content.Context;
import android.widget.Toast;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.belrazo.binder.ui.util.StringUtils;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import telravan.belrazo.ixratix.moxtrablr.com.ixratix.common.PreferenceManager;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.config.MEPAppConfig;
import telravan.belrazo.ixratix.moxtrablr.com.ixratix.webservice.data.RemoveBinderUser;

public class MultiPartDocumentUtility {
    private String lineEnd = "\r\n";
    private String twoHyphens = "--";
    /**
     * The same boundary appears in the Content-Type header and in the body delimiters, so the two
     * must stay identical.
     */
    private String boundary = "*****";
    private int bytesRead, bytesAvailable, bufferSize;
    private byte[] buffer;
    /**
     * Each chunk copied from the file into the request body is capped at 1 MiB.
     */
    private int maxBufferSize = 1 * 1024 * 1024;
    private HttpURLConnection httpConnection;
    private HttpsURLConnection httpsConnection;
    private DataOutputStream dataOutputStream;
    private int serverResponseCode = 0;
    private boolean isHttps;
    private RemoveBinderUser removeBinderUser;
    private RemoveBinderUser.RemoveBinderUserResponse removeBinderUserResponse;
    /**
     * Accepts a host only if it equals the host of the stored MEP base URL or of the stored API
     * domain and the platform's default verifier also accepts it. A malformed stored URL makes
     * verification fail.
     */
    private static final HostnameVerifier DUMMY_VERIFIER = new HostnameVerifier() {
        @Override
        public boolean verify(String hostname, SSLSession session) {
            URL mUrl = null;
            try {
                mUrl = new URL(PreferenceManager.getMEPBaseURL(MEPAppConfig.getContext()));
                URL belrazoUrl = new URL(PreferenceManager.getBelrazoApiDomain(MEPAppConfig.getContext()));
                boolean isVerify = (StringUtils.equals(hostname, mUrl.getHost())
                        || StringUtils.equals(hostname, belrazoUrl.getHost()))
                        && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);

                return isVerify;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            return false;
        }
    };
    private SSLContext sslContext;
    private FileInputStream fileInputStream = null;
    private URL url;
    private Context context = null;
    /**
     * After an upload this holds the HTTP reason phrase that accompanied serverResponseCode.
     */
    public String serverResponseMessage = null;
    public String TAG = "MultiPartDocumentUtility";


    public RemoveBinderUser.RemoveBinderUserResponse uploadFile(final Context context, File file, final String urlPath) {
        this.context = context;
        try {
            removeBinderUser = new RemoveBinderUser();
            removeBinderUserResponse = new RemoveBinderUser.RemoveBinderUserResponse();
            // The file is opened before the response object gets a code. A missing file therefore
            // returns the response with no code set and shows no toast.
            fileInputStream = new FileInputStream(file);
            url = new URL(urlPath);
            // Only an https scheme selects the HttpsURLConnection branch; every other URL is cast
            // to a plain HttpURLConnection.
            isHttps = URLUtil.isHttpsUrl(urlPath);
            if (!isHttps) {
                // FirebasePerfUrlConnection.instrument wraps the connection so Firebase
                // Performance Monitoring records the request.
                httpConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                httpConnection.setDoInput(true);// Allow Inputs
                httpConnection.setDoOutput(true);// Allow Outputs
                httpConnection.setUseCaches(false);// Don't use a Cached Copy
                httpConnection.addRequestProperty("Authorization", "Bearer " + PreferenceManager.getToken(context));

            } else {
                // When the link config's ignore-bad-cert flag is set, this builds a TLSv1.2
                // context whose trust manager check methods do nothing, so it accepts any
                // certificate chain.
                if (MEPAppConfig.getLinkConfig() != null && MEPAppConfig.getLinkConfig().isIgnoreBadCert()) {
                    final TrustManager[] trustAllCerts = new TrustManager[]{
                            new X509TrustManager() {
                                @Override
                                public X509Certificate[] getAcceptedIssuers() {
                                    return new X509Certificate[0];
                                }

                                @Override
                                public void checkClientTrusted(
                                        java.security.cert.X509Certificate[] certs, String authType) {
                                }

                                @Override
                                public void checkServerTrusted(
                                        java.security.cert.X509Certificate[] certs, String authType) {
                                }
                            }
                    };

                    try {
                        SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                        sslContext.init(null, trustAllCerts, new java.security.SecureRandom());

                        // The context is kept in the field that is read below. If getInstance or
                        // init throws, the field keeps its earlier value: null on a fresh
                        // instance, or the previous upload's context on a reused one.
                        this.sslContext = sslContext;
                    } catch (NoSuchAlgorithmException | KeyManagementException e) {
                        e.printStackTrace();
                    }
                }

                httpsConnection = (HttpsURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                if (sslContext != null) {
                    httpsConnection.setSSLSocketFactory(sslContext.getSocketFactory());
                }
                httpsConnection.setHostnameVerifier(DUMMY_VERIFIER);
                httpsConnection.setDoInput(true);// Allow Inputs
                httpsConnection.setDoOutput(true);// Allow Outputs
                httpsConnection.setUseCaches(false);// Don't use a Cached Copy
                httpsConnection.addRequestProperty("Authorization", "Bearer " + PreferenceManager.getToken(context));

            }
            // The uid header is added in its own try block, so failing to read the unique id does
            // not abort the upload.
            try {
                if (!isHttps) {
                    httpConnection.addRequestProperty("uid", PreferenceManager.getUniqueId(context));
                } else {
                    httpsConnection.addRequestProperty("uid", PreferenceManager.getUniqueId(context));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (!isHttps) {
                httpConnection.setRequestMethod("POST");

                httpConnection.setRequestProperty("Connection", "Keep-Alive");
                httpConnection.setRequestProperty("ENCTYPE", "multipart/form-data");
                httpConnection.setRequestProperty("Content-Type",
                        "multipart/form-data;boundary=" + boundary);
                httpConnection.setRequestProperty("file", file.getName());
                // getOutputStream connects, so every request property and the request method must
                // be set before this point.
                dataOutputStream = new DataOutputStream(httpConnection.getOutputStream());
            } else {

                httpsConnection.setRequestMethod("POST");
                httpsConnection.setRequestProperty("Connection", "Keep-Alive");
                httpsConnection.setRequestProperty("ENCTYPE", "multipart/form-data");
                httpsConnection.setRequestProperty("Content-Type",
                        "multipart/form-data;boundary=" + boundary);
                httpsConnection.setRequestProperty("file", file.getName());
                dataOutputStream = new DataOutputStream(httpsConnection.getOutputStream());
            }


            // The body is "--*****\r\n", then the Content-Disposition line, a blank line, the raw
            // file bytes, and finally "\r\n--*****--\r\n".
            dataOutputStream.writeBytes(twoHyphens + boundary + lineEnd);

            dataOutputStream.writeBytes("Content-Disposition: form-data; name=\"file\";filename=\""
                    + file.getName() + "\"" + lineEnd);

            dataOutputStream.writeBytes(lineEnd);

            // Initial read of available bytes from input stream
            bytesAvailable = fileInputStream.available();

            // Example: a 2.5 MiB file is read in chunks of 1 MiB, 1 MiB and 0.5 MiB. After that
            // available() returns 0, so the read asks for 0 bytes, returns 0, and the loop ends.
            // An empty file sends only the part headers and the closing boundary.
            bufferSize = Math.min(bytesAvailable, maxBufferSize);
            buffer = new byte[bufferSize];

            bytesRead = fileInputStream.read(buffer, 0, bufferSize);

            // Continue reading while there are bytes remaining
            while (bytesRead > 0) {
                dataOutputStream.write(buffer, 0, bufferSize);
                bytesAvailable = fileInputStream.available();
                bufferSize = Math.min(bytesAvailable, maxBufferSize);
                bytesRead = fileInputStream.read(buffer, 0, bufferSize);
            }

            // The closing boundary carries a trailing "--" to end the multipart body.
            dataOutputStream.writeBytes(lineEnd);
            dataOutputStream.writeBytes(twoHyphens + boundary + twoHyphens
                    + lineEnd);

            if (isHttps) {
                // getResponseCode completes the request and waits for the status. Only exactly 200
                // counts as success, so a 201, for example, is reported as a failure.
                serverResponseCode = httpsConnection.getResponseCode();
                serverResponseMessage = httpsConnection.getResponseMessage();
                if (serverResponseCode == 200) {
                    removeBinderUserResponse.setCode("RESPONSE_SUCCESS");
                } else {
                    removeBinderUserResponse.setCode("RESPONSE_FAIL");
                }
            } else {
                serverResponseCode = httpConnection.getResponseCode();
                serverResponseMessage = httpConnection.getResponseMessage();
                if (serverResponseCode == 200) {
                    removeBinderUserResponse.setCode("RESPONSE_SUCCESS");
                } else {
                    removeBinderUserResponse.setCode("RESPONSE_FAIL");
                }
            }

            fileInputStream.close();
            dataOutputStream.flush();
            dataOutputStream.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
            // MalformedURLException is a subclass of IOException, so it is caught first in order
            // to show its own message.
            Toast.makeText(context, "URL error!", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(context, "Cannot Read/Write File!", Toast.LENGTH_SHORT).show();
        }

        // The response object exists from the start of the try block. If an exception occurs
        // before a status is read, it is returned with no code set.
        return removeBinderUserResponse;
    }
}
