package com.zennotor.vcc.android.rest;

/** How the server took a chunk of an upload. */
public enum UploadFileChunkResult {
    Success,
    ErrorFromAntivirusChecker
}
