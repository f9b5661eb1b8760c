/*
 * Mutable track-header values whose defaults are language "eng", the current time as creation
 * time, the identity matrix and track id 1.
 */
package mp4.track;

import java.util.Date;

import transform.Matrix;

public final class TrackMetadata implements Cloneable {
    public long duration;
    public double width;
    public double height;
    public float volume;
    public int layer;
    public String language = "eng";
    public Date creationTime;
    public Matrix matrix;
    public long trackId;

    public TrackMetadata() {
        new Date();
        this.creationTime = new Date();
        this.matrix = Matrix.IDENTITY;
        this.trackId = 1;
    }

    /**
     * Object.clone makes a shallow copy, so the clone shares the same Date and Matrix objects with
     * the original.
     */
    @Override
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            return null;
        }
    }
}
