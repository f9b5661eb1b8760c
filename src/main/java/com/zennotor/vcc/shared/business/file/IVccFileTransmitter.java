package com.zennotor.vcc.shared.business.file;

import java.util.UUID;

/** One file sent or received in chunks (VccFileTransmitter). */
public interface IVccFileTransmitter {
    FileTransmissionInfo getFileInfo();

    UUID getTransmissionId();

    boolean isRunning();

    void pause();

    void resume();

    void startTransmission();

    void stop();

    void cancel(boolean isTerminating);
}
