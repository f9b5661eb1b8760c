/*
 * The budget amount field's formatting (TextFieldValueHandler, which InsightsDashLineTextField and
 * the stepper input feed every edit): typed digits come back grouped in thousands.
 */
package com.sc.feature_insights.ui.component

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import crypto.StringLookup
import org.junit.Assert.assertEquals
import org.junit.Test

class TextFieldValueHandlerTest {

    @Test
    fun typedDigitsAreGroupedInThousandsFromTheRight() {
        val handler = TextFieldValueHandler()
        handler.textFieldValue = TextFieldValue("123", TextRange(3))

        val shown = handler.onValueChange(TextFieldValue("1234", TextRange(4)))

        // The characters are joined with the app's hidden separator string.
        assertEquals("1,234", shown.text.replace(StringLookup.decrypt(43569), ""))
    }
}
