/*
 * Encrypts and decrypts the strings customer video keeps (the launcher's configuration carries one;
 * MockEncryptionParcelable and MockEncryptionSerializable implement it). Written from those
 * implementations.
 */
package com.zennotor.vcc.android.encryption;

public interface IEncryption {
    String decrypt(String value);

    String encrypt(String value);
}
