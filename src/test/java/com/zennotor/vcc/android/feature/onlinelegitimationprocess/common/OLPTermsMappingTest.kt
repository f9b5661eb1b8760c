/*
 * The online legitimation's terms and camera states as the OLP mappers build them: the
 * consultant's terms become conditions (blank ones dropped, none when the terms are disabled), the
 * accept button waits for every obligatory condition, only the face photo uses the front camera,
 * and a hint is grouped by its text key.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common

import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPCameraModel
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPTakePhotoType
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.OLPViewState
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.local.mappings.LocalModelToLocalViewStateMapper
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.common.remote.mappings.mapToLocal
import com.zennotor.vcc.android.feature.onlinelegitimationprocess.OnlineLegitimationStepTypeGroup
import com.zennotor.vcc.android.rest.HintDto
import com.zennotor.vcc.android.rest.ShowTermsDto
import com.zennotor.vcc.shared.configuration.ApplicationTextResourcesKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class OLPTermsMappingTest {

    private val mapper = LocalModelToLocalViewStateMapper()

    private fun terms(vararg terms: Pair<String, Boolean>, disabled: Boolean = false) = ShowTermsDto().apply {
        setTerms(hashMapOf(*terms))
        setTermsDisabled(disabled)
        setReasonOfRejection("reason")
    }

    @Test
    fun theAcceptButtonWaitsWhileAnObligatoryTermIsUnchecked() {
        val model = terms("Data" to true, "News" to false, " " to true).mapToLocal()

        val state = mapper.mapModelToViewState(model) as OLPViewState.OLPTermsAndConditionsViewState

        assertEquals(mapOf("Data" to true, "News" to false), state.conditions.associate { it.content to it.obligatory })
        assertEquals("reason", model.rejectionReason)
        assertFalse(state.acceptButtonEnabled)
    }

    @Test
    fun onlyOptionalTermsLeaveTheAcceptButtonEnabled() {
        val state = mapper.mapModelToViewState(terms("News" to false).mapToLocal()) as OLPViewState.OLPTermsAndConditionsViewState

        assertTrue(state.acceptButtonEnabled)
    }

    @Test
    fun disabledTermsGiveNoConditions() {
        assertTrue(terms("Data" to true, disabled = true).mapToLocal().termsAndConditions.isEmpty())
    }

    @Test
    fun onlyTheFacePhotoUsesTheFrontCamera() {
        val face = mapper.mapModelToViewState(OLPCameraModel(OLPTakePhotoType.OLP_TAKE_PHOTO_FACE)) as OLPViewState.OLPCameraViewState
        val back = mapper.mapModelToViewState(OLPCameraModel(OLPTakePhotoType.OLP_TAKE_PHOTO_DOCUMENT_BACK)) as OLPViewState.OLPCameraViewState

        assertTrue(face.usingFrontCamera)
        assertFalse(back.usingFrontCamera)
    }

    @Test
    fun aPhotoHintGroupsAsTakenPhotosAndAnyOtherKeyAsOther() {
        val face = HintDto().apply {
            setShowHint(true)
            setDisplayedHintTextKey(ApplicationTextResourcesKey.OnlineLegitimationHintOnTakingFacePhoto.value)
        }.mapToLocal()
        val other = HintDto().apply { setDisplayedHintTextKey("SomethingElse") }.mapToLocal()

        assertTrue(face.showHint)
        assertEquals(ApplicationTextResourcesKey.OnlineLegitimationHintOnTakingFacePhoto.value, face.textResourceKey)
        assertEquals(OnlineLegitimationStepTypeGroup.TakenPhotos, face.hintStepGroup)
        assertEquals(OnlineLegitimationStepTypeGroup.Other, other.hintStepGroup)
    }
}
