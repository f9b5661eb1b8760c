/*
 * Holds two raw byte arrays, an HMAC key and a symmetric key, stored and returned by reference
 * with no length or null checks, so each holder shares the caller's array.
 */
package com.zennotor.vcc.android.rest;

public class EncryptionIntializationInfo {
    
    private byte[] HmacKey;
    
    private byte[] SymmetricKey;
    
    public byte[] getHmacKey() {
        return this.HmacKey;
    }
    
    public byte[] getSymmetricKey() {
        return this.SymmetricKey;
    }
    
    public void setHmacKey(byte[] value) {
        this.HmacKey = value;
    }
    
    public void setSymmetricKey(byte[] value) {
        this.SymmetricKey = value;
    }
    
    public EncryptionIntializationInfo() {
    }
    
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("EncryptionIntializationInfo: [");
        stringBuilder.append("HmacKey: ").append(this.HmacKey);
        stringBuilder.append(", SymmetricKey: ").append(this.SymmetricKey);
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
