/*
 * Control frame that adds one EncodingParamsDTO to whatever BaseDTOControlFrame holds; the nested
 * params stay null until setEncodingParams is called.
 */
package com.zennotor.vcc.android.rest;

public class EncodingParamsChangedDTO extends BaseDTOControlFrame {
    
    private EncodingParamsDTO EncodingParams;
    
    public EncodingParamsDTO getEncodingParams() {
        return this.EncodingParams;
    }
    
    public void setEncodingParams(EncodingParamsDTO value) {
        this.EncodingParams = value;
    }
    
    public EncodingParamsChangedDTO() {
    }
    
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("EncodingParamsChangedDTO: [");
        stringBuilder.append("EncodingParams: ").append(this.EncodingParams);
        stringBuilder.append(", [").append(super.toString()).append("]");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
