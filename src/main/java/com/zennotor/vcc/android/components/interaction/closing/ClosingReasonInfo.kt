/*
 * Turns an interaction closing event into a status code plus optional named parameters, and
 * classifies that status as an invitation, routing or session expiration reason. getPopupText
 * fills a caller-supplied template by replacing each <key> placeholder with its parameter value,
 * reformatting values as date-times only for invitation reasons. An event that cannot be parsed
 * falls back to Disconnected_Technical with a single ERROR parameter, so an instance always
 * carries a status.
 */
package com.zennotor.vcc.android.components.interaction.closing

import timber.log.Timber
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Locale
import com.zennotor.vcc.android.events.interaction.closing.InteractionClosingEvent
import com.zennotor.vcc.android.rest.InteractionStatusCode

class ClosingReasonInfo {
    /**
     * The status groups are built lazily on the first classification call and are checked with a
     * linear contains.
     */
    private val invitationStatus by lazy {
        arrayOf(
            InteractionStatusCode.InvitationCallBeforeReservedTime,
            InteractionStatusCode.InvitationCallAfterReservedTime,
            InteractionStatusCode.InvitationCallAlreadyEstablished,
            InteractionStatusCode.InvitationInvalidToken
        )
    }
    private val routingStatus by lazy {
        arrayOf(
            InteractionStatusCode.RoutingConsultantUnavailable
        )
    }
    private val sessionExpirationStatus by lazy {
        arrayOf(
            InteractionStatusCode.Disconnected_SessionExpiration
        )
    }
    var statusCode: InteractionStatusCode
    /**
     * Stays null when built from a bare status code, in which case getPopupText returns the
     * template untouched.
     */
    private var closingParameters: HashMap<String, Any>? = null

    constructor(statusCode: InteractionStatusCode) {
        this.statusCode = statusCode
    }

    constructor(closingEvent: InteractionClosingEvent) {
        // Any exception here falls to the technical-disconnect fallback, including a message code
        // that names no InteractionStatusCode constant, since valueOf throws
        // IllegalArgumentException.
        try {
            val statusCode: String = closingEvent.messageInfo.messageCode
            this.statusCode = InteractionStatusCode.valueOf(statusCode)
            this.closingParameters = closingEvent.messageInfo.parameters
        } catch (e: Exception) {
            this.statusCode = InteractionStatusCode.Disconnected_Technical
            this.closingParameters = hashMapOf(Pair("ERROR", "Disconnected_Technical"))
            Timber.e(e, "Status code parsing error")
        }
    }

    private fun getValueByStatus(value: Any): String {
        return if (this.isInvitationReason()) {
            reformatDateTime(value.toString())
        } else {
            value.toString()
        }
    }

    /**
     * If parsing or formatting throws, the error is logged and the raw value is returned, so the
     * popup still shows the parameter text.
     */
    private fun reformatDateTime(value: String): String {
        try {
            return TIME_FORMAT_OUTPUT.format(TIME_FORMAT_INPUT.parse(value))
        } catch (e: Exception) {
            Timber.e(e, "reformatDateTime error")
        }
        return value
    }

    /**
     * For template "Call before <time>" and parameters {time=V}, the result is "Call before V",
     * with V date-reformatted for invitation reasons. Matching is case-sensitive, and placeholders
     * with no parameter stay as written.
     */
    fun getPopupText(template: String): String {
        var result = template
        this.closingParameters?.let {
            for ((key, value) in it) {
                Timber.d("getPopupText template:$template, $key = $value, result:$result")
                var paramKey = "<$key>"
                result = result.replace(paramKey, getValueByStatus(value), false)
            }
        }
        Timber.d("getPopupText template:$template result:$result")
        return result
    }

    fun isInvitationReason(): Boolean {
        return invitationStatus.contains(statusCode)
    }

    fun isRoutingReason(): Boolean {
        return routingStatus.contains(statusCode)
    }

    fun isSessionExpirationReason(): Boolean {
        return sessionExpirationStatus.contains(statusCode)
    }

    override fun toString(): String {
        return "ClosingReasonInfo: status: $statusCode, closingParameters: $closingParameters"
    }

    companion object {
        // Reserved times come in the server's date format (the one BaseCoreModule's Gson reads);
        // the popup shows them in the device's short date and time.
        private val TIME_FORMAT_INPUT = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US)
        private val TIME_FORMAT_OUTPUT = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT)
    }
}
