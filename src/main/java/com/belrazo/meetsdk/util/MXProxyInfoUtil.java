/*
 * Keeps one process-wide view of the HTTP proxy that the system would use for a target URL,
 * together with the user name and password saved for it. initWithTargetUrl must come first.
 * resetProxyInfo then asks the default ProxySelector about that URL, keeps the first HTTP proxy,
 * and fills its credentials from preferences keyed by "host:port". setUserNamePass stores new
 * credentials under the same key and encrypts a non-empty password with a fresh AES key that is
 * saved beside the ciphertext and IV. clearPreference removes all four entries.
 */
package com.belrazo.meetsdk.util;

import android.text.TextUtils;
import android.util.Base64;

import com.belrazo.mxtp.NetworkProxy;
import com.belrazo.util.Log;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.URI;
import java.net.URISyntaxException;
import java.security.SecureRandom;
import java.util.List;

public class MXProxyInfoUtil {
    private static final String TAG = MXProxyInfoUtil.class.getSimpleName();
    private static MXProxyInfoUtil instance = null;

    /**
     * While this is null or empty, loadSystemProxy does nothing and proxy stays null.
     */
    private String targetUrl;
    /**
     * The proxy found by the last resetProxyInfo, or null. getProxy hands out this same object, so
     * later credential changes are visible through it.
     */
    private NetworkProxy proxy;

    private MXProxyInfoUtil() {
    }

    /**
     * All four keys share the "host:port" prefix; for example, host gw with port 8080 gives
     * "gw:8080_user:".
     */
    private static String userPrefKey(String host_port) {
        return host_port + "_user:";
    }

    private static String passPrefKey(String host_port) {
        return host_port + "_pass:";
    }

    private static String ivPrefKey(String host_port) {
        return host_port + "_iv:";
    }

    private static String keyPrefKey(String host_port) {
        return host_port + "_key:";
    }

    public static MXProxyInfoUtil getInstance() {
        if (instance == null) {
            instance = new MXProxyInfoUtil();
        }
        return instance;
    }

    public void clearPreference() {
        // The preference keys come from the proxy's host and port, so without a proxy there is
        // nothing to delete.
        if (proxy == null) {
            return;
        }

        String unique = proxy.proxy + ":" + proxy.port;
        PreferenceSetting.getInstance().delete(userPrefKey(unique));
        PreferenceSetting.getInstance().delete(passPrefKey(unique));
        PreferenceSetting.getInstance().delete(ivPrefKey(unique));
        PreferenceSetting.getInstance().delete(keyPrefKey(unique));

        proxy.name = null;
        proxy.pass = null;
        proxy.authorization = false;
    }

    public NetworkProxy getProxy() {
        return proxy;
    }

    public void initWithTargetUrl(String url) {
        targetUrl = url;
    }

    public void resetProxyInfo() {
        // Cleared first so that a lookup finding no HTTP proxy leaves none behind;
        // loadSavedCredentials then returns at once.
        proxy = null;
        loadSystemProxy();
        loadSavedCredentials();
    }

    public void setUserNamePass(String userName, String password) {
        // Null arguments are ignored, and saveCredentials also ignores the call when no proxy is
        // loaded.
        if (userName != null && password != null) {
            saveCredentials(userName, password);
        }
    }

    private void saveCredentials(String name, String pass) {
        if (name == null || pass == null || proxy == null) {
            return;
        }

        String unique = proxy.proxy + ":" + proxy.port;
        PreferenceSetting.getInstance().write(userPrefKey(unique), name);
        // The in-memory proxy is updated before the password is written, so it keeps the new
        // credentials even if encryption below fails and is only logged.
        proxy.name = name;
        proxy.pass = pass;
        proxy.authorization = true;

        try {
            if (pass.isEmpty()) {
                // An empty password is stored as is; loadSavedCredentials sees the empty value and
                // skips decryption.
                PreferenceSetting.getInstance().write(passPrefKey(unique), pass);
            } else {
                // Each save creates a new key, so the stored password, IV and key are only valid
                // as a set written together.
                byte[] key = generateRandomKey();
                AESEncodeDecode enc = new AESEncodeDecode(key);
                StringBuilder iv = new StringBuilder();

                String encrypted = enc.encrypt(proxy.pass, iv);
                PreferenceSetting.getInstance().write(passPrefKey(unique), encrypted);
                PreferenceSetting.getInstance().write(ivPrefKey(unique), iv.toString());
                PreferenceSetting.getInstance().write(keyPrefKey(unique), Base64.encodeToString(key, Base64.DEFAULT));
            }

        } catch (Exception e) {
            Log.i(TAG, "write error", e);
        }
    }

    private void loadSystemProxy() {
        try {
            if (TextUtils.isEmpty(targetUrl)) {
                return;
            }

            ProxySelector proxySelector = ProxySelector.getDefault();
            // select lists the proxies for this URI in preference order; a direct connection
            // appears as a DIRECT entry, which the loop skips.
            List<Proxy> list = proxySelector.select(new URI(targetUrl));
            for (int i = 0; list != null && i < list.size(); i++) {
                Proxy p = list.get(i);

                // Only the first HTTP entry that has a socket address is used; SOCKS and DIRECT
                // entries are passed over.
                if (p.type() == Proxy.Type.HTTP && (p.address() instanceof InetSocketAddress)) {
                    proxy = new NetworkProxy();
                    InetSocketAddress inetAddress = (InetSocketAddress) p.address();
                    // This host name and port form the preference key, so credentials follow the
                    // exact host:port pair.
                    proxy.proxy = inetAddress.getHostName();
                    proxy.port = inetAddress.getPort();
                    proxy.authorization = false;

                    proxy.httpEnabled = true;
                    proxy.httpsEnabled = false;
                    proxy.socket5Enabled = false;
                    break;
                }
            }

        } catch (URISyntaxException e) {
            // Only a malformed targetUrl reaches this catch, and proxy then stays null.
            Log.i(TAG, "read from proxy error", e);
        }
    }

    private void loadSavedCredentials() {
        if (proxy == null) {
            return;
        }

        String unique = proxy.proxy + ":" + proxy.port;
        String name = PreferenceSetting.getInstance().read(userPrefKey(unique), null);
        String pass = PreferenceSetting.getInstance().read(passPrefKey(unique), null);

        // Credentials count only when both a name and a password were stored; a name alone leaves
        // authorization off.
        if (name != null && pass != null) {
            proxy.name = name;
            proxy.authorization = true;

            if (pass.isEmpty()) {
                proxy.pass = pass;
                return;
            }

            String iv = PreferenceSetting.getInstance().read(ivPrefKey(unique),"");
            String key = PreferenceSetting.getInstance().read(keyPrefKey(unique),"");

            try {
                AESEncodeDecode dec = new AESEncodeDecode(Base64.decode(key, Base64.DEFAULT));
                proxy.pass = dec.decrypt(pass, iv);

            } catch (Exception e) {
                // Any decryption failure, such as a wrong key or a tag mismatch, also drops the
                // saved name, so the proxy ends up without authorization.
                Log.i(TAG, "read error", e);
                proxy.name = null;
                proxy.pass = null;
                proxy.authorization = false;
            }
        }
    }

    /**
     * 16 random bytes give an AES-128 key.
     */
    private byte[] generateRandomKey() {
        SecureRandom r = new SecureRandom();
        byte[] key = new byte[16];
        r.nextBytes(key);
        return key;
    }
}
