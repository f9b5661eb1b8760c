/*
 * Serializable value object for one place, holding a title, an address, coordinates, a distance
 * used for ordering, and file paths for an attached image. Its natural order sorts by distance,
 * and toString dumps every field for logging.
 */
package com.belrazo.location;

import java.io.Serializable;

public class Place implements Serializable, Comparable {
    private String address;
    private double latitude;
    private double longitude;
    /**
     * No method in this class sets it, so objects built through these setters keep 0.0 and all
     * compare as equal.
     */
    private double distance;
    private String title;
    private String originalPath;
    /**
     * Has a setter but no getter; it is still carried by serialization and printed by toString.
     */
    private String thumbnailPath;

    public String getOriginalPath() {
        return originalPath;
    }

    public void setOriginalPath(String originalPath) {
        this.originalPath = originalPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getAddress() {
        return this.address;
    }

    public double getLatitude() {
        return this.latitude;
    }

    public double getLongitude() {
        return this.longitude;
    }

    @Override
    public int compareTo(Object o) {
        // Any argument that is not a Place throws ClassCastException here.
        Place other = (Place) o;
        return compareByDistance(other);
    }

    public int compareByDistance(Place place) {
        // Distances are truncated to whole numbers before comparing, so 1.2 and 1.9 compare equal,
        // while 2.5 sorts before 3.1.
        Integer self = (int) distance;
        Integer other = (int) place.distance;
        return self.compareTo(other);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("MXPlace{");
        sb.append("title='").append(title).append('\'');
        sb.append(", address='").append(address).append('\'');
        sb.append(", latitude=").append(latitude);
        sb.append(", longitude=").append(longitude);
        sb.append(", distance=").append(distance);
        sb.append(", originalPath='").append(originalPath).append('\'');
        sb.append(", thumbnailPath='").append(thumbnailPath).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
