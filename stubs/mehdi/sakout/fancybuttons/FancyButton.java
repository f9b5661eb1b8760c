/*
 * Stand-in for FancyButtons (mehdi.sakout.fancybuttons), which no registry serves: a button of an
 * icon beside a text.
 */
package mehdi.sakout.fancybuttons;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class FancyButton extends LinearLayout {
    private final ImageView icon;

    public FancyButton(Context context) {
        this(context, null);
    }

    public FancyButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        icon = new ImageView(context);
        addView(icon);
    }

    public void setIconResource(int drawable) {
        icon.setImageResource(drawable);
    }

    public ImageView getIconImageObject() {
        return icon;
    }
}
