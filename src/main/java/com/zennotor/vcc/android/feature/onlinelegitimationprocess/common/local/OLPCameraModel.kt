/*
 * Value-compared OLPModel that wraps a single OLPTakePhotoType.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local

data class OLPCameraModel(
    val takePhotoType: OLPTakePhotoType
) : OLPModel
