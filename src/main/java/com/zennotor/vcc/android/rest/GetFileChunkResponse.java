/*
 * Carries one chunk's raw bytes as an array held by reference. Its toString shows the array's
 * identity string, not its contents or length.
 */
package com.zennotor.vcc.android.rest;

public class GetFileChunkResponse {
    
    private byte[] Bytes;
    
    public byte[] getBytes() {
        return this.Bytes;
    }
    
    public void setBytes(byte[] value) {
        this.Bytes = value;
    }
    
    public GetFileChunkResponse() {
    }
    
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("GetFileChunkResponse: [");
        stringBuilder.append("Bytes: ").append(this.Bytes);
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
