/*
 * What the sharing screen (SharingPageFragment) tells its owner, the file presenting provider:
 * the screen made or destroyed, a page selected, the annotation UI to show or hide, audio and text
 * bubbles, the laser pointer, undo/redo availability, picking an image and editing a signature.
 * Declared nowhere in the tree; written from its implementation FilePresentingProviderImpl.
 */
package com.belrazo.meetsdk.share;

import android.graphics.RectF;
import android.graphics.Typeface;

import com.belrazo.binder.model.entity.BinderPage;
import com.belrazo.binder.ui.annotation.model.ShapeDrawStyle;

public interface OnSharingViewEventListener {

    void onSharingFragmentCreated(SharingPageFragment fragment);

    void onSharingFragmentDestroyed(SharingPageFragment fragment);

    void onPageSelected(BinderPage page);

    void onShowTextStyleSelectView();

    void onHideTextStyleSelectView();

    void onShowSelectContextMenu(RectF gripRect, ShapeDrawStyle shapeStyle, boolean isMe);

    void onHideSelectContextMenu();

    void onEditAudioBubble(Object data);

    void onCreateAudioBubble(Object data);

    void onShowBubblePlayIndicator(boolean visibility, RectF gridRect);

    void onShowBubbleText(String name, float pageX, float pageY, Integer backgroundColor, float width, Integer type, float fontSize, Typeface fontFace);

    void onLaserPointerMoved(String pageId, long xPercent, long yPercent);

    void onLaserPointerCleared(String pageId);

    void onSetUndoEnabled(boolean canUndo);

    void onSetRedoEnabled(boolean canRedo);

    void onPickImage();

    void onEditSignature();
}
