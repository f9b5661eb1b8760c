/*
 * Control frame with no fields of its own; toString places the inherited BaseDTOControlFrame text
 * in brackets after the class label.
 */
package com.zennotor.vcc.android.rest;

public class EndOfStreamDTO extends BaseDTOControlFrame {
    
    public EndOfStreamDTO() {
    }
    
    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("EndOfStreamDTO: [");
        stringBuilder.append(", [").append(super.toString()).append("]");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
