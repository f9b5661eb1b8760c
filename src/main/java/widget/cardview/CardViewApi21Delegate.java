/*
 * Keeps a card's rounded background drawable and its content padding in step with the card's
 * radius and its compat-padding and corner-overlap flags. updateRadius writes any changed values
 * into the drawable and then always calls updatePadding. updatePadding takes the drawable's radius
 * and maxShadowSize and derives the padding from them.
 */
package widget.cardview;

import android.graphics.drawable.Drawable;

import androidx.annotation.RequiresApi;
import androidx.cardview.widget.CardView$a;

@RequiresApi(21)
public final class CardViewApi21Delegate {
    public final void updateRadius(CardViewDelegate delegate, float radius) {
        CardView$a holder = (CardView$a) delegate;
        BindingUtil roundRect = (BindingUtil) holder.a;
        boolean useCompatPadding = holder.this$0.getUseCompatPadding();
        boolean preventCornerOverlap = holder.this$0.getPreventCornerOverlap();
        // Only a change in one of these three values rewrites the drawable, recomputes its bounds
        // and invalidates it.
        if (radius != roundRect.radius || roundRect.useCompatPadding != useCompatPadding || roundRect.preventCornerOverlap != preventCornerOverlap) {
            roundRect.radius = radius;
            roundRect.useCompatPadding = useCompatPadding;
            roundRect.preventCornerOverlap = preventCornerOverlap;
            roundRect.updateBounds(null);
            roundRect.invalidateSelf();
        }
        updatePadding(holder);
    }

    public final void updatePadding(CardViewDelegate delegate) {
        CardView$a holder = (CardView$a) delegate;
        if (!holder.this$0.getUseCompatPadding()) {
            holder.a(0, 0, 0, 0);
            return;
        }
        Drawable background = holder.a;
        float radius = ((BindingUtil) background).radius;
        float maxShadowSize = ((BindingUtil) background).maxShadowSize;
        float horizontalPadding;
        if (holder.this$0.getPreventCornerOverlap()) {
            horizontalPadding = (float) ((1.0 - QuickActionItem.CORNER_INSET_FACTOR) * maxShadowSize + radius);
        } else {
            int shadowInset = QuickActionItem.SHADOW_INSET;
            horizontalPadding = radius;
        }
        // Example without corner-overlap prevention: radius 7.2 gives a horizontal padding of 8
        // after ceil. The horizontal value goes to the first and third arguments of holder.a, the
        // vertical value to the second and fourth.
        int ceil = (int) Math.ceil(horizontalPadding);
        int ceil2 = (int) Math.ceil(QuickActionItem.calculateVerticalPadding(radius, maxShadowSize, holder.this$0.getPreventCornerOverlap()));
        holder.a(ceil, ceil2, ceil, ceil2);
    }
}
