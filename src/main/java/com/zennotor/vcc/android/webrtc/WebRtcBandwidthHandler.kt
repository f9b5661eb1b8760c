/*
 * Rewrites an SDP string to cap media bandwidth: setApplicationSpecificBandwidth strips every
 * existing b=AS and b=TIAS line, then inserts b=AS lines after the audio and video mid lines. SDP
 * lines are handled throughout as CRLF-separated text.
 */
package com.zennotor.vcc.android.webrtc

import timber.log.Timber

/**
 * Class responsible for limiting of audio and video bandwidth used in WebRTC communication.
 */
class WebRtcBandwidthHandler {

	/**
	 * Each regex removes a whole line starting with b=AS or b=TIAS, in any letter case, up to and
	 * including its CRLF; a last such line with no trailing CRLF stays in place.
	 */
	private fun cleanBAsBTiasLines(sdp: String): String {
		var modifiedSdp = sdp
		modifiedSdp = modifiedSdp.replace("b=AS([^\r\n]+\r\n)".toRegex(RegexOption.IGNORE_CASE), "")
		modifiedSdp = modifiedSdp.replace("b=TIAS([^\r\n]+\r\n)".toRegex(RegexOption.IGNORE_CASE), "")
		return modifiedSdp
	}

	/**
	 * Returns the first index from fromLine onward whose line starts with prefix (case-sensitive)
	 * and contains substring (ignoring case), or -1 if there is none; a null substring always
	 * gives -1.
	 */
	private fun findLineInArray(lines: List<String>, prefix: String, substring: String?, fromLine: Int = 0): Int {
		val linesLength = lines.size
		if (fromLine <= linesLength) {
			for (i in fromLine until linesLength) {
				val line = lines[i]
				if (line.startsWith(prefix, false)) {
					if (substring != null && line.contains(substring, true)) {
						return i
					}
				}
			}
		}
		return -1
	}

	/**
	 * Values are b=AS kilobits per second; for example, mapOf("video" to 500) turns every
	 * "a=mid:video\r\n" into "a=mid:video\r\nb=AS:500\r\n". Sections with any other mid value get
	 * no line.
	 */
	private fun setBAs(sdp: String, bandwidth: Map<String, Int>): String {
		var modifiedSdp = sdp
		Timber.d("WebRTC adding b=AS: line to sdp")
		if (bandwidth.containsKey("audio")) {
			val intValue: Int = bandwidth["audio"]!!
			modifiedSdp = modifiedSdp.replace(
				"a=mid:audio\r\n", "a=mid:audio\r\nb=AS:$intValue\r\n",
				false
			)
		}
		return if (bandwidth.containsKey("video")) {
			val intValue: Int = bandwidth["video"]!!
			modifiedSdp.replace("a=mid:video\r\n", "a=mid:video\r\nb=AS:$intValue\r\n", false)
		} else modifiedSdp
	}

	/**
	 * Appends b=TIAS in bits per second after the first opus and the first VP8 rtpmap lines; for
	 * example, an audio value of 64 gives b=TIAS:64000. A missing codec or map key leaves that
	 * media untouched.
	 */
	private fun setBTias(sdp: String, bandwidth: Map<String, Long>): String {
		val modifiedSdp: MutableList<String> = sdp.split("\r\n").toMutableList()
		val opusLineInd = findLineInArray(modifiedSdp, "a=rtpmap", "opus/48000")
		val vp8LineInd = findLineInArray(modifiedSdp, "a=rtpmap", "VP8/90000")
		Timber.d("WebRTC adding b=TIAS: line to sdp. Audio detected? " + (opusLineInd > -1) + " Video detected? " + (vp8LineInd > -1))
		if (opusLineInd > -1 && bandwidth.containsKey("audio")) {
			val audioBandwidth = bandwidth["audio"]!! * 1000
			modifiedSdp[opusLineInd] +=
				"\r\nb=TIAS:$audioBandwidth"
		}
		if (vp8LineInd > -1 && bandwidth.containsKey("video")) {
			val videoBandwidth = bandwidth["video"]!! * 1000
			modifiedSdp[vp8LineInd] +=
				"\r\nb=TIAS:$videoBandwidth"
		}
		return modifiedSdp.joinToString(separator = "\r\n")
	}

	// usage example:
	// val result = setApplicationSpecificBandwidth(sdp, mapOf("video" to 500, "audio" to 500))
	fun setApplicationSpecificBandwidth(sdp: String, bandwidth: Map<String, Int>): String {
		var modifiedSdp = sdp
		// Cleaning first keeps earlier limits from remaining next to the newly added b=AS lines.
		modifiedSdp = cleanBAsBTiasLines(modifiedSdp)
		modifiedSdp = setBAs(modifiedSdp, bandwidth)
		return modifiedSdp
	}

}
