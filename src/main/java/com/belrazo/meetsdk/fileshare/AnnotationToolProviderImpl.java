/*
 * The annotation tools of a presented file: keeps the tool, pen colour and pen size, and reports
 * tool changes, undo/redo availability and the actions on the selected element to its owner (the
 * file presenting provider) through the listener given to init, as MxAnnotationToolProvider
 * describes. The pen starts with the annotation defaults (AnnotationDataMgr: the tool colour of
 * its palette, entry 3, and the points size). Declared nowhere in the tree; written from
 * MxAnnotationToolProvider, FilePresentingProviderImpl and the live sharing screen.
 */
package com.belrazo.meetsdk.fileshare;

import com.belrazo.binder.ui.annotation.model.AnnotationDataMgr;
import com.belrazo.binder.ui.annotation.model.BubbleTagData;

public class AnnotationToolProviderImpl implements MxAnnotationToolProvider {

    private OnMxToolEventListener listener;
    private MxAnnotationType tool = MxAnnotationType.None;
    private int color = AnnotationDataMgr.COLORS[3];
    private int strokeSize = AnnotationDataMgr.DEFAULTANNOTATION_POINTSSIZE;
    private boolean undoEnabled;
    private boolean redoEnabled;

    @Override
    public void init(OnMxToolEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void setToolType(AnnotationToolType type) {
        setAnnotationType(MxAnnotationType.fromAnnotationToolType(type));
    }

    @Override
    public MxAnnotationType getTool() {
        return tool;
    }

    @Override
    public void setAnnotationType(MxAnnotationType type) {
        tool = type;
        if (listener != null) {
            listener.onToolChanged(this, type);
        }
    }

    @Override
    public void setPenColor(int color) {
        this.color = color;
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public void setPenSize(int size) {
        strokeSize = size;
    }

    @Override
    public int getStrokeSize() {
        return strokeSize;
    }

    @Override
    public void setUndoEnable(boolean enabled) {
        undoEnabled = enabled;
        if (listener != null) {
            listener.onToolUndoRedoChanged(this);
        }
    }

    @Override
    public boolean canUndo() {
        return undoEnabled;
    }

    @Override
    public boolean canRedo() {
        return redoEnabled;
    }

    @Override
    public void setRedoEnable(boolean enabled) {
        redoEnabled = enabled;
        if (listener != null) {
            listener.onToolUndoRedoChanged(this);
        }
    }

    @Override
    public void addImage(String path) {
        if (listener != null) {
            listener.onTooImageAdded(path);
        }
    }

    @Override
    public void deleteSelectedElement() {
        if (listener != null) {
            listener.onDeleteSelectedElement();
        }
    }

    @Override
    public void doneSelectedElement() {
        if (listener != null) {
            listener.onDoneSelectedElement();
        }
    }

    @Override
    public void editSelectedElement() {
        if (listener != null) {
            listener.onEditSelectedElement();
        }
    }

    @Override
    public void bringSelectedElementToFront() {
        if (listener != null) {
            listener.onBringSelectedElementToFront();
        }
    }

    @Override
    public void saveSignature() {
        if (listener != null) {
            listener.onSaveSignature();
        }
    }

    @Override
    public void saveAudioBubble(BubbleTagData btd) {
        if (listener != null) {
            listener.onSaveAudioBubble(btd);
        }
    }

    @Override
    public void getLocationOnScreen(int[] location) {
        if (listener != null) {
            listener.getLocationOnScreen(location);
        }
    }

    @Override
    public void cleanup() {
        listener = null;
    }
}
