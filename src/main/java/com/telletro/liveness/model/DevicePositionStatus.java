/*
 * How the phone is held during the liveness check, from the device-position sensors (the capture
 * SDK's enum; the tree lacked it): level, or tilted down or up by one to three steps.
 */
package com.telletro.liveness.model;

public enum DevicePositionStatus {
    VALID_POSITION_HORIZONTAL,
    INVALID_POSITION_DOWN_1, INVALID_POSITION_DOWN_2, INVALID_POSITION_DOWN_3,
    INVALID_POSITION_UP_1, INVALID_POSITION_UP_2, INVALID_POSITION_UP_3
}
