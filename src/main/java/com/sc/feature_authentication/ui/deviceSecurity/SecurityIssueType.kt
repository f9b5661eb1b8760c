/*
 * Kinds of device security issue that a security check reports.
 */
package com.sc.feature_authentication.ui.deviceSecurity

enum class SecurityIssueType {
    UNTRUSTED_SCREENREADER,
}
