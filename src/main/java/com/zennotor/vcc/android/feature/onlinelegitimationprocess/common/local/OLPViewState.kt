/*
 * Defines the closed set of screen states for the online legitimation flow, each carrying what a
 * view needs to render one step: terms acceptance, camera capture, photo confirmation, document
 * sway check, client data, money transfer and terminal outcomes. Because the hierarchy is sealed,
 * a when over OLPViewState can be exhaustive, and states without data are singleton objects
 * compared by identity.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local

import com.zennotor.vcc.android.architecture.mvp.contracts.ViewState

sealed class OLPViewState: ViewState {
    data class OLPTermsAndConditionsViewState(
            val acceptButtonEnabled: Boolean,
            val conditions: List<OLPConditionModel>): OLPViewState()
    data class OLPCameraViewState(
            val takePhotoType: OLPTakePhotoType,
            val usingFrontCamera: Boolean,
            val usingTorchFlash: Boolean = false,
            val loading: Boolean = false,
            val userLeaving: Boolean = false): OLPViewState()
    /**
     * Equality and hashing are overridden because a data class compares a ByteArray by reference,
     * so two states holding identical image bytes would otherwise be unequal.
     */
    data class OLPTakenPhotoConfirmationViewState(
            val takenPhotoType: OLPTakePhotoType,
            val takenImage: ByteArray,
            val userLeaving: Boolean = false,
            val retakePhoto: Boolean = false,
            val acceptSending: Boolean = true): OLPViewState() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as OLPTakenPhotoConfirmationViewState

            if (takenPhotoType != other.takenPhotoType) return false
            // Compares image bytes element by element, matching contentHashCode below so equal
            // states always hash alike.
            if (!takenImage.contentEquals(other.takenImage)) return false
            if (userLeaving != other.userLeaving) return false
            if (retakePhoto != other.retakePhoto) return false
            if (acceptSending != other.acceptSending) return false

            return true
        }

        override fun hashCode(): Int {
            var result = takenPhotoType.hashCode()
            result = 31 * result + takenImage.contentHashCode()
            result = 31 * result + userLeaving.hashCode()
            result = 31 * result + retakePhoto.hashCode()
            result = 31 * result + acceptSending.hashCode()
            return result
        }

        /**
         * Prints only the image length, so a large photo logs as a single byte count instead of
         * its whole contents.
         */
        override fun toString(): String {
            return "OLPTakenPhotoConfirmationViewState(takenPhotoType: ${takenPhotoType}, " +
                    "takenImage: ${takenImage.size}, userLeaving: $userLeaving, " +
                    "retakePhoto: $retakePhoto, acceptSending: $acceptSending)"
        }
    }

    data class OLPDocumentVerificationViewState(
            val swayOrientation: OLPSwayOrientation
    ): OLPViewState()

    data class OLPClientDataListViewState(
        val showData: Boolean,
        val rawClientData: String
    ): OLPViewState()

    object OLPBeginTransferProcessViewState: OLPViewState()

    data class OLPAbortMoneyTransferViewState(
        val prefix: String,
        val accountNumber: String
    ): OLPViewState() {
        /**
         * Joins with one space, so prefix "AB" and account number "123" give "AB 123".
         */
        fun formatAccountData(): String = "$prefix $accountNumber"
    }

    object OLPErrorViewState: OLPViewState()

    object OLPIdleViewState: OLPViewState()

    /**
     * These terminal states carry no data and only signal how the flow ended.
     */
    object OLPFinishedViewState  : OLPViewState()
    object OLPCanceledViewState  : OLPViewState()
    object OLPExitViewState : OLPViewState()
}
