/*
 * Declares a BaseGraphQLRetryAPI implementation that is built from a NetworkServiceClient.
 */
package app.cards.repository

import app.network2.NetworkServiceClient
import cards.CvvOtpRetry

class CvvOtpRetryRepository(
    cvvOTPRetryAPI: NetworkServiceClient
) : CvvOtpRetry
