package com.zennotor.vcc.shared.media.screen;

/** The annotation tool in use on the shared screen. */
public enum ToolMode {
    None,
    Cursor,
    Arrow,
    Highlighter,
    Eraser
}
