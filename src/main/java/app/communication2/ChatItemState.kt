/*
 * Holds one chat row's data; unreadMessageCount and isC2cLoading are var, so a row can change in
 * place.
 */
package app.communication2

import com.sc.core_model.entities.CommunicationTypeEntity

data class ChatItemState(
  var unreadMessageCount: Int = 0,
  val entity: CommunicationTypeEntity,
  val priorityLink: String = "",
  var isC2cLoading: Boolean = false,
  val onChatItemClick: (CommunicationTypeEntity) -> Unit
)
