package com.zennotor.vcc.shared.business.file;

import com.zennotor.vcc.android.activities.fragments.chat.ChatMessageSource;

/** What is known of a file in transfer: its id, name, type, size, time, origin and where it is stored. */
public class FileTransmissionInfo {
    private String fileId;
    private String extension;
    private String name;
    private int size;
    private long timestamp;
    private ChatMessageSource source;
    private boolean sendingBack;
    private String path;

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public ChatMessageSource getSource() {
        return source;
    }

    public void setSource(ChatMessageSource source) {
        this.source = source;
    }

    public boolean isSendingBack() {
        return sendingBack;
    }

    public void setSendingBack(boolean sendingBack) {
        this.sendingBack = sendingBack;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return "FileTransmissionInfo{fileId=" + fileId + ", name=" + name + ", extension=" + extension + ", size=" + size + "}";
    }
}
