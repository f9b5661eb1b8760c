package app.waitingroom

/**
 * Data class that represents the content to display in the Waiting Room.
 *
 * @param title Title of the Waiting Room content.
 * @param message Description of the Waiting Room content.
 */
data class WaitingRoomContent(
    var title: String,
    var message: String
)
