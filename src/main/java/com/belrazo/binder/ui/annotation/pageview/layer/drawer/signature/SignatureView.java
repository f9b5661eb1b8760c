/*
 * The canvas a signature or initials are drawn on (fragment_signature's mxv_draw): the screen
 * forwards its touches (onTouchBegin/Move/End), sets the pen width and colour, clears it, and on
 * submit saves the drawing as a PNG whose path it then reads. Declared nowhere in the tree; written
 * from its caller (SignatureEditFragment). The file's name is named nowhere: it is the user id
 * with "_initials" or "_signature", in the folder init is given.
 */
package com.belrazo.binder.ui.annotation.pageview.layer.drawer.signature;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class SignatureView extends View {

    /** Each stroke with the pen it was drawn with. */
    private final List<Path> paths = new ArrayList<>();
    private final List<Paint> paints = new ArrayList<>();
    private final List<PointF> points = new ArrayList<>();
    private float strokeWidth = 12;
    private int strokeColor = Color.BLACK;
    private String folder;
    private String userId;
    private boolean initials;
    private String imageFile;

    public SignatureView(Context context) {
        super(context);
    }

    public SignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStrokeWidth(float width) {
        strokeWidth = width;
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
    }

    /** Where and for whom save writes, and whether the drawing is the initials; starts a clean canvas. */
    public void init(String folder, String userId, boolean initials) {
        this.folder = folder;
        this.userId = userId;
        this.initials = initials;
        clear();
    }

    public boolean onTouchBegin(MotionEvent event) {
        Path path = new Path();
        path.moveTo(event.getX(), event.getY());
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(strokeColor);
        paths.add(path);
        paints.add(paint);
        points.add(new PointF(event.getX(), event.getY()));
        invalidate();
        return true;
    }

    public boolean onTouchMove(MotionEvent event) {
        return lineTo(event);
    }

    public boolean onTouchEnd(MotionEvent event) {
        return lineTo(event);
    }

    private boolean lineTo(MotionEvent event) {
        if (paths.isEmpty()) {
            return false;
        }
        paths.get(paths.size() - 1).lineTo(event.getX(), event.getY());
        points.add(new PointF(event.getX(), event.getY()));
        invalidate();
        return true;
    }

    public void clear() {
        paths.clear();
        paints.clear();
        points.clear();
        imageFile = null;
        invalidate();
    }

    /** Every point drawn since the last clear. */
    public List<PointF> getAllPoints() {
        return points;
    }

    /** Writes the drawing as a PNG; false when nothing is drawn or the file can't be written. */
    public boolean save() {
        if (points.isEmpty() || getWidth() <= 0 || getHeight() <= 0 || folder == null) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawStrokes(canvas);
        File file = new File(folder, userId + (initials ? "_initials" : "_signature") + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return false;
        } finally {
            bitmap.recycle();
        }
        imageFile = file.getAbsolutePath();
        return true;
    }

    /** The file the last save wrote; null before a save. */
    public String getSignatureImageFile() {
        return imageFile;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawStrokes(canvas);
    }

    private void drawStrokes(Canvas canvas) {
        for (int i = 0; i < paths.size(); i++) {
            canvas.drawPath(paths.get(i), paints.get(i));
        }
    }
}
