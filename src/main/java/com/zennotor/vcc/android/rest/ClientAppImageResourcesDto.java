/*
 * Carries client image settings: a background-choice flag and three strings for the background
 * image, logo and notification logo. Every field is stored and returned as given with no checking.
 * Strings stay null until set, and the flag defaults to false.
 */
package com.zennotor.vcc.android.rest;

public class ClientAppImageResourcesDto {
    private boolean ClientBackgroundChoose;
    private String ClientBackgroundImage;
    private String ClientLogo;
    private String ClientWebNotificationLogo;

    public boolean getClientBackgroundChoose() {
        return ClientBackgroundChoose;
    }

    public String getClientBackgroundImage() {
        return ClientBackgroundImage;
    }

    public String getClientLogo() {
        return ClientLogo;
    }

    public String getClientWebNotificationLogo() {
        return ClientWebNotificationLogo;
    }

    public void setClientBackgroundChoose(boolean clientBackgroundChoose) {
        ClientBackgroundChoose = clientBackgroundChoose;
    }

    public void setClientBackgroundImage(String clientBackgroundImage) {
        ClientBackgroundImage = clientBackgroundImage;
    }

    public void setClientLogo(String clientLogo) {
        ClientLogo = clientLogo;
    }

    public void setClientWebNotificationLogo(String clientWebNotificationLogo) {
        ClientWebNotificationLogo = clientWebNotificationLogo;
    }

    @Override
    public String toString() {
        // Prints the fields in a fixed order that differs from their declaration order; unset
        // strings show as null.
        return "ClientAppImageResourcesDto: [ClientBackgroundChoose: " + ClientBackgroundChoose + ", ClientLogo: " + ClientLogo + ", ClientWebNotificationLogo: " + ClientWebNotificationLogo + ", ClientBackgroundImage: " + ClientBackgroundImage + "]";
    }
}
