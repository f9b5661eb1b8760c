package com.zennotor.vcc.android.rest;

import java.util.Arrays;

public class ClientFileDownloadedDTO {
    private String[] FileNames;

    public String[] getFileNames() {
        return FileNames;
    }

    public void setFileNames(String[] fileNames) {
        FileNames = fileNames;
    }

    @Override
    public String toString() {
        return "ClientFileDownloadedDTO: [FileNames: " + Arrays.toString(FileNames) + "]";
    }
}
