package com.zennotor.vcc.android.rest;

/**
 * The status of a SecureFilesListReadyDto. Written from that DTO, its only user; no file names a
 * value of it, so it declares none.
 */
public enum SecureFilesListReadyState {
}
