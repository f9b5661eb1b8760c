/*
 * Subclasses the AndroidX FileProvider and calls NativeLoader.load() once, when its companion
 * object first initializes.
 */
package com.sc.feature_ember.jshandler.social_sharing

import crypto.NativeLoader

/**
 * Feature specific subclass of the AndroidX FileProvider.
 */
internal class FileProvider : androidx.core.content.FileProvider() {
    companion object {
        init {
            NativeLoader.load()
        }
    }
}
