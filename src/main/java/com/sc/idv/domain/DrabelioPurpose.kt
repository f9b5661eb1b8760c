/*
 * Why an identity verification is started (DrabelioLaunch.Drabelio.purpose). Its text for the
 * server (purpose of the initialize mutation) is named nowhere in the tree, so it stays unset:
 * reading it (DrabelioIDVerification.handleFormRequest) stops there.
 */
package com.sc.idv.domain

enum class DrabelioPurpose {
    ONBOARDING;

    lateinit var purpose: String
}
