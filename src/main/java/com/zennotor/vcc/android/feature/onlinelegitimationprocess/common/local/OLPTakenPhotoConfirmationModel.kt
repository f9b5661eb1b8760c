/*
 * Holds a taken photo's bytes with its type; as a plain class, equality is by identity.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local

class OLPTakenPhotoConfirmationModel(
    val photoTaken: ByteArray,
    val photoTakenType: OLPTakePhotoType
) : OLPModel
