/*
 * Declares an empty final class for audio streams that has no members.
 */
package com.belrazo.core.audio;

public final class AudioStreams {
}
