/*
 * The message shown where a fetch failed and no other text is given: the common unable-to-process
 * error.
 */
package localization

import androidx.compose.runtime.Composable
import app.localization.CommonStrings

@Composable
fun defaultErrorMessage(): String = CommonStrings.CommonErrors.unableToProcess()
