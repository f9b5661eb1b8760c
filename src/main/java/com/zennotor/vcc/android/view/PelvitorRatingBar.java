/*
 * The star rating of the survey questions: a row of numberOfStars stars, filled up to the rating,
 * drawn with the survey's border and fill colours. A tap or drag sets the rating to the star under
 * the finger and tells the listener (fromUser true); setRating tells it too (fromUser false).
 */
package com.zennotor.vcc.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class PelvitorRatingBar extends View {

    public interface OnRatingBarChangeListener {
        void onRatingChanged(PelvitorRatingBar simpleRatingBar, float rating, boolean fromUser);
    }

    private int numberOfStars = 5;
    private float rating = 0f;
    private int borderColor = Color.GRAY;
    private int fillColor = Color.GRAY;
    private OnRatingBarChangeListener listener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();

    public PelvitorRatingBar(Context context) {
        this(context, null);
    }

    public PelvitorRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getNumberOfStars() {
        return numberOfStars;
    }

    public void setNumberOfStars(int numberOfStars) {
        this.numberOfStars = Math.max(1, numberOfStars);
        invalidate();
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        changeRating(rating, false);
    }

    public int getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        invalidate();
    }

    public int getFillColor() {
        return fillColor;
    }

    public void setFillColor(int fillColor) {
        this.fillColor = fillColor;
        invalidate();
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        this.listener = listener;
    }

    private void changeRating(float newRating, boolean fromUser) {
        rating = Math.max(0f, Math.min(numberOfStars, newRating));
        invalidate();
        if (listener != null) {
            listener.onRatingChanged(this, rating, fromUser);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            float starWidth = (float) getWidth() / numberOfStars;
            if (starWidth > 0) {
                changeRating((float) Math.ceil(event.getX() / starWidth), true);
            }
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float starWidth = (float) getWidth() / numberOfStars;
        float radius = Math.min(starWidth, getHeight()) / 2f;
        for (int i = 0; i < numberOfStars; i++) {
            float cx = starWidth * i + starWidth / 2f;
            float cy = getHeight() / 2f;
            star.reset();
            for (int p = 0; p < 10; p++) {
                double angle = Math.PI / 5 * p - Math.PI / 2;
                float r = p % 2 == 0 ? radius : radius / 2.5f;
                float x = cx + (float) (r * Math.cos(angle));
                float y = cy + (float) (r * Math.sin(angle));
                if (p == 0) star.moveTo(x, y); else star.lineTo(x, y);
            }
            star.close();
            if (i < rating) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(fillColor);
                canvas.drawPath(star, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(borderColor);
            canvas.drawPath(star, paint);
        }
    }
}
