/*
 * Stands in for the meeting engine's video render container, which the tree lacks: the view group
 * that a video track is attached to and into which the engine places a participant's video; the
 * meeting screens create it and put it into a surface container.
 */
package com.belrazo.meetsdk;

import android.content.Context;
import android.widget.FrameLayout;

public class RenderViewGroup extends FrameLayout {

    public RenderViewGroup(Context context) {
        super(context);
    }
}
