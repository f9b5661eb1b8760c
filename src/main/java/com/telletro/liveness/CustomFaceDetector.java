/*
 * Wraps another face detector and returns its faces unchanged, using the widest face on each frame
 * to check whether both eyes sit inside the on-screen circles and whether the user blinked. The
 * results go to FaceDetectionCallback as LivenessStatus updates and open-eye or closed-eye capture
 * requests. Landmarks are saved as fractions of the face box, so an eye missing from a later frame
 * can be estimated from the last proportions seen. Blinks are found from sliding windows of
 * per-frame eye-open scores. The preview width, canvas width and detection area must be set before
 * any eye can count as inside.
 */
package com.telletro.liveness;

import face.Landmark;

import android.graphics.PointF;
import android.util.SparseArray;

import com.telletro.liveness.model.LivenessStatus;

import detection.FaceDetectionCallback;
import capture.CircleArea;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import camera.Frame2;
import com.google.android.gms.vision.Detector;
import face.Face;

public class CustomFaceDetector extends Detector<Face> {

    private int previewWidth; // to scale eye positions onto the canvas
    private int canvasWidth; // to scale eye positions onto the canvas

    private FaceDetectionCallback faceDetectionCallback;

    private Detector<Face> delegate;

    private int displayWidth;
    private CircleArea detectionArea;

    /**
     * Scales preview coordinates by canvasWidth/previewWidth and mirrors x about the preview
     * width. Each eye must then lie within radius of its own circle centre, shifted by offsetX,
     * using squared distances. For example, a preview of 480 and a canvas of 1080 give a scale of
     * 2.25, and a left eye at x=300 maps to (480-300)*2.25=405.
     */
    private boolean eyesInCircle(float leftEyeX, float leftEyeY, float rightEyeX, float rightEyeY) {
        if (detectionArea == null) return false;

        float cameraScale = ((float) canvasWidth) / previewWidth;

        float mirrorLeftEyeX = (previewWidth - leftEyeX) * cameraScale;
        leftEyeY = leftEyeY * cameraScale;

        rightEyeX = (previewWidth - rightEyeX) * cameraScale;
        rightEyeY = rightEyeY * cameraScale;

        if ((Math.pow(rightEyeX - (detectionArea.rightCenter.x + detectionArea.offsetX), 2)
                + Math.pow(rightEyeY - detectionArea.rightCenter.y, 2)) <= Math.pow(detectionArea.radius, 2)
                && (Math.pow(mirrorLeftEyeX - (detectionArea.leftCenter.x + detectionArea.offsetX), 2)
                + Math.pow(leftEyeY - detectionArea.leftCenter.y, 2)) <= Math.pow(detectionArea.radius, 2)) {
            return true;
        }

        return false;
    }

    /**
     * -1 means unset; it is fixed once, from the first frame with both probabilities known, to the
     * larger of them, and cleanFrames never resets it.
     */
    private float EYE_CLOSED_THRESHOLD = -1f;

    /**
     * Minimum drop between the open and closed windows, in eye-open scores on a 0 to 100 scale.
     */
    private final int confidenceDiff = 55;

    /**
     * These two bounds only decide when a frame is offered for open-eye or closed-eye capture, not
     * blink counting.
     */
    private final float EYE_OPEN_PROBABILITY = 0.55f;
    private final float EYE_CLOSE_PROBABILITY = 0.3f;

    /**
     * Windows of past scores, where -1 marks an empty slot; the B pair holds longer windows (10
     * and 4) as a second chance to detect a blink.
     */
    private int[] openEyeFrames;
    private int[] closeEyeFrames;

    private int[] openEyeFramesB;
    private int[] closeEyeFramesB;

    private int openEyeFrame;

    private boolean capturedOpenEye;
    private boolean capturedCloseEye;

    /**
     * Returns the first landmark whose id matches. Otherwise it rebuilds the point from stored
     * proportions, scaled by face.c horizontally and face.d vertically from the face origin, and
     * returns null if that id was never seen.
     */
    private PointF getLandmarkPosition(Face face, int landmarkId) {
        for (Landmark landmark : face.getLandmarks()) {
            if (landmark.getType() == landmarkId) {
                return landmark.getPosition();
            }
        }
        PointF landmarkPosition = mPreviousProportions.get(landmarkId);
        if (landmarkPosition == null) {
            return null;
        }

        float x = face.getPosition().x + landmarkPosition.x * face.getWidth();
        float y = face.getPosition().y + landmarkPosition.y * face.getHeight();
        return new PointF(x, y);
    }

    private Map<Integer, PointF> mPreviousProportions = new HashMap<>();

    private
    int currentBlinkCount = 0;

    private boolean previousIsLeftOpen = true;
    private boolean previousIsRightOpen = true;

    /**
     * Stores each landmark as (position - origin) / size; with origin x 100, width 200 and
     * landmark x 150 the x proportion is 0.25.
     */
    private void updatePreviousProportions(Face face) {
        for (Landmark landmark : face.getLandmarks()) {
            PointF position = landmark.getPosition();
            float xProp = (position.x - face.getPosition().x) / face.getWidth();
            float yProp = (position.y - face.getPosition().y) / face.getHeight();
            mPreviousProportions.put(landmark.getType(), new PointF(xProp, yProp));
        }
    }

    public CustomFaceDetector(Detector<Face> delegate, FaceDetectionCallback faceDetectionCallback) {
        this.delegate = delegate;

        this.faceDetectionCallback = faceDetectionCallback;

        openEyeFrames = new int[7];
        Arrays.fill(openEyeFrames, -1);

        closeEyeFrames = new int[3];
        Arrays.fill(closeEyeFrames, -1);

        openEyeFramesB = new int[10];
        Arrays.fill(openEyeFramesB, -1);

        closeEyeFramesB = new int[4];
        Arrays.fill(closeEyeFramesB, -1);

        openEyeFrame = -1;
        capturedCloseEye = false;
        capturedOpenEye = false;
    }

    private void cleanFrames() {
        openEyeFrame = -1;
        Arrays.fill(closeEyeFrames, -1);
        Arrays.fill(openEyeFrames, -1);

        Arrays.fill(closeEyeFramesB, -1);
        Arrays.fill(openEyeFramesB, -1);
    }

    /**
     * && binds tighter than ||, so either window pair alone can report a blink. For example, an
     * open maximum of 90, a closed minimum of 20 and a current score of 85 give 70 and 65, both
     * above 55, which counts as open, then closed, then open again. While the windows still hold
     * only -1, the differences are 0 and no blink is found.
     */
    private boolean detectBlinked() {
        return (maxConfidence(openEyeFrames) - minConfidence(closeEyeFrames)) > confidenceDiff
                && (openEyeFrame - minConfidence(closeEyeFrames)) > confidenceDiff
                || ((maxConfidence(openEyeFramesB) - minConfidence(closeEyeFramesB)) > confidenceDiff
                && (openEyeFrame - minConfidence(closeEyeFramesB)) > confidenceDiff);
    }

    /**
     * Returns a new array shifted left by one with the input appended, so [1,2,3] with 4 gives
     * [2,3,4] and the oldest value is dropped.
     */
    private int[] updateArrayFrames(int[] frames, int input) {
        int[] newFrames = new int[frames.length];

        for (int i = 0; i < frames.length - 1; i++) {
            newFrames[i] = frames[i + 1];
        }
        newFrames[frames.length - 1] = input;

        return newFrames;
    }

    private int maxConfidence(int[] confidenceFrames) {
        int max = Integer.MIN_VALUE;
        for (int x : confidenceFrames) {
            max = max < x ? x : max;
        }
        return max;
    }

    private int minConfidence(int[] confidenceFrames) {
        int min = Integer.MAX_VALUE;
        for (int x : confidenceFrames) {
            min = min > x ? x : min;
        }
        return min;
    }

    @Override
    public SparseArray<Face> detect(Frame2 frame) {
        SparseArray<Face> detectedFaces = delegate.detect(frame);

        PointF leftEyePosition;
        PointF rightEyePosition;

        if (detectedFaces.size() > 0) { // has a detected face
            Face largestFace = null;

            // The widest face is chosen by comparing their widths; on ties the first one seen is kept.
            if (detectedFaces.size() == 1) {
                largestFace = detectedFaces.valueAt(0);
            } else {
                for (int i = 0; i < detectedFaces.size(); i++) {
                    if (largestFace == null || largestFace.getWidth() < detectedFaces.valueAt(i).getWidth()) {
                        largestFace = detectedFaces.valueAt(i);
                    }
                }
            }

            if (largestFace != null) {
                updatePreviousProportions(largestFace);
                // Proportions are refreshed before lookup, so only landmarks absent from this
                // frame fall back to estimates.
                leftEyePosition = getLandmarkPosition(largestFace, 4);
                rightEyePosition = getLandmarkPosition(largestFace, 10);

                if (leftEyePosition != null && rightEyePosition != null) {
                    // Makes leftEyePosition the one with the larger x, which eyesInCircle mirrors
                    // onto the left circle.
                    if (leftEyePosition.x < rightEyePosition.x) {
                        PointF swap = leftEyePosition;
                        leftEyePosition = rightEyePosition;
                        rightEyePosition = swap;
                    }
                }

                float leftProb = largestFace.getIsLeftEyeOpenProbability();
                float rightProb = largestFace.getIsRightEyeOpenProbability();

                if (EYE_CLOSED_THRESHOLD == -1f && leftProb != -1f && rightProb != -1f) {
                    // adaptive eye closed threshold
                    EYE_CLOSED_THRESHOLD = leftProb > rightProb ? leftProb : rightProb;
                }

                // forward filling
                if (leftProb != -1f && EYE_CLOSED_THRESHOLD != -1f) {
                    previousIsLeftOpen = (leftProb > EYE_CLOSED_THRESHOLD);
                }
                if (rightProb != -1f && EYE_CLOSED_THRESHOLD != -1f) {
                    previousIsRightOpen = (rightProb > EYE_CLOSED_THRESHOLD);
                }

                // Order matters. The oldest closed-window score moves into the open window before
                // the closed window shifts, and the previous frame's score enters the closed
                // window before openEyeFrame is overwritten. This keeps the chain of earlier open
                // frames, then recent closed frames, then the current frame.
                openEyeFrames = updateArrayFrames(openEyeFrames, closeEyeFrames[0]);
                closeEyeFrames = updateArrayFrames(closeEyeFrames, openEyeFrame);

                openEyeFramesB = updateArrayFrames(openEyeFramesB, closeEyeFramesB[0]);
                closeEyeFramesB = updateArrayFrames(closeEyeFramesB, openEyeFrame);

                // Uses the less open eye, truncated to an int: probabilities of 0.82 and 0.64 give
                // 64.
                openEyeFrame = (leftProb == -1f || rightProb == -1f) ? openEyeFrame
                        : (int) ((leftProb > rightProb ? rightProb : leftProb) * 100);

                if (leftEyePosition != null && rightEyePosition != null) {
                    if (eyesInCircle(leftEyePosition.x, leftEyePosition.y, rightEyePosition.x, rightEyePosition.y)) {
                        faceDetectionCallback.updateDetectionStatus(LivenessStatus.EYES_INSIDE_THE_CIRCLES);
                        // Each capture flag takes the callback's result, so a false return retries
                        // on later frames until clearCapturedFaceState resets both flags.
                        if (!capturedOpenEye && (largestFace.getIsLeftEyeOpenProbability() > EYE_OPEN_PROBABILITY  && largestFace.getIsRightEyeOpenProbability() > EYE_OPEN_PROBABILITY)) {
                            capturedOpenEye = faceDetectionCallback.onOpenEyesImgDetected(frame);
                        } else if (!capturedCloseEye && leftProb != -1f && rightProb != -1f && (largestFace.getIsLeftEyeOpenProbability() < EYE_CLOSE_PROBABILITY  && largestFace.getIsRightEyeOpenProbability() < EYE_CLOSE_PROBABILITY)) {
                            capturedCloseEye = faceDetectionCallback.onCloseEyesImgDetected(frame);
                        }

                        // The windows above update on every frame with a face, but a blink only
                        // counts while both eyes are inside the circles.
                        if (detectBlinked()) {
                            // Clearing the windows stops the same drop from being counted again on
                            // the following frames.
                            cleanFrames();
                            if (faceDetectionCallback.allowToBlink()) {
                                // The first blink counts without captures, but the second needs
                                // both the open-eye and closed-eye images; later blinks leave the
                                // count at two.
                                if (currentBlinkCount == 0) {
                                    currentBlinkCount += 1;
                                    faceDetectionCallback.updateDetectionStatus(LivenessStatus.BLINKED_ONCE);
                                } else if (currentBlinkCount == 1 && capturedOpenEye && capturedCloseEye) {
                                    currentBlinkCount += 1;
                                    faceDetectionCallback.updateDetectionStatus(LivenessStatus.BLINKED_TWICE);
                                }
                            } else {
                                faceDetectionCallback.updateDetectionStatus(LivenessStatus.BLINKED_EARLIER);
                            }
                        }
                    } else {
                        // Leaving the circles resets only the blink count, not the windows or the
                        // capture flags.
                        currentBlinkCount = 0;
                        faceDetectionCallback.updateDetectionStatus(LivenessStatus.EYES_OUTSIDE_THE_CIRCLES);
                    }

                } else {
                    currentBlinkCount = 0;
                    faceDetectionCallback.updateDetectionStatus(LivenessStatus.EYES_OUTSIDE_THE_CIRCLES);
                }

            } else {
                currentBlinkCount = 0;
                faceDetectionCallback.updateDetectionStatus(LivenessStatus.EYES_OUTSIDE_THE_CIRCLES);
            }

        } else {
            currentBlinkCount = 0;
            faceDetectionCallback.updateDetectionStatus(LivenessStatus.EYES_OUTSIDE_THE_CIRCLES);
        }

        return detectedFaces;
    }

    @Override
    public boolean isOperational() {
        return delegate.isOperational();
    }

    /**
     * Always returns false without asking the delegate.
     */
    @Override
    public boolean setFocus(int id) {
        return false;
    }

    @Override
    public void release() {
        delegate.release();
    }

    public void clearCapturedFaceState() {
        capturedCloseEye = false;
        capturedOpenEye = false;
    }

    // set preview width
    public void setPreviewWidth(int width) {
        this.previewWidth = width;
    }

    // set canvas width
    public void setCanvasWidth(int width) {
        this.canvasWidth = width;
    }

    public void setDisplayWidth(int width) { this.displayWidth = width; }

    /**
     * A null area makes eyesInCircle return false, so every frame reports the eyes as outside the
     * circles.
     */
    public void setDetectionArea(CircleArea detectionArea) {
        this.detectionArea = detectionArea;
    }

    public CircleArea getDetectionArea() { return detectionArea; }

    public void resetCount() {
        currentBlinkCount = 0;
    }
}
