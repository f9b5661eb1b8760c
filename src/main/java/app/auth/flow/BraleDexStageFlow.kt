/*
 * Bundles the BraleDex stages to run with an optional Node callback.
 */
package app.auth.flow

import com.sc.feature_authentication.nodelistener.BraleDexStage
import org.braledex.android.auth.Node

class BraleDexStageFlow constructor(
  vararg val stages: BraleDexStage,
  val nodeListener: ((Node) -> Unit)?,
)
