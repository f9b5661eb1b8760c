/*
 * Describes one form field by a text key, a display label and a value, all kept as plain strings;
 * arrays of these make up OnlineLegitimationClientDataMapped.
 */
package com.zennotor.vcc.android.rest;

public class OlpFormObject {

    private String FieldLabel;
    /**
     * Nothing ties this key to FieldLabel: the class neither derives one from the other nor checks
     * that either is set.
     */
    private String FieldTextKey;
    private String FieldValue;

    public String getFieldLabel() {
        return FieldLabel;
    }

    public String getFieldTextKey() {
        return FieldTextKey;
    }

    public String getFieldValue() {
        return FieldValue;
    }

    public void setFieldLabel(final String value) {
        FieldLabel = value;
    }

    public void setFieldTextKey(final String value) {
        FieldTextKey = value;
    }

    public void setFieldValue(final String value) {
        FieldValue = value;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("OlpFormObject: [");
        // Puts FieldTextKey first, unlike declaration order, for example "OlpFormObject:
        // [FieldTextKey: k, FieldLabel: null, FieldValue: v]".
        sb.append("FieldTextKey: ").append(FieldTextKey).append(", ");
        sb.append("FieldLabel: ").append(FieldLabel).append(", ");
        sb.append("FieldValue: ").append(FieldValue).append(']');
        return sb.toString();
    }
}
