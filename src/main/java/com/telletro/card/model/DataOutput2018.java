/*
 * A 2018-style card's capture result (the capture SDK's class; the tree lacked it): the paths of
 * its captured files, front and back, in order.
 */
package com.telletro.card.model;

import java.util.ArrayList;

public class DataOutput2018 extends DataOutput {
    private ArrayList<String> encryptedFilePaths = new ArrayList<>();

    public ArrayList<String> getEncryptedFilePaths() {
        return encryptedFilePaths;
    }

    public void setEncryptedFilePaths(ArrayList<String> encryptedFilePaths) {
        this.encryptedFilePaths = encryptedFilePaths;
    }
}
