package com.zennotor.vcc.shared.media.screen.annotations;

import com.zennotor.vcc.shared.media.screen.AnnotationSelfIdProvider;
import com.zennotor.vcc.shared.media.screen.AnnotationStreamer;

/** Carries out the annotation actions of the screen-sharing view under this client's id. */
public class AnnotationUiHandler {
    private final AnnotationSelfIdProvider selfIdProvider;
    private final AnnotationStreamer annotationStreamer;
    private final IAnnotationPresenterProvider annotationPresenterProvider;

    public AnnotationUiHandler(AnnotationSelfIdProvider selfIdProvider, AnnotationStreamer annotationStreamer, IAnnotationPresenterProvider annotationPresenterProvider) {
        this.selfIdProvider = selfIdProvider;
        this.annotationStreamer = annotationStreamer;
        this.annotationPresenterProvider = annotationPresenterProvider;
    }
}
