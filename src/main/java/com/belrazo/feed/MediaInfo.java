/*
 * Mutable holder for one media item's file paths, pixel dimensions, timing and display name. It is
 * filled by setters and read back by getters, and it has a diagnostic toString.
 */
package com.belrazo.feed;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * class for media information
 */
public class MediaInfo {
    private String path;

    /**
     * backgroundPath and thumbnailPath are held separately from path and stay null until their own
     * setters run.
     */
    private String backgroundPath;

    private String thumbnailPath;

    /**
     * Dimensions default to 0 until setWidth and setHeight are called.
     */
    private int width;
    private int height;
    private long startTime;
    private long length;
    private String name;//display name

    public String getBackgroundPath() {
        return backgroundPath;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getPath() {
        return path;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public String toString() {
        // Emits every field under an m-prefixed label in declaration order. Numeric fields print
        // as 0 and string fields as null until they are set.
        ToStringBuilder toStringHelper = new ToStringBuilder(this);
        toStringHelper.append("mPath", this.path);
        toStringHelper.append("mBackgroundPath", this.backgroundPath);
        toStringHelper.append("mThumbnailPath", this.thumbnailPath);
        toStringHelper.append("mWidth", this.width);
        toStringHelper.append("mHeight", this.height);
        toStringHelper.append("mStartTime", this.startTime);
        toStringHelper.append("mLength", this.length);
        toStringHelper.append("mName", this.name);
        return toStringHelper.toString();
    }

    public void setBackgroundPath(String backgroundPath) {
        this.backgroundPath = backgroundPath;
    }

    public int getHeight() {
        return height;
    }

    public long getLength() {
        return length;
    }

    public String getName() {
        return name;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLength(long length) {
        this.length = length;
    }

}
