/*
 * A capture SDK error: a code and its message (the SDK's class; the tree lacked it).
 * CardCaptureErrors declares the 600 series on it. The SDK's own errors below: no file gives
 * their codes, so they are numbered here in the 500 series, one each.
 */
package com.telletro.utils;

public class Error {
    public static final Error MISSING_INPUT_CONFIGURATION = new Error(501, "Missing input configuration");
    public static final Error CANNOT_PASS_CAPTURING_CONFIG = new Error(502, "Cannot pass capturing configuration");
    public static final Error CANNOT_START_CARD_CAMERA_PREVIEW = new Error(503, "Cannot start card camera preview");
    public static final Error CANNOT_INITIALIZE_SENSOR_MANAGER = new Error(504, "Cannot initialize sensor manager");
    public static final Error NO_GYROSCOPE_SENSOR = new Error(505, "No gyroscope sensor");
    public static final Error MISSING_CAPTURED_DATA = new Error(506, "Missing captured data");
    public static final Error OCR_FAILED = new Error(507, "OCR failed");
    public static final Error MISSING_VIEW_COMPONENT = new Error(508, "Missing view component");
    public static final Error MISSING_SELFIES = new Error(509, "Missing selfies");
    public static final Error ENCRYPTION_ERROR = new Error(510, "Encryption error");
    public static final Error RSA_KEY_NOT_FOUND = new Error(511, "RSA key not found");
    public static final Error GENERATE_SUBMITTED_FILE_ERROR = new Error(512, "Cannot generate submitted file");

    private final int code;
    private final String message;

    protected Error() {
        this(0, null);
    }

    public Error(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCodeAndMessage() {
        return code + ": " + message;
    }
}
