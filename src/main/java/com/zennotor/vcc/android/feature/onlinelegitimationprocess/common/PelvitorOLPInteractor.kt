/*
 * Wraps the terms and client-operation services so Kotlin lambdas can be passed where they expect
 * Action0 and Action1 callbacks. It also holds constants for naming, sizing and compressing
 * legitimation images, plus an event delay.
 */
package com.zennotor.vcc.android.feature.onlinelegitimationprocess.common

import com.zennotor.util.Action0
import com.zennotor.util.Action1
import com.zennotor.vcc.android.rest.AbortOlpMoneyTransferAgreementDTO
import com.zennotor.vcc.android.rest.TermsResponseListDto
import com.zennotor.vcc.shared.communication.service.IClientOperationService
import com.zennotor.vcc.shared.communication.service.ITermsService

/**
 * A null lambda stays null through ?.let, so the service receives a null callback rather than a
 * no-op. Each non-null lambda is wrapped in a new Action that simply invokes it.
 */
private fun ITermsService.acceptTerms(termsResponseDto: TermsResponseListDto?, onSuccess: (() -> Unit)?, onFailure: ((Exception) -> Unit)?) =
    acceptTerms(termsResponseDto, onSuccess?.let { Action0 { it() } }, onFailure?.let { failure -> Action1<Exception> { failure(it) } })

private fun IClientOperationService.receiveClientAgreementToAbortOlpProcessWithMoneyTransfer(abortOlpMoneyTransferAgreementDTO: AbortOlpMoneyTransferAgreementDTO?, onSuccess: (() -> Unit)?, onError: ((Exception) -> Unit)?) =
    receiveClientAgreementToAbortOlpProcessWithMoneyTransfer(abortOlpMoneyTransferAgreementDTO, onSuccess?.let { Action0 { it() } }, onError?.let { error -> Action1<Exception> { error(it) } })

private const val ONLINE_LEGITIMATION_IMAGE_PREFIX = "online_legitimation_"

private const val ONLINE_LEGITIMATION_IMAGE_EXTENSION = ".jpg"

/**
 * With the height below, the output size is 1920×1440, which is a 4:3 ratio.
 */
private const val ONLINE_LEGITIMATION_IMAGE_OUTPUT_WIDTH = 1920

private const val ONLINE_LEGITIMATION_IMAGE_OUTPUT_HEIGHT = 1440

private const val ONLINE_LEGITIMATION_IMAGE_OUTPUT_QUALITY = 90

private const val INCOMPATIBLE_EVENT_DELAY = 2000L
