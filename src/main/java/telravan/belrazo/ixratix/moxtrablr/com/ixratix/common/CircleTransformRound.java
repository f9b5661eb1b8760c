/*
 * The round crop of a one-to-one chat's avatar (the other chats' covers take CircleTransform): the
 * same circle, cached under its own key. Given a colour (the profile and relationship avatars pass
 * the app's primary colour), the circle gets a ring of it, 2 px wide as the chat covers' bordered
 * circle (BinderCoverContainer's CircleTransformation(2, colour)).
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.common;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class CircleTransformRound extends CircleTransform {

    private static final float BORDER_WIDTH = 2f;

    private final Integer borderColor;

    public CircleTransformRound() {
        this.borderColor = null;
    }

    public CircleTransformRound(int borderColor) {
        this.borderColor = borderColor;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        Bitmap circle = super.transform(source);
        if (borderColor != null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(BORDER_WIDTH);
            paint.setColor(borderColor);
            float center = circle.getWidth() / 2f;
            new Canvas(circle).drawCircle(center, center, center - BORDER_WIDTH / 2f, paint);
        }
        return circle;
    }

    @Override
    public String key() {
        return borderColor == null ? "circle_round" : "circle_round_" + borderColor;
    }
}
