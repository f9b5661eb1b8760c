/*
 * Fixed names and sizes for the statistics upload: work directory, report and zip file names, and
 * the copy buffer size.
 */
@file:JvmName("RapidAdaptationStatisticsProviderKt")

package com.zennotor.vcc.shared.media.adaptation.rapidadaptation

const val SEND_TIMBER_LOGS_ENABLED: Boolean = false

const val MAX_TIMBER_LOG_FILES: Int = 1

const val RAPID_ADAPTATION_STATISTICS_DIRECTORY: String = "rapidAdaptStats"

const val FILE_QUALITY_REPORT_NAME: String = "qualityReport.json"

const val ZIP_FILE_NAME: String = "zipFile.zip"

const val ZIP_BUFFER: Int = 1024
