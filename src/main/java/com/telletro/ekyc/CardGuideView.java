/*
 * Overlay view drawn over a camera preview that paints pager, header and instruction text, a
 * cancel button and a red alert bubble around a guide frame. Placement depends on whether the card
 * type is card2018. The constructor takes the geometry and rotation from CardCustomViewInfo and
 * builds density-scaled paints. updateCaptureStatus replaces the geometry, recomputes the cancel
 * button and picks the pager, header and instruction strings. onDraw reads those fields and
 * chooses the alert text from captureStatus, drawing no alert bubble until updateCaptureStatus has
 * run. onTouchEvent hit-tests the cancel rectangle and forwards a
 * tap to the callback's cancel listener.
 */
package com.telletro.ekyc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.telletro.callback.CardCustomViewInfo;
import com.telletro.card.model.CardAlertType;
import com.telletro.card.model.CardCaptureStatus;
import com.telletro.locale.LocalizedManager;
import com.telletro.locale.StringKey;

public final class CardGuideView extends View {

    /**
     * All sizes below are in density-adjusted units: each is multiplied by density before use.
     */
    private static final float HINT_TEXT_SIZE = 20.0f;
    private static final float DEFAULT_TEXT_SIZE = 20.0f;
    private static final float BORDER_WIDTH = 10.0f;
    /**
     * Makes bubble text 1.2 times the default: 20 × 1.2 = 24 units.
     */
    private static final float BUBBLE_TEXT_SIZE_EXT = 1.2f;
    /**
     * Half the side of the cancel button square, since computeCancelRect extends this distance
     * each way from the centre. With density 2 the button is 60 px across.
     */
    private static final float BUTTON_DIAMETER = 15.0f;
    /**
     * Half the side of the square around a touch point that onTouchEvent tests against the button.
     */
    private static final float CLICK_RANGE = 20.0f;

    /**
     * Screen density divided by 1.5, so a 1.5 screen gets scale 1.0. A 3.0 screen gets 2.0, which
     * makes 20-unit text 40 px.
     */
    public float density;
    public Paint headerPaint;
    public Paint mainPaint;
    public Paint bubblePaint;
    public TextPaint hintTextPaint;
    public Paint bubbleTextPaint;
    public String instructionText;
    public String headerText;
    public String pagerText;
    public Rect guideFrame;
    public Rect surfaceRect;
    public Rect cancelButtonRect;
    /**
     * Scratch rectangle that drawAlertBubble overwrites with the padded text bounds on every call.
     */
    public Rect bubbleRect;
    public Bitmap cancelBitmap;
    /**
     * Degrees applied to every drawn text block. drawAlertBubble positions the bubble only for 0
     * and 90.
     */
    public int rotation;
    public Bitmap messageIcon;
    /**
     * Set by onDraw just before drawAlertBubble reads it for measuring and drawing.
     */
    public String alertText;
    public CardCustomViewInfo.CardType cardType;
    /**
     * Latest status passed to updateCaptureStatus; it is null until the first call.
     */
    public CardCaptureStatus captureStatus;
    public CancelListenerHolder callback;

    public CardGuideView(Context context, AttributeSet set, CancelListenerHolder callback, CardCustomViewInfo cardInfo) {
        super(context, set);

        this.callback = callback;
        this.surfaceRect = cardInfo.getSurfaceView();
        this.guideFrame = cardInfo.getGuideFrame();
        this.rotation = cardInfo.getRotation();
        this.cardType = cardInfo.getCardType();
        this.density = getResources().getDisplayMetrics().density / 1.5f;

        // Initial header. updateCaptureStatus replaces it only for the FRONT and BACK capture
        // types and their flash variants.
        this.headerText = LocalizedManager.getString(StringKey.UI_CARD_03_CAPTURE_HEADER);
        this.cancelBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.tlk_cancel_btn);
        this.messageIcon = BitmapFactory.decodeResource(getResources(), R.drawable.tlk_msg_icon);

        this.bubbleRect = new Rect();
        this.alertText = "";

        // One font is loaded and shared by every text paint, each with its own style.
        Typeface font = Typeface.createFromAsset(context.getAssets(), "noto_sans_regular.ttf");

        this.hintTextPaint = new TextPaint();
        this.hintTextPaint.setTextSize(HINT_TEXT_SIZE * this.density);
        this.hintTextPaint.setColor(Color.WHITE);
        this.hintTextPaint.setStrokeWidth(BORDER_WIDTH * this.density);
        this.hintTextPaint.setAntiAlias(true);
        this.hintTextPaint.setTypeface(Typeface.create(font, Typeface.NORMAL));

        this.mainPaint = new Paint();
        this.mainPaint.setTextSize(DEFAULT_TEXT_SIZE * this.density);
        this.mainPaint.setColor(Color.WHITE);
        this.mainPaint.setStrokeWidth(BORDER_WIDTH * this.density);
        // Centre alignment lets each block draw at x = 0 after translating, so the text is centred
        // on the translated point.
        this.mainPaint.setTextAlign(Paint.Align.CENTER);
        this.mainPaint.setAntiAlias(true);
        this.mainPaint.setTypeface(Typeface.create(font, Typeface.NORMAL));

        this.headerPaint = new Paint();
        this.headerPaint.setTextSize(DEFAULT_TEXT_SIZE * this.density);
        this.headerPaint.setColor(Color.WHITE);
        this.headerPaint.setStrokeWidth(BORDER_WIDTH * this.density);
        this.headerPaint.setTypeface(Typeface.create(font, Typeface.ITALIC));
        this.headerPaint.setTextAlign(Paint.Align.CENTER);
        this.headerPaint.setAntiAlias(true);

        this.bubbleTextPaint = new Paint();
        this.bubbleTextPaint.setTextSize(DEFAULT_TEXT_SIZE * this.density * BUBBLE_TEXT_SIZE_EXT);
        this.bubbleTextPaint.setColor(Color.WHITE);
        this.bubbleTextPaint.setTextAlign(Paint.Align.CENTER);
        this.bubbleTextPaint.setAntiAlias(true);
        this.bubbleTextPaint.setTypeface(Typeface.create(font, Typeface.NORMAL));

        this.bubblePaint = new Paint();
        this.bubblePaint.setColor(Color.RED);
        this.bubblePaint.setAntiAlias(true);
        this.bubblePaint.setTextAlign(Paint.Align.CENTER);
        // Kept equal to bubbleTextPaint's size because drawAlertBubble sizes the bubble from text
        // bounds measured with this paint.
        this.bubblePaint.setTextSize(this.bubbleTextPaint.getTextSize());

        // Runs last because it needs guideFrame, surfaceRect and density already set.
        computeCancelRect();
    }

    /**
     * 计算关闭按钮位置
     */
    public final void computeCancelRect() {
        Point pos = new Point();
        // For card2018 the button sits at the frame's right edge, a quarter of the way down the
        // gap above the frame. With surface top 0 and frame top 200 the centre y is 50, the same
        // height as the header.
        if (cardType == CardCustomViewInfo.CardType.card2018) {
            pos.x = guideFrame.right;
            pos.y = surfaceRect.top + (guideFrame.top - surfaceRect.top) / 4;
        } else {
            // The x is half the left margin past the right edge, which is mid right margin when
            // both margins are equal: left 100, right 900 gives 950. The y is midway between the
            // frame bottom and the surface bottom.
            pos.x = guideFrame.right + guideFrame.left / 2;
            pos.y = guideFrame.bottom + (surfaceRect.bottom - guideFrame.bottom) / 2;
        }
        float diameterDFU = BUTTON_DIAMETER * density;
        float left = pos.x - diameterDFU;
        float top = pos.y - diameterDFU;
        float right = pos.x + diameterDFU;
        float bottom = pos.y + diameterDFU;
        cancelButtonRect = new Rect((int) left, (int) top, (int) right, (int) bottom);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Nothing can be placed without a frame. This return also skips the invalidate calls, so
        // the redraw loop stops.
        if (guideFrame == null) {
            return;
        }

        if (cardType == CardCustomViewInfo.CardType.card2018) {
            String instrText;

            //pager
            if (!TextUtils.isEmpty(pagerText)) {
                canvas.save();
                // Translating before rotating turns the text about its own anchor point.
                canvas.translate(guideFrame.left * 2, surfaceRect.top + (guideFrame.top - surfaceRect.top) / 4.0f);
                canvas.rotate(rotation);
                canvas.drawText(pagerText, 0, 0, mainPaint);
                canvas.restore();
            }

            //header
            if (!TextUtils.isEmpty(headerText)) {
                canvas.save();
                canvas.translate(guideFrame.left + guideFrame.width() / 2.0f, surfaceRect.top + (guideFrame.top - surfaceRect.top) / 4.0f);
                canvas.rotate(rotation);
                canvas.drawText(headerText, 0, 0, headerPaint);
                canvas.restore();
            }

            //instruction
            if (!TextUtils.isEmpty(instructionText)) {
                canvas.save();
                // Here the rotation comes before the translation, so the downward offset is
                // measured along the rotated axis. With rotation 0 both orders give the same
                // result.
                canvas.rotate(rotation);
                canvas.translate(0, surfaceRect.bottom - (surfaceRect.bottom - guideFrame.bottom) / 2.0f);
                // Flag 0 is the legacy HTML mode, so the localized instruction may contain markup.
                Spanned instructions = Html.fromHtml(instructionText, 0);
                // Wraps to the full canvas width with spacing multiplier 1 and no extra spacing.
                // Starting at x = 0, this centres each line across the whole view.
                StaticLayout layout = new StaticLayout(instructions, hintTextPaint, canvas.getWidth(), Layout.Alignment.ALIGN_CENTER, 1, 0, false);
                layout.draw(canvas);
                canvas.restore();
            }

            //cancel button
            if (cancelBitmap != null && !cancelBitmap.isRecycled()) {
                // A null source rectangle scales the whole bitmap into cancelButtonRect.
                canvas.drawBitmap(cancelBitmap, null, cancelButtonRect, mainPaint);
            }

            //alert bubble
            if (captureStatus == null) {
                invalidate();
                return;
            } else if (captureStatus.getAlertType() == CardAlertType.background_too_dark) {
                instrText = LocalizedManager.getString(StringKey.UI_CARD_BACKGROUND_COLOR_TOO_DARK);
            } else if (captureStatus.getAlertType() == CardAlertType.too_dark) {
                instrText = LocalizedManager.getString(StringKey.UI_CARD_ENVIRONMENT_TOO_DARK);
            } else if (captureStatus.getAlertType() == CardAlertType.glare) {
                instrText = LocalizedManager.getString(StringKey.UI_CARD_GLARE_DETECTED);
            } else if (captureStatus.getAlertType() == CardAlertType.shadow) {
                instrText = LocalizedManager.getString(StringKey.UI_CARD_SHADOW_DETECTED);
            } else {
                // Other alert types draw no bubble but still schedule the next frame.
                invalidate();
                return;
            }

            alertText = instrText;
            // The bubble is centred horizontally on the frame and raised from its bottom by the
            // left margin. With left 60 and bottom 700 it sits at y = 640.
            drawAlertBubble(canvas, guideFrame.left + guideFrame.width() / 2.0f, guideFrame.bottom - guideFrame.left);
        } else {
            String instrText;

            //pager
            if (!TextUtils.isEmpty(pagerText)) {
                canvas.save();
                // The pager sits half the left margin past the frame's right edge, midway between
                // the surface top and the frame top. The header below uses the same x at the
                // frame's vertical centre.
                canvas.translate((float) guideFrame.right + 0.5F * guideFrame.left, surfaceRect.top + (guideFrame.top - surfaceRect.top) / 2.0f);
                canvas.rotate(rotation);
                canvas.drawText(pagerText, 0, 0, mainPaint);
                canvas.restore();
            }

            //header
            if (!TextUtils.isEmpty(headerText)) {
                canvas.save();
                canvas.translate((float) guideFrame.right + 0.5f * guideFrame.left, guideFrame.top + guideFrame.height() / 2.0f);
                canvas.rotate(rotation);
                canvas.drawText(headerText, 0, 0, headerPaint);
                canvas.restore();
            }

            //instruction
            if (!TextUtils.isEmpty(instructionText)) {
                canvas.save();
                // Instructions go in the middle of the left margin, level with the frame's
                // vertical centre.
                canvas.translate(guideFrame.left / 2.0f, guideFrame.top + guideFrame.height() / 2.0f);
                canvas.rotate(rotation);
                // drawText does not wrap, so each newline-separated line is drawn on its own
                // baseline.
                String[] lines = instructionText.split("\n");
                final float TEXT_SIZE = 28, ver_center = 2.0f;
                // center the block of lines vertically
                float y = -((density * 20 + TEXT_SIZE * density * (lines.length - 1)) / ver_center) - 3;
                for (String s : lines) {
                    canvas.drawText(s, 0, y, mainPaint);
                    y += TEXT_SIZE * density;
                }
                canvas.restore();
            }

            //cancel button
            if (cancelBitmap != null && !cancelBitmap.isRecycled()) {
                canvas.drawBitmap(cancelBitmap, null, cancelButtonRect, mainPaint);
            }

            //alert bubble
            if (captureStatus == null) {
                invalidate();
                return;
            } else if (captureStatus.getAlertType() == CardAlertType.glare) {
                instrText = LocalizedManager.getString(StringKey.UI_CARD_GLARE_DETECTED);
            } else if (captureStatus.getAlertType() == CardAlertType.shadow) {
                instrText = LocalizedManager.getString(StringKey.UI_CARD_SHADOW_DETECTED);
            } else {
                invalidate();
                return;
            }

            alertText = instrText;
            // left × 5 / 4 uses integer division before the value becomes float: left 101 gives
            // 126.
            drawAlertBubble(canvas, guideFrame.left * 5 / 4, guideFrame.top + guideFrame.height() / 2.0f);
        }

        // Every path past the guideFrame check invalidates, so the view redraws continuously and
        // picks up field changes without updateCaptureStatus calling invalidate.
        invalidate();
    }

    /**
     * Draws the rounded bubble and icon in one save/restore pass and the text in a second one, so
     * each pass can translate independently from (x, y).
     */
    public final void drawAlertBubble(Canvas canvas, float x, float y) {

        canvas.save();

        // Text bounds are relative to the baseline. They are padded by half their height above and
        // below and by four heights on the right to make room for the icon. Bounds (0,-20,200,0)
        // become (0,-30,280,10), giving a 280 × 40 bubble.
        bubblePaint.getTextBounds(alertText, 0, alertText.length(), bubbleRect);
        bubbleRect.set(bubbleRect.left,
                bubbleRect.top - bubbleRect.height() / 2,
                bubbleRect.right + bubbleRect.height() * 4,
                bubbleRect.bottom + bubbleRect.height() / 2);

        Rect textRect = new Rect();
        bubbleTextPaint.getTextBounds(alertText, 0, alertText.length(), textRect);

        // For 0 the bubble is centred horizontally on x; for 90 it is centred vertically on y. Any
        // other angle draws it from (x, y) without centring.
        if (rotation == 0) {
            canvas.translate(x - bubbleRect.width() / 2.0F, y);
        } else if (rotation == 90) {
            canvas.translate(x, y - bubbleRect.width() / 2.0F);
        }

        canvas.rotate(rotation);

        // A corner radius of half the height makes both ends fully round.
        canvas.drawRoundRect(new RectF(bubbleRect), bubbleRect.height() / 2, bubbleRect.height() / 2, bubblePaint);

        Bitmap bitmap = messageIcon;
        // This places a square icon near the left end. For height h = 40 it spans L+18 to L+42
        // horizontally and T+8 to T+32 vertically, which is 24 × 24 px.
        Rect rect = new Rect(bubbleRect.left + bubbleRect.height() / 4 + bubbleRect.height() / 5,
                bubbleRect.top + bubbleRect.height() / 5,
                bubbleRect.left + bubbleRect.height() * 5 / 4 - bubbleRect.height() / 5,
                bubbleRect.top + bubbleRect.height() * 4 / 5);
        canvas.drawBitmap(bitmap, null, rect, mainPaint);
        canvas.restore();

        canvas.save();

        if (rotation == 0) {
            // The centred text is shifted by one text height along the reading direction, away
            // from the icon.
            canvas.translate(x + textRect.height(), y);
        } else if (rotation == 90) {
            canvas.translate(x, y + textRect.height());
        }

        canvas.rotate(rotation);
        canvas.drawText(alertText, 0, 0, bubbleTextPaint);
        canvas.restore();
    }

    /**
     * Null geometry in the status keeps the previous rectangle. The cancel button is recomputed on
     * every call either way.
     */
    public void updateCaptureStatus(CardCaptureStatus status) {

        if (status.getGuideFrame() != null) {
            this.guideFrame = status.getGuideFrame();
        }

        if (status.getSurfaceView() != null) {
            this.surfaceRect = status.getSurfaceView();
        }

        computeCancelRect();

        // Pager and header are reloaded only when the capture type changes. The DEG types set only
        // the pager, leaving the header from the constructor.
        if (this.captureStatus == null || this.captureStatus.getCaptureType() != status.getCaptureType()) {
            switch (status.getCaptureType()) {
                case DEG_0:
                    pagerText = LocalizedManager.getString(StringKey.UI_CARD_03_CAPTURE_PAGER_A);
                    break;
                case DEG_335:
                    pagerText = LocalizedManager.getString(StringKey.UI_CARD_03_CAPTURE_PAGER_B);
                    break;
                case DEG_320:
                    pagerText = LocalizedManager.getString(StringKey.UI_CARD_03_CAPTURE_PAGER_C);
                    break;
                case FRONT:
                    pagerText = LocalizedManager.getString(StringKey.UI_CARD_18_CAPTURE_PAGER_A);
                    headerText = LocalizedManager.getString(StringKey.UI_CARD_18_CAPTURE_HEADER_FRONT);
                    break;
                case FRONT_FLASH:
                    pagerText = LocalizedManager.getString(StringKey.UI_CARD_18_CAPTURE_PAGER_B);
                    headerText = LocalizedManager.getString(StringKey.UI_CARD_18_CAPTURE_HEADER_FRONT);
                    break;
                case BACK:
                    pagerText = LocalizedManager.getString(StringKey.UI_CARD_18_CAPTURE_PAGER_A);
                    headerText = LocalizedManager.getString(StringKey.UI_CARD_18_CAPTURE_HEADER_BACK);
                    break;
                case BACK_FLASH:
                    pagerText = LocalizedManager.getString(StringKey.UI_CARD_18_CAPTURE_PAGER_B);
                    headerText = LocalizedManager.getString(StringKey.UI_CARD_18_CAPTURE_HEADER_BACK);
                    break;
            }
        }
        // Stored after the comparison so the next call compares against this status.
        this.captureStatus = status;

        StringKey sk;

        // Statuses not listed here return early and leave the previous instruction in place.
        switch (status.getCaptureStatus()) {
            case INVALID_ANGLE:
                if (cardType == CardCustomViewInfo.CardType.card2003) {
                     sk = StringKey.UI_CARD_INSTR_BUBBLE;
                } else {
                    sk = StringKey.UI_CARD_INSTR_TURN_GREEN_2018;
                }
                break;

            case DETECTING:
                if (cardType == CardCustomViewInfo.CardType.card2003) {
                    sk = StringKey.UI_CARD_INSTR_TURN_GREEN;
                } else {
                    sk = StringKey.UI_CARD_INSTR_TURN_GREEN_2018;
                }
                break;

            case HOLD_STILL:
                if (cardType == CardCustomViewInfo.CardType.card2003) {
                    sk = StringKey.UI_CARD_INSTR_HOLD_STILL;
                } else {
                    sk = StringKey.UI_CARD_INSTR_HOLD_STILL_2018;
                }
                break;

            case CAPTURED:
                switch (status.getCaptureType()) {
                    case DEG_0:
                        sk = StringKey.UI_CARD_CAPTURE_DEG0_SUCCESS;
                        break;
                    case DEG_335:
                        sk = StringKey.UI_CARD_CAPTURE_DEG335_SUCCESS;
                        break;
                    case DEG_320:
                        sk = StringKey.UI_CARD_CAPTURE_DEG320_SUCCESS;
                        break;
                    case FRONT_FLASH:
                        sk = StringKey.UI_CARD_CAPTURE_FRONT_SUCCESS;
                        break;
                    case BACK_FLASH:
                        sk = StringKey.UI_CARD_CAPTURE_BACK_SUCCESS;
                        break;
                    // The non-flash FRONT and BACK captures ask the user to turn on the flashlight
                    // instead of reporting success.
                    case FRONT:
                    case BACK:
                        sk = StringKey.UI_CARD_INSTR_TURN_ON_FLASHLIGHT;
                        break;
                    default: return;
                }
                break;
            default: return;
        }
        instructionText = LocalizedManager.getString(sk);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        try {
            // The mask strips the pointer-index bits so multi-touch down events still compare
            // equal to ACTION_DOWN.
            int action = event.getAction() & MotionEvent.ACTION_MASK;

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    Point point = new Point((int) event.getX(), (int) event.getY());
                    // The tap becomes a square 40 × density across. Any overlap with the button
                    // counts, so taps up to 20 × density beyond its edges still cancel.
                    int radius = (int) (CLICK_RANGE * density);
                    Rect clickRect = new Rect(point.x - radius, point.y - radius, point.x + radius, point.y + radius);

                    if (cancelButtonRect != null && Rect.intersects(cancelButtonRect, clickRect)) {
                        // A null callback or listener throws NullPointerException, which the catch
                        // below logs instead of propagating.
                        callback.cancelListener.onCancel();
                    }
                default:
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
        // Returning false for the down event means this view gets no later events of the gesture,
        // so the touch stays available to views beneath it.
        return false;
    }

}
