/*
 * Per-frame animation listener that calls the owner's clampTo with the animated value only when
 * the owner's hit bounds fail the horizontal check.
 */
package profile.crop;

import android.graphics.Rect;

import animation.ValueAnimation;

import kotlininternal.Intrinsics;

public final class HorizontalBoundsCallback implements ValueAnimation.UpdateListener {
    public final TranslationXController owner;

    public HorizontalBoundsCallback(TranslationXController scale) {
        this.owner = scale;
    }

    @Override
    public final void onUpdate(float value) {
        TranslationXController owner = this.owner;
        Intrinsics.f(owner, "this$0");
        Rect rect = owner.getHitBounds();
        // Clamp only when the content no longer covers the horizontal bounds.
        if (!(owner.leftBound < rect.left) && !(rect.right < owner.rightBound)) {
            return;
        }
        // For example, leftBound 0 with rect.left 12 clamps, while rect.left -5 with rect.right
        // 400 against rightBound 300 returns early.
        owner.clampTo(rect, value);
    }
}
