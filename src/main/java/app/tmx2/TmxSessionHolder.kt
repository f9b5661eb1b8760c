/*
 * Exposes one replaceable handler for the whole process through a companion object and forwards
 * profiling start and session-id lookup to it.
 */
package app.tmx2

/**
 * Holds the active TMX session handler, the mock one by default.
 */
class TmxSessionHolder {

    companion object {

        var handler: TmxSessionHandler = MockTmxSessionHandler

        fun startProfiling(): Boolean = handler.startProfiling(null)

        suspend fun getSessionId(): String? = handler.getSessionId()

        // The input fields' reports (TMXProtonInputUnderlined), on the handler's keyboard-target
        // hooks as TMXRiskAssessor implements them.
        fun registerField(label: String, sensitive: Boolean) = handler.setFlag(label, sensitive)

        fun onTextChanged(label: String, oldValue: String, newValue: String) =
            handler.updateAttribute(label, oldValue, newValue)

        fun onFocus(label: String, value: String) = handler.setCustomAttribute(label, value)

        fun onBlur(label: String, value: String) = handler.recordEvent(label, value)
    }
}
