/*
 * Annotating a shared screen: starting and stopping, the tool, colour and stroke width, undo and
 * redo. Declared nowhere in the tree; written from its callers, the live sharing screen (through
 * the screen-share provider's getAnnotator/setAnnotator).
 */
package com.belrazo.meetsdk.screenshare;

import com.belrazo.meetsdk.fileshare.MxAnnotationToolProvider;

public interface IMxScreenShareAnnotator {

    void start();

    void stop();

    void setType(MxAnnotationToolProvider.MxAnnotationType type);

    void setColor(int color);

    void setStrokeWidth(int width);

    void undo();

    void redo();
}
