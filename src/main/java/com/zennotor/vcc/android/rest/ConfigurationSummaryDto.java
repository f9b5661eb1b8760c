package com.zennotor.vcc.android.rest;

/** What changed in the customer's devices (microphone, camera, Wi-Fi), as the media state provider reports it. */
public class ConfigurationSummaryDto {
    private boolean ChangedCameraState;
    private boolean ChangedMicrophoneState;
    private boolean ChangedMobileWiFiState;
    private boolean IsCameraActive;
    private boolean IsMicrophoneActive;
    private boolean IsMobileWiFiActive;

    public ConfigurationSummaryDto() {
    }

    public boolean isChangedCameraState() {
        return this.ChangedCameraState;
    }

    public void setChangedCameraState(boolean value) {
        this.ChangedCameraState = value;
    }

    public boolean isChangedMicrophoneState() {
        return this.ChangedMicrophoneState;
    }

    public void setChangedMicrophoneState(boolean value) {
        this.ChangedMicrophoneState = value;
    }

    public boolean isChangedMobileWiFiState() {
        return this.ChangedMobileWiFiState;
    }

    public void setChangedMobileWiFiState(boolean value) {
        this.ChangedMobileWiFiState = value;
    }

    public boolean isIsCameraActive() {
        return this.IsCameraActive;
    }

    public void setIsCameraActive(boolean value) {
        this.IsCameraActive = value;
    }

    public boolean isIsMicrophoneActive() {
        return this.IsMicrophoneActive;
    }

    public void setIsMicrophoneActive(boolean value) {
        this.IsMicrophoneActive = value;
    }

    public boolean isIsMobileWiFiActive() {
        return this.IsMobileWiFiActive;
    }

    public void setIsMobileWiFiActive(boolean value) {
        this.IsMobileWiFiActive = value;
    }

    @Override
    public String toString() {
        return "ConfigurationSummaryDto: [" + "ChangedCameraState: " + this.ChangedCameraState + ", ChangedMicrophoneState: " + this.ChangedMicrophoneState + ", ChangedMobileWiFiState: " + this.ChangedMobileWiFiState + ", IsCameraActive: " + this.IsCameraActive + ", IsMicrophoneActive: " + this.IsMicrophoneActive + ", IsMobileWiFiActive: " + this.IsMobileWiFiActive + "]";
    }
}
