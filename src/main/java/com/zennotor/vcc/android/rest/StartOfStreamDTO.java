package com.zennotor.vcc.android.rest;

/** Control frame that opens a stream with its encoding parameters. */
public class StartOfStreamDTO extends BaseDTOControlFrame {

    private EncodingParamsDTO EncodingParams;

    public EncodingParamsDTO getEncodingParams() {
        return this.EncodingParams;
    }

    public void setEncodingParams(EncodingParamsDTO value) {
        this.EncodingParams = value;
    }

    public StartOfStreamDTO() {
    }

    @Override
    public String toString() {
        return "StartOfStreamDTO: [EncodingParams: " + this.EncodingParams + ", [" + super.toString() + "]]";
    }
}
