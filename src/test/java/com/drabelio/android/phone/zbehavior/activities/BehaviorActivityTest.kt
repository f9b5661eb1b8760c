/*
 * Behaviour captcha, started as the identity SDK's bio framework starts it: the host creates the
 * service manager, registers the hot-reload view service and the upload service, and starts
 * BehaviorActivity (manifest) with its app description. The captcha fragments the config names are
 * not in the tree, so the user sees the system-error alert and the host gets Z2000; a failed upload
 * (network, 3001) in the captcha's base fragment offers retry or exit, and exit answers Z2003.
 */
package com.drabelio.android.phone.zbehavior.activities

import android.app.AlertDialog
import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import com.alipay.mobile.security.bio.service.BioAppDescription
import com.alipay.mobile.security.bio.service.BioServiceManager
import com.alipay.mobile.security.bio.service.BioUploadResult
import com.alipay.mobile.security.bio.service.BioUploadService
import com.alipay.mobile.security.bio.workspace.BioFragmentContainer
import com.alipay.mobile.security.bio.workspace.BioFragmentResponse
import com.ap.drabelio.hot.reload.ViewLoadService
import drabelio.bio.ui.BioAuthFragment
import drabelio.bio.ui.UploadResultCallback
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BehaviorActivityTest {

    private lateinit var captcha: BehaviorActivity

    @Before
    fun startAsTheBioFrameworkDoes() {
        val manager = BioServiceManager.createInstance(RuntimeEnvironment.getApplication())
        manager.putBioService(ViewLoadService::class.java.name, ViewLoadService::class.java)
        manager.putBioService(BioUploadService::class.java.name, BioUploadService::class.java)
        val description = BioAppDescription().apply {
            cfg = """{"inputMode":1,"modules":[{"coll":{"captchaType":"swipe"}}]}"""
            bistoken = "bis-1"
        }
        val intent = Intent(RuntimeEnvironment.getApplication(), BehaviorActivity::class.java)
            .putExtra(BioFragmentContainer.EXTRA_APP_DESCRIPTION, description)
        captcha = Robolectric.buildActivity(BehaviorActivity::class.java, intent).setup().get()
    }

    private fun press(button: Int) {
        (ShadowAlertDialog.getLatestAlertDialog() as AlertDialog).getButton(button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun response(): BioFragmentResponse {
        assertTrue(captcha.isFinishing)
        return shadowOf(captcha).resultIntent.getSerializableExtra(BioFragmentContainer.EXTRA_RESPONSE) as BioFragmentResponse
    }

    @Test
    fun captchaNotPackagedShowsSystemErrorAndAnswersZ2000() {
        assertEquals("System error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        press(DialogInterface.BUTTON_POSITIVE)
        val response = response()
        assertEquals(205, response.errorCode)
        assertEquals("Z2000", response.subCode)
        assertEquals("bis-1", response.token)
    }

    @Test
    fun failedUploadOffersRetryAndExitAnswersZ2003() {
        val fragment = BioAuthFragment().apply { arguments = captcha.mArgs }
        captcha.supportFragmentManager.beginTransaction().add(android.R.id.primary, fragment).commitNow()
        UploadResultCallback(fragment).onResponse(BioUploadResult().apply { productRetCode = 3001 })
        assertEquals("Network error", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        press(DialogInterface.BUTTON_NEGATIVE)
        val response = response()
        assertEquals(207, response.errorCode)
        assertEquals("Z2003", response.subCode)
    }
}
