/*
 * Identity verification as onboarding starts it (OnBoardingViewModelStartDrabelioVerification):
 * the SDK config in IdvSdkHolder and idvSDKModule loaded into BindingDIContainer (the steps of
 * IDVerificationInitializer, whose GraphQL module is not in the build, so the remote service it
 * would register is bound here and never called), the handler taken from the registry and the
 * Drabelio form request sent. The stand-in SDK has no device meta, so no scan can be made and the
 * caller gets an ExceptionState.
 */
package com.sc.idv

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.idv.response.EnquiryResponse
import app.idv.response.InitializeResponse
import app.network6.Resource
import app.remote4.RemoteRequestService
import com.sc.binding.di.BindingDIContainer
import com.sc.idv.di.idvSDKModule
import com.sc.idv.domain.DrabelioDocType
import com.sc.idv.domain.DrabelioPurpose
import crypto.StringLookup
import idv.core.DrabelioLaunch
import idv.core.ExceptionState
import idv.core.IdvConfig
import idv.sdk.IdvSdkHandler
import idv.sdk.IdvSdkHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DrabelioIDVerificationTest {

    private lateinit var handler: IdvSdkHandler

    @Before
    fun startAsOnboardingDoes() {
        IdvSdkHolder.instance = IdvConfig()
        BindingDIContainer.instances[Pair(RemoteRequestService::class, null)] = object : RemoteRequestService {
            override suspend fun sendRequest(
                agreementId: String, PropType: String, mobileNumber: String, mobileOTP: String, requestType: String
            ): Resource<InitializeResponse> = Resource.Error(IllegalStateException("not called"))

            override suspend fun sendOptionalRequest(
                encryptedToken: String, mobileOTP: String?, mobileNumber: String?, agreementId: String?, requestType: String?
            ): Resource<EnquiryResponse> = Resource.Error(IllegalStateException("not called"))
        }
        BindingDIContainer.loadModule(idvSDKModule)
        handler = BindingDIContainer.instances[Pair(IdvSdkHandler::class, null)] as IdvSdkHandler
    }

    private fun formRequest(uwxReference: String?) = runBlocking {
        handler.handleFormRequest(
            DrabelioLaunch.Drabelio(
                RuntimeEnvironment.getApplication(),
                DrabelioDocType.NEW_ID_DOC_TYPE,
                uwxReference,
                "signature",
                DrabelioPurpose.ONBOARDING
            )
        )
    }

    @Test
    fun theStandInSdkCannotScanSoOnboardingGetsTheFailure() {
        val state = formRequest("uwx-1")
        assertTrue(state is ExceptionState)
        assertEquals(StringLookup.lookup(35412), (state as ExceptionState).exception.detail)
    }

    @Test
    fun onboardingWithoutAReferenceFailsBeforeTheSdkIsAsked() {
        val state = formRequest(null)
        assertTrue(state is ExceptionState)
        assertEquals(StringLookup.lookup(35407), (state as ExceptionState).exception.detail)
    }
}
