/*
 * The corrections OCRCorrectionRule.correction makes to the fields the OCR engine read from an
 * identity card: digits misread in the name, known misreadings of surnames and given names, the
 * card number's brackets, first letter and check digit, the dates and the sex, and the ABBYY
 * layout when IntegrateHKIDApi turns it on.
 */
package com.telletro.card.utils

import android.app.Application
import com.telletro.card.CardType
import com.telletro.card.model.CardInfo
import com.telletro.utils.IntegrateHKIDApi
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OCRCorrectionRuleTest {

    private fun card(
        name: String = "CHAN, TAI MAN",
        chineseName: String = "\u9673\u5927\u6587",
        number: String = "A123456(7)",
        symbol: String = "***AZ",
        sex: String = "M",
        birth: String = "01-01-1990",
        firstReg: String = "01-95",
        reg: String = "15-09-20",
        type: CardType = CardType.HKID2003
    ) = CardInfo().apply {
        cardHolderName = name
        this.chineseName = chineseName
        hkidCardNumber = number
        this.symbol = symbol
        this.sex = sex
        dateOfBirth = birth
        firstRegDate = firstReg
        regDate = reg
        chineseCommercialCode = "7115 1129 2429"
        cardType = type
    }

    // The switch is process-wide, and the capture screens turn it on.
    @Before
    fun resetSwitches() {
        IntegrateHKIDApi.setEnableAbbyyFormat(false)
    }

    @Test
    fun nameDigitsAndMisreadSurnamesAreCorrected() {
        // '1' is read as 'i', then the misread surname CHDI becomes CHOI; with a one-word English
        // surname the first Chinese character is looked up, and a misread one is replaced.
        val info = OCRCorrectionRule.correction(card(name = "CHDI, TA1 MAN", chineseName = "\u9663\u5927\u6587"))

        assertEquals("CHOI, TAi MAN", info.cardHolderName)
        assertEquals("\u9673\u5927\u6587", info.chineseName)
    }

    @Test
    fun misspeltGivenNamesAndNqAreCorrected() {
        val info = OCRCorrectionRule.correction(card(name = "WONG, Wiltiam nqai"))

        assertEquals("WONG, William ngai", info.cardHolderName)
    }

    @Test
    fun cardNumberBracketsFirstLetterAndCheckDigitAreRepaired() {
        // A 'C' read in place of the opening bracket becomes '('.
        assertEquals("A123456(7)", OCRCorrectionRule.correction(card(number = "A123456C7)")).hkidCardNumber)
        // A leading '6' is the letter G, and an 'O' check digit is the digit 0.
        assertEquals("G123456(0)", OCRCorrectionRule.correction(card(number = "6123456(O)")).hkidCardNumber)
        // Spaces inside the number go.
        assertEquals("A123456(7)", OCRCorrectionRule.correction(card(number = "A123 456(7)")).hkidCardNumber)
    }

    @Test
    fun numberPrefixIsCorrectedOnlyForSymbolCO() {
        assertEquals("WX123456(7)", OCRCorrectionRule.correction(card(number = "IX123456(7)", symbol = "CO")).hkidCardNumber)
        assertEquals("IX123456(7)", OCRCorrectionRule.correction(card(number = "IX123456(7)", symbol = "AZ")).hkidCardNumber)
    }

    @Test
    fun datesAndSexKeepOnlyTheirCharacters() {
        val info = OCRCorrectionRule.correction(
            card(birth = "01-01-1990.", firstReg = "1295", sex = "*F", symbol = "A2")
        )

        assertEquals("01-01-1990", info.dateOfBirth)
        // Four digits without a dash get one after the month.
        assertEquals("12-95", info.firstRegDate)
        assertEquals("F", info.sex)
        // 'A2' in the symbol is the letters AZ.
        assertEquals("AZ", info.symbol)
    }

    @Test
    fun registrationYearOf2018CardsMovesToThe2020s() {
        assertEquals("15-06-2026", OCRCorrectionRule.correction(card(reg = "15-06-2016", type = CardType.HKID2018)).regDate)
        assertEquals("15-06-2016", OCRCorrectionRule.correction(card(reg = "15-06-2016", type = CardType.HKID2003)).regDate)
    }

    @Test
    fun abbyyFormatDropsCommasAndReordersTheRegistrationDate() {
        IntegrateHKIDApi.setEnableAbbyyFormat(true)

        val info = OCRCorrectionRule.correction(card(name = "CHAN, TAI MAN", reg = "2020-01-15"))

        assertEquals("CHAN TAI MAN", info.cardHolderName)
        assertEquals("15-01-20", info.regDate)
    }
}
