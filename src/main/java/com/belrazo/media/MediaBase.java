/*
 * Empty abstract base that BitmapDecoder extends. It declares no members.
 */
package com.belrazo.media;

public abstract class MediaBase {
}
