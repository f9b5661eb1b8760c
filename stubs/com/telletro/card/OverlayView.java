/*
 * Stand-in for the card-capture SDK's camera scanner (a card.io-derived camera and native edge/card
 * detector that no registry serves). The overlay over the camera preview: the guide frame in the
 * scan colour, the header/pager/instruction texts, the spirit-level bubble and the capture status
 * that it passes to its screen. Its screen sets what the detector saw; here that is never a card.
 */
package com.telletro.card;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.telletro.card.model.CardAlertType;
import com.telletro.card.model.CardCaptureStatus;
import com.telletro.card.scan.AbstractCardIOActivity;
import com.telletro.utils.SystemErrorException;

import java.lang.ref.WeakReference;

import card.model.CardState;

public class OverlayView extends View {
    protected final WeakReference<AbstractCardIOActivity> mScanActivityRef;
    protected final CardState configuration;
    protected CardCaptureStatus cardCaptureStatus;
    protected Rect mGuide;
    protected Rect mCameraPreviewRect = new Rect();
    protected Rect cancelRect;
    protected int mRotation;
    protected int rotationFlip = 1;
    protected float scale;
    protected boolean displayUI = true;
    protected DetectionInfo dInfo;
    protected String msgHeader = "";
    protected String msgPager = "";
    protected String msgInstr = "";
    protected final Paint msgHeaderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint msgInstrPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint gyroscopeBall = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String scanInstructions;
    private Bitmap bitmap;
    private boolean torchOn;
    private boolean validCapturingAngle;
    private boolean edgesUpdated;
    private float gravityX;
    private float gravityY;
    private CardAlertType alertType = CardAlertType.no_alert;

    public OverlayView(AbstractCardIOActivity activity, AttributeSet attrs, boolean showCancel) throws SystemErrorException {
        super(activity, attrs);
        mScanActivityRef = new WeakReference<>(activity);
        configuration = activity.configuration;
        scale = getResources().getDisplayMetrics().density / 1.5f;
        msgHeaderPaint.setColor(Color.WHITE);
        msgHeaderPaint.setTextAlign(Paint.Align.CENTER);
        msgHeaderPaint.setTextSize(28.0f * scale);
        msgInstrPaint.setColor(Color.WHITE);
        msgInstrPaint.setTextAlign(Paint.Align.CENTER);
        msgInstrPaint.setTextSize(22.0f * scale);
        guidePaint.setStyle(Paint.Style.STROKE);
        guidePaint.setStrokeWidth(4.0f * scale);
        guidePaint.setColor(Color.GREEN);
    }

    public void setGuideAndRotation(Rect guide, int rotation) {
        mGuide = guide;
        mRotation = rotation;
        invalidate();
    }

    public void setCameraPreviewRect(Rect rect) {
        mCameraPreviewRect = rect;
    }

    public void setGuideColor(int color) {
        guidePaint.setColor(color);
    }

    public void setEdgeGuideColor(int color) {
        guidePaint.setColor(color);
        invalidate();
    }

    public void setScanInstructions(String instructions) {
        scanInstructions = instructions;
    }

    public String getScanInstructions() {
        return scanInstructions;
    }

    public void setDisplayUI(boolean displayUI) {
        this.displayUI = displayUI;
    }

    public boolean isDisplayUI() {
        return displayUI;
    }

    public void setCardCaptureStatus(CardCaptureStatus status) {
        cardCaptureStatus = status;
    }

    public CardCaptureStatus getCardCaptureStatus() {
        return cardCaptureStatus;
    }

    public void setDetectionInfo(DetectionInfo info) {
        dInfo = info;
        edgesUpdated = true;
    }

    public boolean isEdgesUpdated() {
        return edgesUpdated;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setTorchOn(boolean on) {
        torchOn = on;
    }

    public void setGravityValues(float x, float y) {
        gravityX = x;
        gravityY = y;
    }

    public void setValidCapturingAngle(boolean valid) {
        validCapturingAngle = valid;
    }

    public void updateInstruction(boolean validAngle) {
    }

    public void updateCardAlertType(CardAlertType type) {
        alertType = type;
        invalidate();
    }

    /** The spirit-level ball, moved from the guide's centre by the gravity readings. */
    protected void drawBubble(Canvas canvas) {
        float radius = 12.0f * scale;
        canvas.drawCircle(mGuide.exactCenterX() + gravityX * 10.0f * scale,
                mGuide.exactCenterY() + gravityY * 10.0f * scale, radius, gyroscopeBall);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mGuide != null) {
            canvas.drawRect(mGuide, guidePaint);
        }
    }
}
