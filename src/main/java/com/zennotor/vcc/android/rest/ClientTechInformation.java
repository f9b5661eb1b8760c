/*
 * Collects a client's technical profile: operating system, resolution, platform, browser details
 * and four platform-kind flags. Every value is a separate field stored exactly as set, so the
 * flags, the browser string and the browser enum are not checked against each other or against
 * Platform. Booleans default to false, the version to 0, and references to null.
 */
package com.zennotor.vcc.android.rest;

public class ClientTechInformation {
    private boolean IsDesktopBrowser;
    private boolean IsExternalCommunicatorPlatform;
    private boolean IsMobileBrowser;
    private boolean IsMobilePlatform;
    private String OperatingSystem;
    private ClientPlatform Platform;
    /**
     * Kept as free text; no width or height is parsed out of it.
     */
    private String Resolution;
    /**
     * This String field shares its name with the WebBrowser type. In a type position, as on the
     * next line and in setWebBrowserName, the name still denotes the type.
     */
    private String WebBrowser;
    private WebBrowser WebBrowserName;
    /**
     * Primitive int, so an unset version reads 0 and cannot be told apart from a real 0.
     */
    private int WebBrowserVersion;

    public boolean getIsDesktopBrowser() {
        return IsDesktopBrowser;
    }

    public boolean getIsExternalCommunicatorPlatform() {
        return IsExternalCommunicatorPlatform;
    }

    public boolean getIsMobileBrowser() {
        return IsMobileBrowser;
    }

    public boolean getIsMobilePlatform() {
        return IsMobilePlatform;
    }

    public String getOperatingSystem() {
        return OperatingSystem;
    }

    public ClientPlatform getPlatform() {
        return Platform;
    }

    public String getResolution() {
        return Resolution;
    }

    public String getWebBrowser() {
        return WebBrowser;
    }

    public WebBrowser getWebBrowserName() {
        return WebBrowserName;
    }

    public int getWebBrowserVersion() {
        return WebBrowserVersion;
    }

    public void setIsDesktopBrowser(boolean isDesktopBrowser) {
        IsDesktopBrowser = isDesktopBrowser;
    }

    public void setIsExternalCommunicatorPlatform(boolean isExternalCommunicatorPlatform) {
        IsExternalCommunicatorPlatform = isExternalCommunicatorPlatform;
    }

    public void setIsMobileBrowser(boolean isMobileBrowser) {
        IsMobileBrowser = isMobileBrowser;
    }

    public void setIsMobilePlatform(boolean isMobilePlatform) {
        IsMobilePlatform = isMobilePlatform;
    }

    public void setOperatingSystem(String operatingSystem) {
        OperatingSystem = operatingSystem;
    }

    public void setPlatform(ClientPlatform clientPlatform) {
        Platform = clientPlatform;
    }

    public void setResolution(String resolution) {
        Resolution = resolution;
    }

    public void setWebBrowser(String webBrowser) {
        WebBrowser = webBrowser;
    }

    public void setWebBrowserName(WebBrowser webBrowser) {
        WebBrowserName = webBrowser;
    }

    public void setWebBrowserVersion(int webBrowserVersion) {
        WebBrowserVersion = webBrowserVersion;
    }

    @Override
    public String toString() {
        // Prints all ten fields, with the enums shown by constant name.
        return "ClientTechInformation: [OperatingSystem: " + OperatingSystem + ", Resolution: " + Resolution + ", Platform: " + Platform + ", WebBrowser: " + WebBrowser + ", WebBrowserName: " + WebBrowserName + ", WebBrowserVersion: " + WebBrowserVersion + ", IsDesktopBrowser: " + IsDesktopBrowser + ", IsMobileBrowser: " + IsMobileBrowser + ", IsMobilePlatform: " + IsMobilePlatform + ", IsExternalCommunicatorPlatform: " + IsExternalCommunicatorPlatform + "]";
    }
}
