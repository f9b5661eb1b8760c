package com.zennotor.vcc.shared.business.file;

/** Steps through the configured chunk sizes: up when playback is good, down when it is low. */
public class FileTransmissionSpeed {
    private final int[] chunkSizes;
    private int index;

    public FileTransmissionSpeed(int[] chunkSizes) {
        this.chunkSizes = chunkSizes;
        this.index = 0;
    }

    public int getChunkSize() {
        return chunkSizes[index];
    }

    public boolean increaseIfPossible() {
        if (index + 1 < chunkSizes.length) {
            index++;
            return true;
        }
        return false;
    }

    public boolean reduceIfPossible() {
        if (index > 0) {
            index--;
            return true;
        }
        return false;
    }
}
