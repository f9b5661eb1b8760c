/*
 * Tells whether the network layer already answers an error itself: the codes in
 * ErrorCodes.gqlStatusCodes are the ones HttpErrorManagerImpl turns into its own full-screen host
 * or dialog, so a screen shows nothing more for them.
 */
package errorhandling

import app.network.response.ErrorCodes
import com.sc.core_network.exception.CSLException

fun isHandledByNetworkLayer(exception: CSLException): Boolean = exception.code in ErrorCodes.gqlStatusCodes
