package app.localization

/**
 * Localized display string together with its local id.
 */
class LocalizedText(
    val text: String,
    val localId: String,
)
