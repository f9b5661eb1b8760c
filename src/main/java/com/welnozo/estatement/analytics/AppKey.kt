/*
 * Lists analytics keys, where each constant carries the string value that is sent for it.
 */
package com.welnozo.estatement.analytics

enum class AppKey(val value: String) {
    EStatementDownload("eStatementDownload"),
    LatestStatements("latestStatements"),
    PastStatements("pastStatements"),
    SpecificAccountPastEstatementsScreen("specificAccountPastEstatementsScreen")
}
