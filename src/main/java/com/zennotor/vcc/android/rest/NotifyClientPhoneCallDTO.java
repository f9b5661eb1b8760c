/*
 * Carries a client's phone call status as one ClientPhoneCallStatus value.
 */
package com.zennotor.vcc.android.rest;

public class NotifyClientPhoneCallDTO {

    private ClientPhoneCallStatus PhoneCallStatus;

    public ClientPhoneCallStatus getPhoneCallStatus() {
        return PhoneCallStatus;
    }

    public void setPhoneCallStatus(final ClientPhoneCallStatus value) {
        PhoneCallStatus = value;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("NotifyClientPhoneCallDTO: [");
        // Prints "PhoneCallStatus: null" when no status has been set.
        sb.append("PhoneCallStatus: ").append(PhoneCallStatus).append(']');
        return sb.toString();
    }
}
