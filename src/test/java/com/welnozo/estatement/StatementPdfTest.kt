/*
 * Download and open a statement PDF as eStatementModule gives the download manager: the PDF's
 * Base64 answer is saved in the app's Downloads folder and opened in a PDF viewer through the
 * manifest's FileProvider. The fetch through LatestStatementViewModel is StatementScreenTest's; the
 * system download's receiver waits on hidden strings 5042/5044. Standing apart: the configuration, the
 * session store (their app forms stop at hidden strings in tests, see StatementInitializerTest) and
 * the translations (the country they need comes from the configuration).
 */
package com.welnozo.estatement

import android.app.Application
import android.content.Intent
import android.os.Environment
import app.i18n.Translator
import app.localization.AppConfig2
import app.session3.SessionStore
import com.sc.core_starter.startManifestKoin
import com.sc.feature_melvavo.stub
import com.welnozo.estatement.ui.profile.estatement.StatementDownloadManager
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import sdk.LanguageHolder

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StatementPdfTest {

    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        LanguageHolder.context = null
        stopKoin()
    }

    @Test
    fun theSavedPdfOpensInAViewerThroughTheFileProvider() {
        val koin = startManifestKoin(app, module {
            single<AppConfig2> { stub() }
            single<SessionStore> { stub() }
            single<Translator> { stub() }
        })
        LanguageHolder.context = app
        val manager = koin.get<StatementDownloadManager>()
        val saved = File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "statement-2024-01.pdf")

        manager.saveBase64ToFile("JVBERi0xLjQK", "statement-2024-01.pdf")
        repeat(200) { if (!saved.exists() || saved.length() == 0L) Thread.sleep(50) }
        manager.openPdf(saved.absolutePath)

        assertEquals("%PDF-1.4\n", saved.readText())
        val viewer = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, viewer.action)
        assertEquals("application/pdf", viewer.type)
        assertEquals("content://com.sc.fileprovider/external_files/Download/statement-2024-01.pdf", viewer.data.toString())
    }
}
