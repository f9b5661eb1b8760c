/*
 * Detects a two-finger rotation on a page: while two pointers are down and one moves, the angle
 * between the line the two fingers made when the second one came down and the line they make now
 * is updated (degrees, -180..180) and the listener is told. Declared nowhere in the tree; written
 * from its caller PageContainer (made with itself as listener, fed every touch event).
 */
package com.belrazo.binder.ui.annotation.pageview.common;

import android.view.MotionEvent;

public class RotationGestureDetector {

    private static final int INVALID_POINTER_ID = -1;

    private final OnRotationGestureListener listener;
    private int pointerId1 = INVALID_POINTER_ID;
    private int pointerId2 = INVALID_POINTER_ID;
    private float startX1, startY1, startX2, startY2;
    private float angle;

    public RotationGestureDetector(OnRotationGestureListener listener) {
        this.listener = listener;
    }

    public float getAngle() {
        return angle;
    }

    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pointerId1 = event.getPointerId(event.getActionIndex());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (pointerId1 == INVALID_POINTER_ID) {
                    break;
                }
                pointerId2 = event.getPointerId(event.getActionIndex());
                int index1 = event.findPointerIndex(pointerId1);
                int index2 = event.findPointerIndex(pointerId2);
                if (index1 < 0 || index2 < 0) {
                    pointerId2 = INVALID_POINTER_ID;
                    break;
                }
                startX1 = event.getX(index1);
                startY1 = event.getY(index1);
                startX2 = event.getX(index2);
                startY2 = event.getY(index2);
                angle = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                if (pointerId1 != INVALID_POINTER_ID && pointerId2 != INVALID_POINTER_ID) {
                    int i1 = event.findPointerIndex(pointerId1);
                    int i2 = event.findPointerIndex(pointerId2);
                    if (i1 < 0 || i2 < 0) {
                        break;
                    }
                    angle = angleBetweenLines(startX1, startY1, startX2, startY2,
                            event.getX(i1), event.getY(i1), event.getX(i2), event.getY(i2));
                    if (listener != null) {
                        listener.OnRotation(this);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                pointerId1 = INVALID_POINTER_ID;
                pointerId2 = INVALID_POINTER_ID;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                int upId = event.getPointerId(event.getActionIndex());
                if (upId == pointerId1) {
                    pointerId1 = pointerId2 != INVALID_POINTER_ID ? pointerId2
                            : event.getPointerId(event.getActionIndex() == 0 ? 1 : 0);
                    pointerId2 = INVALID_POINTER_ID;
                } else if (upId == pointerId2) {
                    pointerId2 = INVALID_POINTER_ID;
                }
                break;
            default:
                break;
        }
        return true;
    }

    private static float angleBetweenLines(float fx1, float fy1, float fx2, float fy2,
                                           float sx1, float sy1, float sx2, float sy2) {
        float angle1 = (float) Math.atan2(fy1 - fy2, fx1 - fx2);
        float angle2 = (float) Math.atan2(sy1 - sy2, sx1 - sx2);
        float degrees = (float) Math.toDegrees(angle1 - angle2) % 360;
        if (degrees < -180f) {
            degrees += 360f;
        }
        if (degrees > 180f) {
            degrees -= 360f;
        }
        return degrees;
    }

    public interface OnRotationGestureListener {
        void OnRotation(RotationGestureDetector rotationDetector);
    }
}
