/*
 * Describes the client system: platform, OS version string, screen size and two platform-kind
 * flags. The flags are independent fields that setters store as given, so nothing keeps them
 * consistent with Platform.
 */
package com.zennotor.vcc.android.rest;

public class ClientSystemInfoDTO {
    private boolean IsMobilePlatform;
    private boolean IsWebApiPlatform;
    private String OsVersion;
    private ClientPlatform Platform;
    /**
     * Boxed, so height and width can be absent; unboxing a null value into an int throws
     * NullPointerException.
     */
    private Integer ScreenHeight;
    private Integer ScreenWidth;

    public boolean getIsMobilePlatform() {
        return IsMobilePlatform;
    }

    public boolean getIsWebApiPlatform() {
        return IsWebApiPlatform;
    }

    public String getOsVersion() {
        return OsVersion;
    }

    /**
     * Returns the enum constant; its numeric code comes from ClientPlatform.getValue.
     */
    public ClientPlatform getPlatform() {
        return Platform;
    }

    public Integer getScreenHeight() {
        return ScreenHeight;
    }

    public Integer getScreenWidth() {
        return ScreenWidth;
    }

    public void setIsMobilePlatform(boolean isMobilePlatform) {
        IsMobilePlatform = isMobilePlatform;
    }

    public void setIsWebApiPlatform(boolean isWebApiPlatform) {
        IsWebApiPlatform = isWebApiPlatform;
    }

    public void setOsVersion(String osVersion) {
        OsVersion = osVersion;
    }

    public void setPlatform(ClientPlatform platformType) {
        Platform = platformType;
    }

    public void setScreenHeight(Integer screenHeight) {
        ScreenHeight = screenHeight;
    }

    public void setScreenWidth(Integer screenWidth) {
        ScreenWidth = screenWidth;
    }

    @Override
    public String toString() {
        // Missing screen sizes print as null.
        return "ClientSystemInfoDTO: [Platform: " + Platform + ", OsVersion: " + OsVersion + ", ScreenWidth: " + ScreenWidth + ", ScreenHeight: " + ScreenHeight + ", IsWebApiPlatform: " + IsWebApiPlatform + ", IsMobilePlatform: " + IsMobilePlatform + "]";
    }
}
