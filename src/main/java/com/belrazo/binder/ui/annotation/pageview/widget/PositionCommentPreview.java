/*
 * A small preview of where a position comment sits on its page: the page image (a bitmap, or a
 * local image file), turned by the page's rotation and fitted into the view, with the comment's
 * numbered pin at its point on the page. Declared nowhere in the tree; written from its callers
 * (the chat list's position-comment rows and the position comment list); the pin's look is named
 * nowhere (a red dot with the number in white).
 */
package com.belrazo.binder.ui.annotation.pageview.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class PositionCommentPreview extends View {

    private final Paint pinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap pageImage;
    private int position;
    private int pageWidth;
    private int pageHeight;
    private int x;
    private int y;
    private long rotation;

    public PositionCommentPreview(Context context) {
        super(context);
        init();
    }

    public PositionCommentPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PositionCommentPreview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        pinPaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void showPositionComment(String imagePath, int position, int pageWidth, int pageHeight,
            int x, int y, long rotation) {
        showPositionComment(imagePath == null ? null : BitmapFactory.decodeFile(imagePath), position,
                pageWidth, pageHeight, x, y, rotation);
    }

    public void showPositionComment(Bitmap pageImage, int position, int pageWidth, int pageHeight,
            int x, int y, long rotation) {
        this.pageImage = pageImage;
        this.position = position;
        this.pageWidth = pageWidth;
        this.pageHeight = pageHeight;
        this.x = x;
        this.y = y;
        this.rotation = rotation;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (pageWidth <= 0 || pageHeight <= 0 || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        boolean sideways = (rotation / 90) % 2 != 0;
        float shownWidth = sideways ? pageHeight : pageWidth;
        float shownHeight = sideways ? pageWidth : pageHeight;
        float scale = Math.min(getWidth() / shownWidth, getHeight() / shownHeight);
        canvas.save();
        canvas.translate(getWidth() / 2f, getHeight() / 2f);
        canvas.rotate(rotation);
        canvas.scale(scale, scale);
        canvas.translate(-pageWidth / 2f, -pageHeight / 2f);
        if (pageImage != null && !pageImage.isRecycled()) {
            canvas.drawBitmap(pageImage, null, new RectF(0, 0, pageWidth, pageHeight), null);
        }
        float radius = 12f / scale * getResources().getDisplayMetrics().density;
        canvas.drawCircle(x, y, radius, pinPaint);
        textPaint.setTextSize(radius * 1.2f);
        canvas.rotate(-rotation, x, y);
        canvas.drawText(String.valueOf(position), x, y - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
        canvas.restore();
    }
}
