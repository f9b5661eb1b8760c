/*
 * Groups an int codec code, an int codec version and an opaque byte array of codec private data,
 * all unchecked. The getter and setter hand the same array reference in and out, so a caller that
 * changes the array after setting it changes this object too.
 */
package com.zennotor.vcc.android.rest;

public class EncodingParamsDTO {
    
    private int Codec;
    
    private int CodecVersion;
    
    private byte[] CodecPrivateData;
    
    public int getCodec() {
        return this.Codec;
    }
    
    public byte[] getCodecPrivateData() {
        return this.CodecPrivateData;
    }
    
    public int getCodecVersion() {
        return this.CodecVersion;
    }
    
    public void setCodec(int value) {
        this.Codec = value;
    }
    
    public void setCodecPrivateData(byte[] value) {
        this.CodecPrivateData = value;
    }
    
    public void setCodecVersion(int value) {
        this.CodecVersion = value;
    }
    
    public EncodingParamsDTO() {
    }
    
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("EncodingParamsDTO: [");
        stringBuilder.append("Codec: ").append(this.Codec);
        stringBuilder.append(", CodecVersion: ").append(this.CodecVersion);
        stringBuilder.append(", CodecPrivateData: ").append(this.CodecPrivateData);
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
