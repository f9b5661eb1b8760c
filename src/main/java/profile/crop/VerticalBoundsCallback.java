/*
 * Per-frame animation listener that calls the owner's clampTo with the animated value only when
 * the owner's hit bounds fail the vertical check.
 */
package profile.crop;

import android.graphics.Rect;

import animation.ValueAnimation;

import kotlininternal.Intrinsics;

public final class VerticalBoundsCallback implements ValueAnimation.UpdateListener {
    public final TranslationYController owner;

    public VerticalBoundsCallback(TranslationYController scale) {
        this.owner = scale;
    }

    @Override
    public final void onUpdate(float value) {
        TranslationYController owner = this.owner;
        Intrinsics.f(owner, "this$0");
        Rect rect = owner.getHitBounds();
        // Clamp only when the content no longer covers the vertical bounds.
        if (!(owner.topBound < rect.top) && !(rect.bottom < owner.bottomBound)) {
            return;
        }
        // For example, topBound 0 with rect.top 8 clamps, while rect.top -4 with rect.bottom 600
        // against bottomBound 500 returns early.
        owner.clampTo(rect, value);
    }
}
