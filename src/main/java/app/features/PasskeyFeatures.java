/*
 * Defines one kept Play services feature, named by a string with version 1, for checking whether a
 * user-verifying platform authenticator is available. On class load it also builds three more
 * features of version 1 without keeping them.
 */
package app.features;

import com.google.android.gms.common.Feature;

/** {@link com.google.android.gms.common.Feature} definitions. */
public final class PasskeyFeatures {

  /** Feature for whether a user-verifying platform authenticator is available. */
  public static final Feature USER_VERIFYING_PLATFORM_AUTHENTICATOR =
      new Feature("is_user_verifying_platform_authenticator_available", 1);

  // Further features are created but not kept.
  static {
    new Feature("is_user_verifying_platform_authenticator_available_for_credential", 1);
    new Feature("zero_party_api_sign", 1);
    new Feature("zero_party_api_register", 1);
  }
}
