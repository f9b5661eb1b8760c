/*
 * Stand-in for cpiz's BubbleView (com.cpiz.android.bubbleview), which no registry serves: where a
 * bubble sits beside its anchor, horizontally and vertically.
 */
package com.cpiz.android.bubbleview;

public class RelativePos {
    private final int horizontal;
    private final int vertical;

    public RelativePos(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }

    public int getHorizontalRelate() {
        return horizontal;
    }

    public int getVerticalRelate() {
        return vertical;
    }
}
