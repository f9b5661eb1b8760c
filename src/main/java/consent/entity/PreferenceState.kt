/*
 * Marks whether customer preferences have loaded, failed, are pending or are empty.
 */
package consent.entity

sealed interface PreferenceState {
    object Loaded : PreferenceState

    object Failed : PreferenceState

    class Pending : PreferenceState

    class Empty : PreferenceState
}
