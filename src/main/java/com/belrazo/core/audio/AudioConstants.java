/*
 * Declares an empty final constants holder that has no members.
 */
package com.belrazo.core.audio;

public final class AudioConstants {
}
