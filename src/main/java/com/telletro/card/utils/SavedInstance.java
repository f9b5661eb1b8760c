/*
 * The capture SDK's state of one capture flow (the SDK's class; the tree lacked it), shared by
 * the card activities across their relaunches: the request code being captured (-1 before the
 * first), the seconds left on the flow's timer, the count of invalid cards and the paths of the
 * files written so far.
 */
package com.telletro.card.utils;

import java.util.ArrayList;

public final class SavedInstance {
    private static SavedInstance instance;

    private int currentRequestCode = -1;
    private int duration = -1;
    private int invalidCount;
    private ArrayList<String> filePaths = new ArrayList<>();

    private SavedInstance() {
    }

    public static SavedInstance getInstance() {
        if (instance == null) {
            instance = new SavedInstance();
        }
        return instance;
    }

    /** Starts a new flow: no request code, no timer, no invalid cards, no files. */
    public void resetInstance() {
        currentRequestCode = -1;
        duration = -1;
        invalidCount = 0;
        filePaths = new ArrayList<>();
    }

    public int getCurrentRequestCode() {
        return currentRequestCode;
    }

    public void setCurrentRequestCode(int currentRequestCode) {
        this.currentRequestCode = currentRequestCode;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getInvalidCount() {
        return invalidCount;
    }

    public void setInvalidCount(int invalidCount) {
        this.invalidCount = invalidCount;
    }

    public ArrayList<String> getFilePaths() {
        return filePaths;
    }

    public void addFilePath(String filePath) {
        filePaths.add(filePath);
    }
}
