package com.zennotor.vcc.shared.media.screen;

/** The annotations' drawing settings; the tree names none, so the defaults of the view apply. */
public class AnnotationsConfiguration {
}
