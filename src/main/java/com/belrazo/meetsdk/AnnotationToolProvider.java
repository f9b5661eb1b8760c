/*
 * The public annotation tools of a presented file: the tool in use and the pen colour. Declared
 * nowhere in the tree; written from MxAnnotationToolProvider (which maps these nine tool types)
 * and the live sharing screen, which resets the tool and sets the colour and pen size; the meet
 * presenter reads whether an undo or redo is possible when the provider reports a change.
 */
package com.belrazo.meetsdk;

public interface AnnotationToolProvider {

    enum AnnotationToolType {
        None, Handwriting, Highlight, Arrow, Line, RoundRect, Ellipse, Eraser, LaserPointer
    }

    void setToolType(AnnotationToolType type);

    void setPenColor(int color);

    void setPenSize(int size);

    boolean canUndo();

    boolean canRedo();
}
