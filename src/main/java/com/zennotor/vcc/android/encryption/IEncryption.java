/*
 * The encryption a host app may hand in with the launch configuration (PelvitorConfiguration,
 * InteractionConfig): turns a string into its encrypted form and back. Written from the mock
 * implementations beside it.
 */
package com.zennotor.vcc.android.encryption;

public interface IEncryption {
    String encrypt(String value);

    String decrypt(String value);
}
