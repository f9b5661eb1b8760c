package app.marketing.preferences

import com.sc.core_model.entities.MarketPreferenceQuestionId
import com.sc.core_model.entities.MarketingPreferenceEntity
import com.sc.core_model.entities.Preference
import com.sc.feature_profile.ui.profile.marketing_preferences.common.PreferenceType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class MarketingPreferenceMapperTest {

    private val records = listOf(
        MarketingPreferenceEntity("ref-m", MarketPreferenceQuestionId.MOBILE_MESSAGE, "icm-1", Preference.P),
        MarketingPreferenceEntity("ref-c", MarketPreferenceQuestionId.PHONE_CALL, "icm-1", Preference.R),
        MarketingPreferenceEntity("ref-e", MarketPreferenceQuestionId.EMAIL, "icm-1", Preference.Y),
    )

    @Test
    fun buildItemsDecodesSharedQuestionCodesPerChannel() {
        val items = MarketingPreferenceMapper.buildItems(records)

        assertEquals(
            listOf(
                PreferenceType.PUSH_NOTIFICATION, PreferenceType.SMS, PreferenceType.EMAIL,
                PreferenceType.POST, PreferenceType.PHONE_CALL, PreferenceType.PHONE_CALLS_RE,
            ),
            items.map { it.type },
        )
        // P selects push only, R the quiet-call item only; POST has no record and keeps the default.
        assertEquals(listOf(true, false, true, false, false, true), items.map { it.selectedPreferred })
        assertEquals(items.map { it.selectedPreferred }, items.map { it.preferred })
        assertEquals("ref-c", items[4].referenceId)
        assertEquals("", items[3].referenceId)
        assertTrue(MarketingPreferenceMapper.filterChanged(items).isEmpty())
    }

    @Test
    fun toEntitiesFoldsOnlyChangedQuestionsBackIntoCodes() {
        val items = MarketingPreferenceMapper.buildItems(records)
        items[1].selectedPreferred = true // SMS on beside push
        items[4].selectedPreferred = true // phone calls on beside quiet calls

        val entities = MarketingPreferenceMapper.toEntities(items)

        assertEquals(
            listOf(
                MarketingPreferenceEntity("ref-m", MarketPreferenceQuestionId.MOBILE_MESSAGE, "icm-1", Preference.Y),
                MarketingPreferenceEntity("ref-c", MarketPreferenceQuestionId.PHONE_CALL, "icm-1", Preference.Y),
            ),
            entities,
        )
    }
}
