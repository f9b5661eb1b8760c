/*
 * Pairs a file array with a list status.
 */
package com.zennotor.vcc.android.rest;

import java.util.Arrays;

public class SecureFilesListReadyDto {

    private SecureFileDto[] Files;
    private SecureFilesListReadyState Status;

    /**
     * Returns the stored array itself rather than a copy.
     */
    public SecureFileDto[] getFiles() {
        return Files;
    }

    public SecureFilesListReadyState getStatus() {
        return Status;
    }

    public void setFiles(SecureFileDto[] Files) {
        this.Files = Files;
    }

    public void setStatus(SecureFilesListReadyState Status) {
        this.Status = Status;
    }

    @Override
    public String toString() {
        // Lists each file through SecureFileDto.toString.
        return "SecureFilesListReadyDto: [Files: " + Arrays.toString(Files) + ", Status: " + Status + "]";
    }

}
