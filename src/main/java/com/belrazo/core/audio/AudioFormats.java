/*
 * Declares an empty final class for audio formats, with no members.
 */
package com.belrazo.core.audio;

public final class AudioFormats {
}
