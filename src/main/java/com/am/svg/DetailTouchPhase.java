/*
 * The phase of a touch that drags an element: its start, its moves and its end or cancellation.
 */
package com.am.svg;

public enum DetailTouchPhase {
    Began,
    Moved,
    Ended,
    Cancelled
}
