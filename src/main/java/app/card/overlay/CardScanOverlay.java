/*
 * Card-capture overlay drawn over a camera preview. It picks front-side or back-side header and
 * pager text and draws them, with the instruction lines, rotated with the device. It also moves a
 * shared capture status between the invalid-angle, detecting and hold-still states.
 * setGuideAndRotation must run before anything is drawn, since onDraw draws nothing while mGuide
 * is null. Each status change is sent to the activity held by mScanActivityRef.
 */
package app.card.overlay;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;

import com.telletro.card.OverlayView;
import com.telletro.card.Util;
import com.telletro.card.model.CardCaptureStatus;
import com.telletro.card.scan.AbstractCardIOActivity;
import com.telletro.locale.LocalizedManager;
import com.telletro.locale.StringKey;
import com.telletro.utils.SystemErrorException;

public final class CardScanOverlay extends OverlayView {

    @Override
    public final void setGuideAndRotation(Rect rect, int rotation) {
        super.setGuideAndRotation(rect, rotation);
        // Util.rectGivenCenter gets the point 80 px left of the preview's right edge and 80 px
        // below its top, with width and height of scale*40 truncated to int. With scale 2.0, both
        // sides are 80.
        this.cancelRect = Util.rectGivenCenter(new Point(this.mCameraPreviewRect.right - 80, this.mCameraPreviewRect.top + 80), (int)(this.scale * 40.0f), (int)(this.scale * 40.0f));
        // 100/200 capture the front side, 300/400 the back side
        switch (configuration.anchorIndex) {
            // The switch has no default, so any other value leaves msgPager and msgHeader
            // unchanged.
            case 300:
            case 400: {
                this.msgPager = LocalizedManager.getString(StringKey.UI_CARD_18_CAPTURE_PAGER_B);
                this.msgHeader = LocalizedManager.getString(StringKey.UI_CARD_18_CAPTURE_HEADER_BACK);
                break;
            }
            case 100:
            case 200: {
                this.msgPager = LocalizedManager.getString(StringKey.UI_CARD_18_CAPTURE_PAGER_A);
                this.msgHeader = LocalizedManager.getString(StringKey.UI_CARD_18_CAPTURE_HEADER_FRONT);
                break;
            }
        }
        // The instruction always starts as the turn-green text on both sides; updateInstruction
        // replaces it later.
        this.msgInstr = LocalizedManager.getString(StringKey.UI_CARD_INSTR_TURN_GREEN_2018);
        // The guide and preview rectangles set by the super call are stored on the status before
        // it is sent, so the activity receives the new geometry.
        this.cardCaptureStatus.setGuideFrame(this.mGuide);
        this.cardCaptureStatus.setSurfaceView(this.mCameraPreviewRect);
        this.mScanActivityRef.get().updateCaptureStatus(this.cardCaptureStatus);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Without a guide, nothing is drawn and invalidate is never reached. Redrawing then stops
        // until a later invalidate or layout pass.
        if (this.mGuide == null) {
            return;
        }
        // The bubble is drawn before the text, so the text appears on top of it.
        if (configuration.focused) {
            this.drawBubble(canvas);
        }
        if (this.displayUI) {
            canvas.save();
            // The header is centred on the guide horizontally and placed a quarter of the way from
            // the preview top to the guide top. For example, preview top 0 and guide top 200 give
            // y 50. The rotation follows the translation, so the text turns about that point.
            canvas.translate(this.mGuide.left + this.mGuide.width() / 2.0f, this.mCameraPreviewRect.top + (this.mGuide.top - this.mCameraPreviewRect.top) / 4.0f);
            canvas.rotate((float)(this.rotationFlip * this.mRotation));
            canvas.drawText(this.msgHeader, 0.0f, 0.0f, this.msgHeaderPaint);
            canvas.restore();
            canvas.save();
            // The pager line uses the header's height, but its x is twice the guide's left edge
            // rather than the guide's centre.
            canvas.translate(this.mGuide.left * 2, this.mCameraPreviewRect.top + (this.mGuide.top - this.mCameraPreviewRect.top) / 4.0f);
            canvas.rotate((float)(this.rotationFlip * this.mRotation));
            canvas.drawText(this.msgPager, 0.0f, 0.0f, this.msgInstrPaint);
            canvas.restore();
            canvas.save();
            // The instruction block mirrors the header: it sits a quarter of the preview-top to
            // guide-top gap above the preview bottom.
            canvas.translate(this.mGuide.left + this.mGuide.width() / 2.0f, this.mCameraPreviewRect.bottom - (this.mGuide.top - this.mCameraPreviewRect.top) / 4.0f);
            canvas.rotate((float)(this.rotationFlip * this.mRotation));
            // Instruction lines are drawn vertically centred around the translated origin
            float lineSpacing = 30.0f * this.scale;
            String[] lines = this.msgInstr.split("\n");
            // Lines are spaced 30 scaled units apart. With scale 1 and three lines, the start is
            // -((2*30) - 22)/2 = -19. After the 3 below, the baselines fall at -22, 8 and 38.
            float blockOffset = -((float)(lines.length - 1) * lineSpacing - 22.0f * this.scale) / 2.0f;
            float baseline = blockOffset - 3.0f;
            int lineCount = lines.length;
            int index = 0;
            while (index < lineCount) {
                String line = lines[index];
                canvas.drawText(line, 0.0f, baseline, this.msgInstrPaint);
                ++index;
                baseline += lineSpacing;
            }
            canvas.restore();
        }
        // Invalidating at the end of every draw makes the overlay redraw again on the next frame
        // while a guide exists.
        this.invalidate();
    }

    @Override
    public final void updateInstruction(boolean bl) {
        // A missing dInfo or a false flag moves the status to INVALID_ANGLE. The text reset and
        // the activity notification happen only on the transition, not on every repeated call.
        if (this.dInfo == null || !bl) {
            if (this.cardCaptureStatus.getCaptureStatus() != CardCaptureStatus.CaptureStatus.INVALID_ANGLE) {
                this.cardCaptureStatus.setCaptureStatus(CardCaptureStatus.CaptureStatus.INVALID_ANGLE);
                this.msgInstr = LocalizedManager.getString(StringKey.UI_CARD_INSTR_TURN_GREEN_2018);
                this.mScanActivityRef.get().updateCaptureStatus(this.cardCaptureStatus);
            }
            return;
        }
        // Once complete, only the text changes; the status is left as is and the activity is not
        // notified. Values 200 and 400 clear the text, and any other value leaves it unchanged.
        if (this.dInfo.complete) {
            switch (configuration.anchorIndex) {
                case 100: {
                    this.msgInstr = LocalizedManager.getString(StringKey.UI_CARD_CAPTURE_FRONT_SUCCESS);
                    break;
                }
                case 400: 
                case 200: {
                    this.msgInstr = "";
                    break;
                }
                case 300: {
                    this.msgInstr = LocalizedManager.getString(StringKey.UI_CARD_CAPTURE_BACK_SUCCESS);
                    break;
                }
                default: {
                    return;
                }
            }
            return;
        }
        // Three or more visible edges mean HOLD_STILL and fewer mean DETECTING. As in the invalid
        // case, the text and the notification change only when the status itself changes.
        if (this.dInfo.numVisibleEdges() >= 3) {
            if (this.cardCaptureStatus.getCaptureStatus() != CardCaptureStatus.CaptureStatus.HOLD_STILL) {
                this.cardCaptureStatus.setCaptureStatus(CardCaptureStatus.CaptureStatus.HOLD_STILL);
                this.msgInstr = LocalizedManager.getString(StringKey.UI_CARD_INSTR_HOLD_STILL_2018);
                this.mScanActivityRef.get().updateCaptureStatus(this.cardCaptureStatus);
            }
        } else if (this.cardCaptureStatus.getCaptureStatus() != CardCaptureStatus.CaptureStatus.DETECTING) {
            this.cardCaptureStatus.setCaptureStatus(CardCaptureStatus.CaptureStatus.DETECTING);
            this.msgInstr = LocalizedManager.getString(StringKey.UI_CARD_INSTR_TURN_GREEN_2018);
            this.mScanActivityRef.get().updateCaptureStatus(this.cardCaptureStatus);
        }
    }

    @Override
    public void setValidCapturingAngle(boolean bl) {
        super.setValidCapturingAngle(bl);
        if (this.gyroscopeBall != null) {
            // The super call always runs first. The ball, when present, takes the fixed -16711936
            // colour for a valid angle and opaque argb(255, 255, 76, 76) otherwise.
            this.gyroscopeBall.setColor(bl ? -16711936 : Color.argb(255, 255, 76, 76));
        }
    }

    public CardScanOverlay(AbstractCardIOActivity scanActivity) throws SystemErrorException {
        // null and false are passed as OverlayView's remaining arguments, and SystemErrorException
        // from the super constructor reaches the caller.
        super(scanActivity, null, false);
    }
}
