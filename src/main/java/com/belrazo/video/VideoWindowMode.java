/*
 * Three video window modes, each holding an int code 0 to 2 that has no getter.
 */
package com.belrazo.video;

public enum VideoWindowMode {
    kAVVideoWindowModeNormal(0),
    kAVVideoWindowModePresenting(1),
    kAVVideoWindowModeThumbs(2);

    private int value;

    private VideoWindowMode(int value) {
        this.value = value;
    }
}
