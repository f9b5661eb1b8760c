/*
 * The object form of the operation-analytics helpers that SettingsAndConfigurationFragment calls:
 * trackOperationFields sends the id's page with its fields, as the extension of the same name does.
 */
package unnamed

object ProtonAnalytics {
    fun trackOperationFields(id: OperationAnalyticsID, vararg pairs: Pair<String, String>) =
        id.trackOperationFields(*pairs)
}
