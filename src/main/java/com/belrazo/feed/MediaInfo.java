/*
 * Mutable holder for one media item's file paths, pixel dimensions, timing and display name. It is
 * filled by setters and read back by getters, and it has a diagnostic toString.
 */
package com.belrazo.feed;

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
        if0.c_2 toStringHelper = new if0.c_2(this);
        toStringHelper.a(this.path, "mPath");
        toStringHelper.a(this.backgroundPath, "mBackgroundPath");
        toStringHelper.a(this.thumbnailPath, "mThumbnailPath");
        toStringHelper.c.append(toStringHelper.a, "mWidth", this.width);
        toStringHelper.c.append(toStringHelper.a, "mHeight", this.height);
        toStringHelper.c.append(toStringHelper.a, "mStartTime", this.startTime);
        toStringHelper.c.append(toStringHelper.a, "mLength", this.length);
        toStringHelper.a(this.name, "mName");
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
