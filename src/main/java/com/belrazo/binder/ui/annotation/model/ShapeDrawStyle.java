/*
 * The annotation tools' drawing styles: which kind of shape a page element is or the pen draws.
 */
package com.belrazo.binder.ui.annotation.model;

public enum ShapeDrawStyle {
    None,
    Select,
    Points,
    Highlight,
    Line,
    ArrowLine,
    Rect,
    Ellipse,
    Text,
    Image,
    Signature,
    Sign,
    Eraser,
    LaserPointer,
    UserPointer,
    AudioBubble,
    VoiceTag
}
