/*
 * Stands in for androidx.gridlayout's GridLayout (androidx.gridlayout:gridlayout is not served):
 * the platform's android.widget.GridLayout, with the spec factory and layout params the feedback
 * screen's topic grid uses.
 */
package androidx.gridlayout.widget;

import android.content.Context;
import android.util.AttributeSet;

public class GridLayout extends android.widget.GridLayout {

    public GridLayout(Context context) {
        super(context);
    }

    public GridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static Spec spec(int start, float weight) {
        return android.widget.GridLayout.spec(start, weight);
    }

    public static class LayoutParams extends android.widget.GridLayout.LayoutParams {
        public LayoutParams(Spec rowSpec, Spec columnSpec) {
            super(rowSpec, columnSpec);
        }
    }
}
