/*
 * Holds a default flag value of zero, and on class load builds two objects that are then
 * discarded.
 */
package app.features;

import api.client.Api2;

/** Constants used through the API. */
public final class ApiConstants {

  /** Default flag: {@value} */
  public static final int DEFAULT_FLAG = 0x0;

  // Instances are created but not kept.
  static {
    new Api2.ClientKey<>();
    new com.google.android.gms.internal.fido.a_2();
  }
}
