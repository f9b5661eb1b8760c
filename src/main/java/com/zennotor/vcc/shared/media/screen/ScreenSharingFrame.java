/*
 * Read-only view of one shared-screen video frame. It records where the frame sits inside a
 * reference area and at what scale, and holds the encoded image itself. It is only decoded from a
 * stream, never written.
 */
package com.zennotor.vcc.shared.media.screen;

import com.zennotor.util.serializationstream.ReadableStream;
import com.zennotor.util.serializationstream.WritableStream;
import com.zennotor.vcc.shared.media.video.VideoFrame;

public class ScreenSharingFrame implements IScreenSharingContent {

    private int referenceSizeX;
    private int referenceSizeY;
    private int frameOffsetX;
    private int frameOffsetY;
    private float frameToReferenceScaleRatio;
    private VideoFrame videoFrame;

    /**
     * The read order is the wire layout: four ints (referenceSizeX, referenceSizeY, frameOffsetX,
     * frameOffsetY), one float ratio, then the VideoFrame. Reordering these reads would shift
     * every later value.
     */
    public ScreenSharingFrame(ReadableStream stream) {
        referenceSizeX = stream.getInt();
        referenceSizeY = stream.getInt();
        frameOffsetX = stream.getInt();
        frameOffsetY = stream.getInt();
        frameToReferenceScaleRatio = stream.getFloat();
        videoFrame = new VideoFrame(stream);
    }

    public int getFrameOffsetX() {
        return frameOffsetX;
    }

    public int getFrameOffsetY() {
        return frameOffsetY;
    }

    public float getFrameToReferenceScaleRatio() {
        return frameToReferenceScaleRatio;
    }

    public int getReferenceSizeX() {
        return referenceSizeX;
    }

    public int getReferenceSizeY() {
        return referenceSizeY;
    }

    public VideoFrame getVideoFrame() {
        return videoFrame;
    }

    @Override
    public int serialize(WritableStream stream) {
        // This always throws, so a ScreenSharingContentFrame that holds this frame cannot be
        // serialized.
        throw new RuntimeException("Serialization not supported in client version");
    }

    @Override
    public String toString() {
        return "ScreenSharingFrame: [referenceSizeX: " + referenceSizeX +
                "referenceSizeY: " + referenceSizeY +
                "frameOffsetX: " + frameOffsetX +
                "frameOffsetY: " + frameOffsetY +
                "frameToReferenceScaleRatio: " + frameToReferenceScaleRatio +
                "videoFrame: " + videoFrame.toString() +
                "]";
    }
}
