/*
 * Chat list events: click and update each carry one row, and ItemsLoaded carries the full list.
 */
package app.communication2

sealed class ChatItemAction {
  class ItemClicked(val state: ChatItemState) : ChatItemAction()
  class ItemUpdated(val state: ChatItemState) : ChatItemAction()
  class ItemsLoaded(val stateList: List<ChatItemState>) : ChatItemAction()
}
