/*
 * Declares an empty final class for playback options, with no members.
 */
package com.belrazo.core.audio;

public final class AudioPlaybackOptions {
}
