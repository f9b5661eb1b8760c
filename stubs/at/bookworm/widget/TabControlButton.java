/*
 * Stand-in for the segmented tab button (at.bookworm.widget.TabControlButton), which no registry
 * serves: a radio button with a coloured line under it.
 */
package at.bookworm.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

public class TabControlButton extends RadioButton {
    private final Paint linePaint = new Paint();

    public TabControlButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(getCurrentTextColor());
    }

    public void setLineColor(int color) {
        linePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isChecked()) {
            canvas.drawRect(0, getHeight() - 4, getWidth(), getHeight(), linePaint);
        }
    }
}
