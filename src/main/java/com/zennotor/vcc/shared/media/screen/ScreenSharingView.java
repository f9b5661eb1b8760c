/*
 * The view that shows the consultant's shared screen (ScreenRenderer sets its image) with the
 * annotation tools over it: the presentation view initializes it with the annotation handler and
 * configuration, sets the tool mode and listens for tool changes. Its image attacher is created with
 * the view. Frame offset and scale are those of the current frame against the reference screen.
 */
package com.zennotor.vcc.shared.media.screen;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.zennotor.libraries.photoview.PhotoViewAttacher;
import com.zennotor.util.Action1;
import com.zennotor.vcc.android.helpers.PresentationArrowTranslator;
import com.zennotor.vcc.shared.media.screen.annotations.AnnotationUiHandler;
import com.zennotor.vcc.shared.media.screen.annotations.IAnnotationPresenterProvider;

public class ScreenSharingView extends AppCompatImageView {
    public final PhotoViewAttacher imageAttacher = new PhotoViewAttacher(this);

    private ToolMode toolMode = ToolMode.None;
    private Action1<ToolMode> toolModeListener;
    private AnnotationUiHandler annotationUiHandler;
    private StrokeBrushConfigurationProvider brushConfigurationProvider;
    private AnnotationsConfiguration annotationsConfiguration;
    private AnnotationSelfIdProvider selfIdProvider;
    private IAnnotationPresenterProvider annotationPresenterProvider;
    private String arrowSvg;
    private PresentationArrowTranslator arrowTranslator;
    private int frameOffsetX;
    private int frameOffsetY;
    private float frameToReferenceScaleRatio = 1f;

    public ScreenSharingView(Context context) {
        super(context);
    }

    public ScreenSharingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize(AnnotationUiHandler annotationUiHandler, StrokeBrushConfigurationProvider brushConfigurationProvider,
                           AnnotationsConfiguration annotationsConfiguration, AnnotationSelfIdProvider selfIdProvider,
                           IAnnotationPresenterProvider annotationPresenterProvider, String arrowSvg,
                           PresentationArrowTranslator arrowTranslator) {
        this.annotationUiHandler = annotationUiHandler;
        this.brushConfigurationProvider = brushConfigurationProvider;
        this.annotationsConfiguration = annotationsConfiguration;
        this.selfIdProvider = selfIdProvider;
        this.annotationPresenterProvider = annotationPresenterProvider;
        this.arrowSvg = arrowSvg;
        this.arrowTranslator = arrowTranslator;
    }

    public ToolMode getToolMode() {
        return toolMode;
    }

    public void setToolMode(ToolMode toolMode) {
        this.toolMode = toolMode;
        if (toolModeListener != null) {
            toolModeListener.call(toolMode);
        }
    }

    public void setToolModeListener(Action1<ToolMode> toolModeListener) {
        this.toolModeListener = toolModeListener;
    }

    public void setFrameOffset(int frameOffsetX, int frameOffsetY, float frameToReferenceScaleRatio) {
        this.frameOffsetX = frameOffsetX;
        this.frameOffsetY = frameOffsetY;
        this.frameToReferenceScaleRatio = frameToReferenceScaleRatio;
    }
}
