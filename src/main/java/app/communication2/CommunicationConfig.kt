/*
 * Picks which communication types to show from two remote results, choosing the branch by whether
 * an error message is exactly "Reconnect" or "Hide".
 */
package app.communication2

import com.sc.core_config.domain.entities.ZalroViaProperties
import com.sc.core_config.domain.entities.URL
import com.sc.core_model.entities.CommunicationTypeEntity
import com.sc.core_model.entities.CommunicationTypeEnum
import com.sc.core_model.entities.setMyRMTypeStyle
import app.network.response.ApiResult
import app.network.response.exceptionOrNull

class CommunicationConfig(val configUrls: URL, val zalroViaProperties: ZalroViaProperties) {

  companion object {
    internal fun resolveCommunicationTypes(
      feedbackSystemResource: ApiResult<*>?,
      entitlementsSystemResource: ApiResult<*>?,
      communicationTypes: List<CommunicationTypeEntity>
    ): List<CommunicationTypeEntity> {
      // A null resource gives a null message, and a null message never matches either word.
      val isClientSDKError = feedbackSystemResource?.exceptionOrNull()?.message.isReconnect
      val isEntitlementsSystemError = entitlementsSystemResource?.exceptionOrNull()?.message.isReconnect
      // A "Hide" error removes the MY_RM entries; otherwise they get style 1
      return when {
        // Reconnect on either source wins over Hide. For example, Reconnect from entitlements with
        // Hide from feedback still keeps MY_RM entries at style 1.
        isClientSDKError || isEntitlementsSystemError -> communicationTypes.setMyRMTypeStyle(1)
        feedbackSystemResource?.exceptionOrNull()?.message.isHide ->
          communicationTypes.filter { it.type != CommunicationTypeEnum.MY_RM }
        else -> communicationTypes.setMyRMTypeStyle(1)
      }
    }

    /**
     * Matching is exact and case-sensitive, so "hide" or "Hide " falls through to the else branch.
     */
    private val String?.isHide
      get() = this.equals("Hide", ignoreCase = false)

    private val String?.isReconnect
      get() = this.equals("Reconnect", ignoreCase = false)
  }

}
