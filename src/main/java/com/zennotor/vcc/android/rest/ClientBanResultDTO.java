/*
 * Adds a success flag to the inherited identifier.
 */
package com.zennotor.vcc.android.rest;

public class ClientBanResultDTO extends ClientBanDTO {
    private boolean IsSuccess;

    public boolean getIsSuccess() {
        return IsSuccess;
    }

    public void setIsSuccess(boolean isSuccess) {
        IsSuccess = isSuccess;
    }

    @Override
    public String toString() {
        // Example: IsSuccess true with Identifier x prints "ClientBanResultDTO: [IsSuccess: true,
        // [ClientBanDTO: [Identifier: x]]]".
        return "ClientBanResultDTO: [IsSuccess: " + IsSuccess + ", [" + super.toString() + "]]";
    }
}
