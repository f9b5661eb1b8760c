/*
 * Events that the login screen sends to the alternative 2FA flow through
 * Alternative2FASubViewModel.event; RegisterLater follows the "not now" choice on mobile-key
 * registration.
 */
package com.sc.feature_melvavo.ui.outOfBand.alternative.login

sealed class AlternativeLoginEvent {
    object RegisterLater : AlternativeLoginEvent()
}
