/*
 * Returns a file as name, extension and raw bytes. The three are set separately, and nothing ties
 * the extension to the name.
 */
package com.zennotor.vcc.android.rest;

public class GetFileResponse {
    
    private String Extension;
    
    private String Name;
    
    /**
     * Byte array held by reference by both accessors; toString prints its type and identity hash,
     * not its contents.
     */
    private byte[] Bytes;
    
    public byte[] getBytes() {
        return this.Bytes;
    }
    
    public String getExtension() {
        return this.Extension;
    }
    
    public String getName() {
        return this.Name;
    }
    
    public void setBytes(byte[] value) {
        this.Bytes = value;
    }
    
    public void setExtension(String value) {
        this.Extension = value;
    }
    
    public void setName(String value) {
        this.Name = value;
    }
    
    public GetFileResponse() {
    }
    
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("GetFileResponse: [");
        stringBuilder.append("Bytes: ").append(this.Bytes);
        stringBuilder.append(", Name: ").append(this.Name);
        stringBuilder.append(", Extension: ").append(this.Extension);
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
