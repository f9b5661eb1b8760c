/*
 * Extends the public `AnnotationToolProvider` with a wider set of annotation tools and a listener
 * interface. Through the listener, an implementation reports tool changes, undo/redo state and
 * actions on the selected element back to its owner. The owner registers through `init` and then
 * drives the tool through the setter and action methods.
 */
package com.belrazo.meetsdk.fileshare;

import com.belrazo.binder.ui.annotation.model.BubbleTagData;
import com.belrazo.meetsdk.AnnotationToolProvider;

public interface MxAnnotationToolProvider extends AnnotationToolProvider {

    enum MxAnnotationType {
        None, Handwriting, Highlight, Arrow, Line, RoundRect, Ellipse, Eraser, LaserPointer, Select, Write,
        FilledRect, FilledEllipse, Text, Image, Signature, VoiceTag, TextTag, AudioBubble, Cut, UserPointer;

        /**
         * Maps only the nine public tool types that share a name here (None, Handwriting,
         * Highlight, Arrow, Line, RoundRect, Eraser, LaserPointer, Ellipse); every other value
         * falls through to None. A null argument throws `NullPointerException` from the enum
         * switch.
         */
        public static MxAnnotationType fromAnnotationToolType(AnnotationToolProvider.AnnotationToolType type) {
            switch (type) {
                case None:
                    return MxAnnotationType.None;
                case Handwriting:
                    return MxAnnotationType.Handwriting;
                case Highlight:
                    return MxAnnotationType.Highlight;
                case Arrow:
                    return MxAnnotationType.Arrow;
                case Line:
                    return MxAnnotationType.Line;
                case RoundRect:
                    return MxAnnotationType.RoundRect;
                case Eraser:
                    return MxAnnotationType.Eraser;
                case LaserPointer:
                    return MxAnnotationType.LaserPointer;
                case Ellipse:
                    return MxAnnotationType.Ellipse;
                default:
                    return MxAnnotationType.None;
            }
        }
    }

    /**
     * Callbacks an implementation raises towards its owner. The method names largely mirror the
     * action methods on the provider itself.
     */
    interface OnMxToolEventListener {
        void onTooImageAdded(String path);

        void onDeleteSelectedElement();

        void onDoneSelectedElement();

        void onEditSelectedElement();

        void onBringSelectedElementToFront();

        void onSaveSignature();

        void getLocationOnScreen(int[] location);

        void onToolChanged(MxAnnotationToolProvider provider, MxAnnotationType type);

        void onToolUndoRedoChanged(MxAnnotationToolProvider provider);

        void onSaveAudioBubble(BubbleTagData btd);
    }

    /**
     * Registers the listener that receives the tool events above.
     */
    void init(OnMxToolEventListener listener);

    MxAnnotationType getTool();

    void setAnnotationType(MxAnnotationType type);

    int getColor();

    int getStrokeSize();

    void setUndoEnable(boolean enabled);

    void setRedoEnable(boolean enabled);

    void addImage(String path);

    void deleteSelectedElement();

    void doneSelectedElement();

    void editSelectedElement();

    void bringSelectedElementToFront();

    void saveSignature();

    void saveAudioBubble(BubbleTagData btd);

    void getLocationOnScreen(int[] location);

    void cleanup();
}
