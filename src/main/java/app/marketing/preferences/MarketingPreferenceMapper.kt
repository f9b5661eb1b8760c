/*
 * Converts between stored MarketingPreferenceEntity records, one per question id with a Preference
 * code, and the per-channel PreferenceItem rows a screen edits. buildItems expands the records
 * into the six channel items. The user then changes selectedPreferred. filterChanged finds the
 * items whose choice differs from the loaded one, and toEntities folds the items back into one
 * record per changed question. Both directions rely on toQuestionId, which shares one question
 * between SMS and push and one between the two phone types. buildConfirmation picks the
 * confirmation screen content that goes with the changed items.
 */
package app.marketing.preferences

import app.marketing.confirmation.ConfirmationContent
import com.sc.core_model.entities.MarketPreferenceQuestionId
import com.sc.core_model.entities.MarketingPreferenceEntity
import com.sc.core_model.entities.Preference
import com.sc.core_utils.StringUtils2
import com.sc.feature_profile.ui.profile.marketing_preferences.common.PreferenceType
import com.sc.feature_profile.ui.profile.marketing_preferences.confirmation.ConfirmationType

object MarketingPreferenceMapper {

    /**
     * Fixed order and set of rows shown; buildItems maps over this list, so every result has
     * exactly these six items, whatever records arrive.
     */
    val defaultItems = listOf(
        PreferenceItem(PreferenceType.PUSH_NOTIFICATION),
        PreferenceItem(PreferenceType.SMS),
        PreferenceItem(PreferenceType.EMAIL),
        PreferenceItem(PreferenceType.POST),
        PreferenceItem(PreferenceType.PHONE_CALL),
        PreferenceItem(PreferenceType.PHONE_CALLS_RE))

    /**
     * Returns content built from key strings for the given type; any type other than the three
     * named falls to the else branch, which always reports Failed with no items.
     */
    fun buildConfirmation(
        changed: ArrayList<PreferenceItem>,
        type: ConfirmationType,
        email: String?,
    ) = when (type) {
        ConfirmationType.AllDone -> ConfirmationContent(
            type = type,
            title = "profile.menu.settingsAndConfiguration.MarketingPreference.noOneMoreStep",
            preferenceItems = changed,
            buttonText = "profile.menu.settingsAndConfiguration.MarketingPreference.allDone.button",
        )
        ConfirmationType.ActivateNotification -> ConfirmationContent(
            header = "profile.menu.settingsAndConfiguration.MarketingPreference.oneMoreStep",
            type = type,
            title = "profile.menu.settingsAndConfiguration.MarketingPreference.openPN.title",
            subtitle = "profile.menu.settingsAndConfiguration.MarketingPreference.openPN.subtitle",
            preferenceItems = changed,
            buttonText = "profile.menu.settingsAndConfiguration.MarketingPreference.activateNow",
            closeText = "profile.menu.settingsAndConfiguration.MarketingPreference.oneMoreStep.closeButton"
        )
        // With an email that StringUtils2.hasContent accepts, the email is passed in under the
        // update title; otherwise the add-email title is used and no email is set.
        ConfirmationType.UpdateEmail -> if (StringUtils2.hasContent(email)) ConfirmationContent(
            header = "profile.menu.settingsAndConfiguration.MarketingPreference.oneMoreStep",
            type = type,
            title = "profile.menu.settingsAndConfiguration.MarketingPreference.updateEmail.title",
            email = email,
            subtitle = "profile.menu.settingsAndConfiguration.MarketingPreference.addEmail.subtitle",
            preferenceItems = changed,
            buttonText = "profile.menu.settingsAndConfiguration.MarketingPreference.updateEmail",
            closeText = "profile.menu.settingsAndConfiguration.MarketingPreference.oneMoreStep.closeButton"
        ) else ConfirmationContent(
            header = "profile.menu.settingsAndConfiguration.MarketingPreference.oneMoreStep",
            type = type,
            title = "profile.menu.settingsAndConfiguration.MarketingPreference.addEmail.title",
            subtitle = "profile.menu.settingsAndConfiguration.MarketingPreference.addEmail.subtitle",
            preferenceItems = changed,
            buttonText = "profile.menu.settingsAndConfiguration.MarketingPreference.updateEmail",
            closeText = "profile.menu.settingsAndConfiguration.MarketingPreference.oneMoreStep.closeButton"
        )
        else -> ConfirmationContent(
            type = ConfirmationType.Failed,
            title = "profile.menu.settingsAndConfiguration.MarketingPreference.updateFailed.title",
            subtitle = "profile.menu.settingsAndConfiguration.MarketingPreference.updateFailed.subtitle",
            buttonText = "common.button.tryAgain",
            closeText = "common.button.cancel"
        )
    }

    /**
     * The when is the return value, so it must cover every PreferenceType; a new type needs a
     * branch here before it compiles.
     */
    fun toQuestionId(type: PreferenceType): MarketPreferenceQuestionId {
        return when (type) {
            PreferenceType.EMAIL -> MarketPreferenceQuestionId.EMAIL
            PreferenceType.POST -> MarketPreferenceQuestionId.POST
            PreferenceType.PHONE_CALL, PreferenceType.PHONE_CALLS_RE -> MarketPreferenceQuestionId.PHONE_CALL
            PreferenceType.SMS, PreferenceType.PUSH_NOTIFICATION -> MarketPreferenceQuestionId.MOBILE_MESSAGE
        }
    }

    /**
     * preferred holds the loaded value and selectedPreferred the current choice, so only toggled
     * items are kept; an empty list gives an empty result.
     */
    fun filterChanged(items: List<PreferenceItem>): ArrayList<PreferenceItem> {
        return items.filterTo(ArrayList()) { it.preferred != it.selectedPreferred }
    }

    /**
     * Groups come from groupBy, so each is non-empty and value[0] below always exists.
     */
    fun toEntities(items: List<PreferenceItem>): ArrayList<MarketingPreferenceEntity> {
        val grouped = items.groupBy { toQuestionId(it.type) }
        // Only question groups containing at least one changed item are turned into entities
        return grouped.filter { filterChanged(it.value).isNotEmpty() }.mapTo(ArrayList()) { entry ->
            val preference = when (entry.key) {
                // Encodes two channels in one code: push and SMS on gives Y, push only gives P,
                // SMS only gives S, neither gives N; a missing item counts as off.
                MarketPreferenceQuestionId.MOBILE_MESSAGE -> {
                    val isPushEnabled =
                        entry.value.find { it.type == PreferenceType.PUSH_NOTIFICATION }?.selectedPreferred
                            ?: false
                    val isSMSEnabled =
                        entry.value.find { it.type == PreferenceType.SMS }?.selectedPreferred ?: false
                    if (isPushEnabled && isSMSEnabled) Preference.Y
                    else if (isPushEnabled) Preference.P
                    else if (isSMSEnabled) Preference.S
                    else Preference.N
                }

                MarketPreferenceQuestionId.PHONE_CALL -> {
                    val isCallEnabled =
                        entry.value.find { it.type == PreferenceType.PHONE_CALL }?.selectedPreferred
                            ?: false
                    val isCallQuietEnabled =
                        entry.value.find { it.type == PreferenceType.PHONE_CALLS_RE }?.selectedPreferred
                            ?: false
                    // PHONE_CALL wins: call on gives Y even if quiet is off; only PHONE_CALLS_RE
                    // on gives R; both off gives N.
                    if (isCallEnabled) Preference.Y
                    else if (isCallQuietEnabled) Preference.R
                    else Preference.N
                }

                // These questions map to a single item each in defaultItems, so the first item
                // decides Y or N.
                MarketPreferenceQuestionId.EMAIL, MarketPreferenceQuestionId.POST -> {
                    if (entry.value[0].selectedPreferred) Preference.Y else Preference.N
                }
            }
            // Identifiers are taken from the group's first item; buildItems copies them from the
            // same record into every item of a group.
            MarketingPreferenceEntity(
                entry.value[0].referenceId,
                entry.key,
                entry.value[0].icmCustomerId,
                preference
            )
        }
    }

    /**
     * Items with no record for their question keep the defaults: unselected and empty identifiers.
     */
    fun buildItems(marketPreferences: List<MarketingPreferenceEntity>): ArrayList<PreferenceItem> {
        return defaultItems.mapTo(ArrayList()) { item ->
            marketPreferences.find { it.questionId == toQuestionId(item.type) }?.let {
                val selected = it.preference.let { pref ->
                    val type = item.type
                    // Decodes the shared codes per channel: Y selects every item of its question,
                    // so a PHONE_CALL record of Y marks both phone items; P selects only push, S
                    // only SMS, R only the quiet-call item.
                    pref == Preference.Y || (pref == Preference.R && type == PreferenceType.PHONE_CALLS_RE) || (pref == Preference.P && type == PreferenceType.PUSH_NOTIFICATION) || (pref == Preference.S && type == PreferenceType.SMS)
                }
                // preferred and selectedPreferred start equal, so filterChanged reports nothing
                // until the user changes a choice.
                item.copy(
                    preferred = selected,
                    selectedPreferred = selected,
                    icmCustomerId = it.icmCustomerId,
                    referenceId = it.referenceId
                )
            } ?: item
        }
    }
}
