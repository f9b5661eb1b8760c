/*
 * Carries a single chat visibility flag, which reads false until setIsVisible stores a value.
 */
package com.zennotor.vcc.android.rest;

public class ClientChatVisibilityChangeDTO {
    private boolean IsVisible;

    public boolean getIsVisible() {
        return IsVisible;
    }

    public void setIsVisible(boolean isVisible) {
        IsVisible = isVisible;
    }

    @Override
    public String toString() {
        return "ClientChatVisibilityChangeDTO: [IsVisible: " + IsVisible + "]";
    }
}
