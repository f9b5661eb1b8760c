/*
 * Collects the latest media quality metrics and adaptation histograms and uploads them as a zipped
 * JSON report through the log service. Push methods either replace the one held snapshot for a
 * metric kind or add a histogram to the adaptation statistics, but only while the client
 * configuration enables sending logs. sendStatistics serializes every snapshot into one JSON
 * object. prepareLogInfo writes that JSON to a work directory under the files directory, zips it
 * and deletes the directory, and sendMediaStatsInfo hands the zip bytes to the log service and
 * turns its callbacks into a Single. No disk or network work starts until the returned Single is
 * subscribed.
 */
package com.zennotor.vcc.shared.media.adaptation.rapidadaptation

import dagger.Lazy
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.functions.Function
import timber.log.Timber
import com.zennotor.vcc.android.rest.InteractionLogDto
import com.zennotor.vcc.business.configuration.IClientApplicationConfigurationProvider
import com.zennotor.vcc.shared.communication.service.ILogService
import com.zennotor.util.Action0
import com.zennotor.util.Action1
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.FileWriter
import java.io.Writer
import java.util.concurrent.Callable
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * A single shared instance holds the snapshots, so every caller pushes into and sends the same
 * state; the Lazy dependencies resolve the files directory and Gson only when first used.
 */
@Singleton
class RapidAdaptationStatisticsProvider @Inject constructor(@param:Named("file_dir") private val filesDir: Lazy<File>, private val logService: ILogService, @param:Named("gson_pretty") private val gson: Lazy<Gson>, private val clientApplicationConfigurationProvider: IClientApplicationConfigurationProvider) : IRapidAdaptationStatistics
{
    // Only this holder accumulates, through pushHistogram; the holders below are replaced whole by
    // their push methods.
    private var adaptationStatistics: AdaptationStatistics
    private var videoQualityMetrics: VideoQualityMetrics
    private var audioQualityMetrics: AudioQualityMetrics
    private var transportQualityMetrics: TransportQualityMetrics
    private var performanceMetrics: PerformanceMetrics
    private var webRtcReceiverMetrics: PelvitorWebRtcReceiverMetrics
    private var webRtcSenderMetrics: PelvitorWebRtcSenderMetrics

    // Resolved once on first use, e.g. a files directory at /x gives /x/rapidAdaptStats; the
    // directory itself is created and removed on each upload in prepareLogInfo.
    private val rapidAdaptationStatisticsDirectoryPath: String by lazy{
        filesDir.get().absolutePath + File.separator + RAPID_ADAPTATION_STATISTICS_DIRECTORY
    }

    // Default objects let every section be serialized even if nothing is pushed before
    // sendStatistics.
    init
    {
        videoQualityMetrics = VideoQualityMetrics()
        audioQualityMetrics = AudioQualityMetrics()
        transportQualityMetrics = TransportQualityMetrics()
        performanceMetrics = PerformanceMetrics()
        adaptationStatistics = AdaptationStatistics()
        webRtcReceiverMetrics = PelvitorWebRtcReceiverMetrics()
        webRtcSenderMetrics = PelvitorWebRtcSenderMetrics()
    }

    // Returns null instead of throwing, so one section that fails to serialize does not abort the
    // report; Gson's JsonObject.add then stores it as a JSON null under its key.
    private fun getJson(src: Any): JsonElement?
    {
        try
        {
            return gson.get().toJsonTree(src)
        }
        catch (e: Exception)
        {
            Timber.e("Adaptation statistics json parsing problem:" + e)
        }
        return null
    }

    override fun pushHistogram(entry: Histogram)
    {
        // While sending logs is disabled the entry is dropped; the same check guards every push
        // method below.
        if (!isSendingLogsEnabled())
        {
            return
        }

        adaptationStatistics.pushHistogram(entry)
    }

    override fun pushVideoQualityMetrics(videoQualityMetrics: VideoQualityMetrics)
    {
        if (!isSendingLogsEnabled())
        {
            return
        }

        // Keeps only the newest snapshot: earlier pushes are discarded, not aggregated.
        this.videoQualityMetrics = videoQualityMetrics
    }

    override fun pushAudioQualityMetrics(audioQualityMetrics: AudioQualityMetrics)
    {
        if (!isSendingLogsEnabled())
        {
            return
        }

        this.audioQualityMetrics = audioQualityMetrics
    }

    override fun pushTransportQualityMetrics(transportQualityMetrics: TransportQualityMetrics)
    {
        if (!isSendingLogsEnabled())
        {
            return
        }

        this.transportQualityMetrics = transportQualityMetrics
    }

    override fun pushPerformanceMetrics(performanceMetrics: PerformanceMetrics)
    {
        if (!isSendingLogsEnabled())
        {
            return
        }

        this.performanceMetrics = performanceMetrics
    }

    override fun pushWebrtcReceiverMetrics(webRtcReceiverMetrics: WebRtcReceiverMetrics)
    {
        if (!isSendingLogsEnabled())
        {
            return
        }

        // Any other WebRtcReceiverMetrics implementation throws a ClassCastException here, because
        // the field holds only the Pelvitor type.
        this.webRtcReceiverMetrics = webRtcReceiverMetrics as PelvitorWebRtcReceiverMetrics
    }

    override fun pushWebrtcSenderMetrics(webRtcSenderMetrics: WebRtcSenderMetrics)
    {
        if (!isSendingLogsEnabled())
        {
            return
        }

        // The same cast rule applies here: only PelvitorWebRtcSenderMetrics is accepted.
        this.webRtcSenderMetrics = webRtcSenderMetrics as PelvitorWebRtcSenderMetrics
    }

    // This method does not check the logs flag, so if pushes were dropped it sends the defaults or
    // older snapshots.
    override fun sendStatistics(): Single<Boolean>
    {
        Timber.d("Sending connection statistics")
        var mediaStatsInfoJson = ""
        try
        {
            // These section keys set the top-level layout of the report.
            val json = JsonObject()
            val vqMetricsjson = getJson(videoQualityMetrics)
            val aqMetricsjson = getJson(audioQualityMetrics)
            val tqMetricsjson = getJson(transportQualityMetrics)
            val perfMetricsjson = getJson(performanceMetrics)
            val adaptStatjson = getJson(adaptationStatistics)
            val wrrMetricsjson = getJson(webRtcReceiverMetrics)
            val wrsMetricsjson = getJson(webRtcSenderMetrics)

            json.add("VideoQualityMetrics", vqMetricsjson)
            json.add("AudioQualityMetrics", aqMetricsjson)
            json.add("TransportQualityMetrics", tqMetricsjson)
            json.add("PerformanceMetrics", perfMetricsjson)
            json.add("AdaptationStatistics", adaptStatjson)
            json.add("WebRtcReceiverMetrics", wrrMetricsjson)
            json.add("WebRtcSenderMetrics", wrsMetricsjson)

            // If building or serializing throws, mediaStatsInfoJson stays empty, and an empty
            // report is still zipped and sent.
            mediaStatsInfoJson = gson.get().toJson(json)
        }
        catch (e: Exception)
        {
            Timber.e(e, "Adaptation statistics json parsing problem")
        }

        return sendMediaStatsInfo(mediaStatsInfoJson)
    }

    private fun isSendingLogsEnabled(): Boolean
    {
        return clientApplicationConfigurationProvider.isSendingLogsEnabled()
    }

    // fromCallable defers the file work to subscription time and runs it again on each
    // subscription, on the subscribing thread. Any failure while writing or zipping is logged and
    // produces an InteractionLogDto without log data rather than an error.
    private fun prepareLogInfo(gsonString: String): Single<InteractionLogDto>
    {

        return Single.fromCallable(object : Callable<InteractionLogDto>
        {
            @Throws(Exception::class)
            override fun call(): InteractionLogDto
            {
                val directory = File(rapidAdaptationStatisticsDirectoryPath)
                var zipFileData: ByteArray? = null
                try
                {
                    // The report and the zip both live in this directory, so deleteRecursively at
                    // the end removes both.
                    directory.mkdirs()

                    val file: File = File(rapidAdaptationStatisticsDirectoryPath, ZIP_FILE_NAME)
                    val fos = FileOutputStream(file)
                    val zipOut = ZipOutputStream(BufferedOutputStream(fos))
                    val data = ByteArray(ZIP_BUFFER)

                    val jsonGson = File(directory, FILE_QUALITY_REPORT_NAME)

                    // Append mode adds to any qualityReport.json already present; after a
                    // successful run the directory is deleted, so the file normally starts empty.
                    val fileWriterJson: Writer = FileWriter(jsonGson, true)
                    fileWriterJson.append(gsonString)
                    fileWriterJson.flush()
                    fileWriterJson.close()

                    // Extra files are zipped after the report under their bare names, and a
                    // repeated name makes putNextEntry throw into the catch below.
                    val timberLogFiles = lastTimberLogs()
                    val filesToZip = arrayListOf(jsonGson)
                    if (timberLogFiles != null)
                    {
                        filesToZip.addAll(timberLogFiles)
                    }

                    for(fileToZip in filesToZip)
                    {
                        val fi = FileInputStream(fileToZip)
                        val origin = BufferedInputStream(fi, data.size)

                        val entry = ZipEntry(fileToZip.getName())
                        zipOut.putNextEntry(entry)

                        var read = 0
                        // read holds the number of bytes actually filled, at most ZIP_BUFFER, or
                        // -1 at end of file, so only the filled part of the buffer is written.
                        while ((origin.read(data, 0, data.size).also { read = it }) != -1)
                        {
                            zipOut.write(data, 0, read)
                        }

                        origin.close()
                    }

                    // Closing writes the end of the archive and flushes the buffered stream, so
                    // readBytes must come after it to get a complete zip.
                    zipOut.close()
                    zipFileData = file.readBytes()
                    directory.deleteRecursively()
                }
                catch (e: Exception)
                {
                    Timber.e("Error zipping adaptation media stats log")
                }

                val interactionLogDto = InteractionLogDto()
                if (zipFileData != null)
                {
                    interactionLogDto.setLogData(zipFileData)
                }

                return interactionLogDto
            }
        })
    }

    private fun lastTimberLogs(): Array<out File>?
    {
        return arrayOf<File>()
    }

    // Starts the upload after the zip is prepared. The Single succeeds with true on the service's
    // success callback and fails with the service's exception, so it never emits false.
    private fun sendMediaStatsInfo(gsonString: String): Single<Boolean>
    {
        val logInfo = this.prepareLogInfo(gsonString)
        return logInfo.flatMap(object : Function<InteractionLogDto, Single<Boolean>>
        {
            override fun apply(interactionLogDto: InteractionLogDto): Single<Boolean>
            {
                return Single.create<Boolean>(object : SingleOnSubscribe<Boolean>
                {
                    override fun subscribe(emitter: SingleEmitter<Boolean>)
                    {
                        // Skips the upload if the subscriber has already disposed.
                        if (emitter.isDisposed())
                        {
                            return
                        }

                        logService.logInteraction(interactionLogDto, object : Action0
                            {
                                override fun call()
                                {
                                    Timber.d("Successfully sent media stats info to server")
                                    emitter.onSuccess(true)
                                }
                            }, object : Action1<Exception>
                            {
                                override fun call(e: Exception)
                                {
                                    Timber.e(e, "Couldn't send media stats info to server")
                                    emitter.onError(e)
                                }
                            })
                    }
                })
            }
        })
    }
}
