/*
 * Deeplink to the e-statements screen (no parameters).
 */
package deeplink

import app.deeplink.Deeplink
import com.welnozo.estatement.R

object EStatementsDeeplink : Deeplink(R.string.deeplink_e_statements)
