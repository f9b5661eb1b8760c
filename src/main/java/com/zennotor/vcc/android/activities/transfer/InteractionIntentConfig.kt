/*
 * Carries the media and permission choices for opening the interaction screen and writes them into
 * a Bundle under fixed string keys. Callers fill a Builder, whose setters return the builder for
 * chaining. build() then copies every field into a config that cannot be changed afterwards.
 * toBundle() is the only way the values leave it, apart from toString() for logging.
 */
package com.zennotor.vcc.android.activities.transfer

import android.os.Bundle

import java.util.Arrays

/**
 * All six values are fixed at construction, but the permission array is stored by reference, not
 * copied.
 */
class InteractionIntentConfig(
    private val transfer: Boolean,
    private val enableAudioRecording: Boolean,
    private val enableVideoRecording: Boolean,
    private val speakerEnabled: Boolean,
    private val isFrontCamera: Boolean,
    private val askedPermissions: Array<String>
) {

    private constructor(builder: Builder) : this(
        builder.transfer,
        builder.enableAudioRecording,
        builder.enableVideoRecording,
        builder.speakerEnabled,
        builder.isFrontCamera,
        builder.askedPermissions
    )

    fun toBundle() = Bundle()
        .apply {
            // PelviTorTransferActivity uses the same key strings for its own intent extras. Any
            // reader that uses a different string gets its default value instead.
            putBoolean("pelvitor.activity.transferring", transfer)
            putBoolean("pelvitor.activity.enable_audio", enableAudioRecording)
            putBoolean("pelvitor.activity.enable_video", enableVideoRecording)
            putBoolean("pelvitor.activity.enable_speaker", speakerEnabled)
            putStringArray("pelvitor.activity.ask_permissions", askedPermissions)
            putBoolean("pelvitor.activity.is_front_camera", isFrontCamera)
        }

    /**
     * Arrays.toString prints the permission names; plain interpolation of the array would print
     * only its identity.
     */
    override fun toString(): String = "InteractionIntentConfig(transfer=$transfer, enableAudioRecording=$enableAudioRecording, enableVideoRecording=" +
            "$enableVideoRecording, speakerEnabled=$speakerEnabled, isFrontCamera=$isFrontCamera, askedPermissions=${Arrays.toString(askedPermissions)})"

    class Builder {
        var transfer: Boolean = false
        var enableAudioRecording: Boolean = false
        var enableVideoRecording: Boolean = false
        var speakerEnabled: Boolean = false
        var isFrontCamera: Boolean = false
        /**
         * Defaults to an empty array, so build() without setAskedPermissions still puts a
         * non-null, zero-length array into the Bundle.
         */
        var askedPermissions: Array<String> = emptyArray()

        fun setTransfer(transfer: Boolean): Builder {
            this.transfer = transfer
            return this
        }

        fun setEnableAudioRecording(enableAudioRecording: Boolean): Builder {
            this.enableAudioRecording = enableAudioRecording
            return this
        }

        fun setEnableVideoRecording(enableVideoRecording: Boolean): Builder {
            this.enableVideoRecording = enableVideoRecording
            return this
        }

        fun setSpeakerEnabled(speakerEnabled: Boolean): Builder {
            this.speakerEnabled = speakerEnabled
            return this
        }

        fun setIsFrontCamera(isFrontCamera: Boolean): Builder {
            this.isFrontCamera = isFrontCamera
            return this
        }

        fun setAskedPermissions(askedPermissions: Array<String>): Builder {
            this.askedPermissions = askedPermissions
            return this
        }

        /**
         * The private constructor reads each builder field at this moment, so later setter calls
         * on the same builder do not change an already built config.
         */
        fun build(): InteractionIntentConfig = InteractionIntentConfig(this)
    }
}
