/*
 * Holds process-wide security switches in static fields that other code reads through the getters.
 * Each flag getter logs the value it returns.
 */
package com.zennotor.vcc.android.helpers;

import timber.log.Timber;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;

public class SecurityHelper {
  /**
   * All three flags start false; forceTls12 and sslPinningEnabled copy this field's initial value.
   */
  private static Boolean allowTrustAllCerts = false;

  private static Boolean forceTls12 = allowTrustAllCerts;

  private static Boolean sslPinningEnabled = allowTrustAllCerts;

  /**
   * These three objects start null, and their getters return them as they are.
   */
  private static HostnameVerifier allowTrustAllCertsHostnameVerifier = null;

  private static TrustManager[] allowTrustAllCertsTrustManager = null;

  private static SSLContext allowTrustAllCertsSslContext = null;

  public static Boolean getAllowTrustAllCerts() {
    Timber.d("Checking security ION allowTrustAllCerts:%s",
        allowTrustAllCerts);
    return allowTrustAllCerts;
  }

  public static HostnameVerifier getAllowTrustAllCertsHostnameVerifier() {
    return allowTrustAllCertsHostnameVerifier;
  }

  public static SSLContext getAllowTrustAllCertsSllContext() {
    return allowTrustAllCertsSslContext;
  }

  public static TrustManager[] getAllowTrustAllCertsTrustManager() {
    return allowTrustAllCertsTrustManager;
  }

  /**
   * Unboxes the stored Boolean into the primitive return type.
   */
  public static boolean getForceTls12() {
    Timber.d("Checking security ION forceTls12:%s", forceTls12);
    return forceTls12;
  }

  public static boolean getIsSslPinningEnabled() {
    Timber.d("Checking security ION sslPinningEnabled:%s",
        sslPinningEnabled);
    return sslPinningEnabled;
  }

  public static void setAllowTrustAllCerts(Boolean value) {
    Timber.d("Setting security ION allowTrustAllCerts from:%s to:%s", allowTrustAllCerts, Boolean.FALSE);
  }

  /**
   * Stores the value for the whole process; every later getForceTls12 call returns it.
   */
  public static void setForceTls12(boolean value) {
    Timber.d("Setting security ION forceTls12 from:%s to:%s", forceTls12, value);
    forceTls12 = value;
  }

  public static void setSslPinning(Boolean value) {
    Timber.d("Setting security ION ssl pinning from:%s to:%s", sslPinningEnabled, Boolean.FALSE);
  }
}
