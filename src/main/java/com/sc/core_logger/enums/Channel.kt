/*
 * Analytics services that logged events and exceptions are forwarded to.
 */
package com.sc.core_logger.enums

enum class Channel {
    Firebase,
    AppsFlyer
}
