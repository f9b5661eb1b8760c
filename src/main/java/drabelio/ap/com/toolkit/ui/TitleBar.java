/*
 * The bio screens' title bar: a back button and a title text.
 */
package drabelio.ap.com.toolkit.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

public class TitleBar extends FrameLayout {
    public final ImageButton backButton;
    public final TextView titleText;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        backButton = new ImageButton(context);
        addView(backButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
            Gravity.START | Gravity.CENTER_VERTICAL));
        titleText = new TextView(context);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setBackContentDescription(String description) {
        backButton.setContentDescription(description);
    }

    public void setClickListener(View.OnClickListener listener) {
        backButton.setOnClickListener(listener);
    }

    public void setText(String text) {
        titleText.setText(text);
    }

    public void setTextColor(int color) {
        titleText.setTextColor(color);
    }

    public void setBackDrawable(Drawable drawable) {
        backButton.setImageDrawable(drawable);
    }
}
