/*
 * Holds an image's width and height plus four margins as mutable values, and prints all six in
 * toString.
 */
package com.zennotor.vcc.android.encoding.jpeg.common

class ImageSize {
    var width: Int
    var height: Int
    var marginLeft = 0
    var marginTop = 0
    var marginRight = 0
    var marginBottom = 0

    constructor(width: Int, height: Int, marginLeft: Int, marginTop: Int, marginRight: Int, marginBottom: Int) {
        this.width = width
        this.height = height
        this.marginLeft = marginLeft
        this.marginTop = marginTop
        this.marginRight = marginRight
        this.marginBottom = marginBottom
    }

    /**
     * The margins keep their zero initializers here, so this equals the full constructor with four
     * zeros.
     */
    constructor(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    override fun toString(): String {
        return "ImageSize{ " +
                " width:" + width +
                " height:" + height +
                " marginLeft:" + marginLeft +
                " marginTop:" + marginTop +
                " marginRight:" + marginRight +
                " marginBottom:" + marginBottom + " }"
    }
}
