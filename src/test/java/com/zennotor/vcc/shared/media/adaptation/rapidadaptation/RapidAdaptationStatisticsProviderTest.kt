/*
 * The rapid-adaptation report of a call: RapidAdaptationStatisticsProvider keeps a pushed
 * histogram only while the client configuration enables sending logs, and sendStatistics zips the
 * report (qualityReport.json) and hands it to the log service.
 */
package com.zennotor.vcc.shared.media.adaptation.rapidadaptation

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.zennotor.util.Action0
import com.zennotor.vcc.android.rest.InteractionLogDto
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.communication.service.ILogService
import dagger.Lazy
import java.io.ByteArrayInputStream
import java.io.File
import java.lang.reflect.Proxy
import java.nio.file.Files
import java.util.zip.ZipInputStream
import org.junit.Assert.assertEquals
import org.junit.Test

class RapidAdaptationStatisticsProviderTest {

    private fun histogramsSent(sendingLogsEnabled: Boolean): Int {
        val configuration = Proxy.newProxyInstance(
            IClientApplicationConfigurationProvider::class.java.classLoader,
            arrayOf(IClientApplicationConfigurationProvider::class.java)
        ) { _, method, _ -> if (method.name == "isSendingLogsEnabled") sendingLogsEnabled else null } as IClientApplicationConfigurationProvider
        val sent = ArrayList<InteractionLogDto>()
        val logService = Proxy.newProxyInstance(ILogService::class.java.classLoader, arrayOf(ILogService::class.java)) { _, _, args ->
            sent.add(args[0] as InteractionLogDto)
            (args[1] as Action0).call()
            null
        } as ILogService
        val dir: File = Files.createTempDirectory("rapidstats").toFile()
        val provider = RapidAdaptationStatisticsProvider(Lazy { dir }, logService, Lazy { Gson() }, configuration)

        provider.pushHistogram(Histogram(1L, 25L, 24L, 300L, 500L, 24L))
        provider.sendStatistics().test().assertValue(true)

        assertEquals(1, sent.size)
        val zip = ZipInputStream(ByteArrayInputStream(sent[0].logData))
        assertEquals("qualityReport.json", zip.nextEntry!!.name)
        val report = JsonParser.parseString(String(zip.readBytes())).asJsonObject
        dir.deleteRecursively()
        return report.getAsJsonObject("AdaptationStatistics").getAsJsonArray("histograms").size()
    }

    @Test
    fun aHistogramReachesTheReportOnlyWhileSendingLogsIsEnabled() {
        assertEquals(1, histogramsSent(true))
        assertEquals(0, histogramsSent(false))
    }
}
