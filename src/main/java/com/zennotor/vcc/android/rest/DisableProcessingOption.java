package com.zennotor.vcc.android.rest;

/** Which incoming media the client is told to leave unprocessed (ClientAppSettingsDTO.DisableProcessingAV). */
public enum DisableProcessingOption {
    Audio,
    Video,
    Both
}
