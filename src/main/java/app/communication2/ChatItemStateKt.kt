/*
 * True only for MY_RM entities whose styleIndex equals 1.
 */
package app.communication2

import com.sc.core_model.entities.CommunicationTypeEnum

val ChatItemState.isMyRmStyle: Boolean
  get() = entity.type == CommunicationTypeEnum.MY_RM && entity.styleIndex == 1
