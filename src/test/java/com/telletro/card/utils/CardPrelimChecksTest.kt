/*
 * The plausibility checks CardPrelimChecks runs on an identity card's OCR'd fields and captured
 * photos before the card is accepted: each check below rejects the card by itself (every earlier
 * check passing). A card that passes them all goes on to the SDK's native template match, whose
 * library is not in the build, so no test here reaches it.
 */
package com.telletro.card.utils

import android.app.Application
import android.graphics.Bitmap
import com.telletro.card.model.CardContent
import com.telletro.card.model.CardInfo
import com.telletro.card.model.RawDataAttribute
import com.telletro.utils.IntegrateHKIDApi
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CardPrelimChecksTest {

    private val context = RuntimeEnvironment.getApplication()

    private fun card(
        number: String = "A123456(7)",
        name: String = "CHAN, TAI MAN",
        code: String = "7115 1129 2429",
        birth: String = "01-01-1990",
        firstReg: String = "01-95",
        reg: String = "15-09-20",
        sex: String = "M"
    ) = CardInfo().apply {
        hkidCardNumber = number
        cardHolderName = name
        chineseCommercialCode = code
        dateOfBirth = birth
        firstRegDate = firstReg
        regDate = reg
        this.sex = sex
    }

    private fun photos(vararg attributes: RawDataAttribute) = HashMap<RawDataAttribute, CardContent>().apply {
        for (attribute in attributes) {
            put(attribute, CardContent(Bitmap.createBitmap(200, 480, Bitmap.Config.ARGB_8888), attribute))
        }
    }

    private val front2003 = photos(
        RawDataAttribute.CARD_FRONT, RawDataAttribute.CARD_FRONT_DEGREE335, RawDataAttribute.CARD_FRONT_DEGREE320
    )

    private fun rejects2003(info: CardInfo) = CardPrelimChecks.isInvalid03Card(context, front2003, info)

    @After
    fun resetSwitches() {
        IntegrateHKIDApi.setEnablePrelimCheckOfGender(false)
    }

    @Test
    fun missingFieldsOrPhotosReject() {
        assertTrue(rejects2003(card(number = "")))
        assertTrue(rejects2003(card(firstReg = "")))
        assertTrue(rejects2003(card(birth = "")))
        // The 2003 card needs its front at all three angles, the 2018 card its back with and
        // without flash.
        assertTrue(CardPrelimChecks.isInvalid03Card(context,
            photos(RawDataAttribute.CARD_FRONT, RawDataAttribute.CARD_FRONT_DEGREE335), card()))
        assertTrue(CardPrelimChecks.isInvalid18Card(context, photos(RawDataAttribute.CARD_BACK), card()))
    }

    @Test
    fun missingSexRejectsOnlyWhenTheGenderCheckIsOn() {
        IntegrateHKIDApi.setEnablePrelimCheckOfGender(true)

        assertTrue(rejects2003(card(sex = "")))
    }

    @Test
    fun sampleCardsAndBadCheckDigitsReject() {
        // The sample card's check character E, also with a misread bracket.
        assertTrue(rejects2003(card(number = "A123456(E)")))
        assertTrue(rejects2003(card(number = "A123456CE)")))
        // A check character that is neither a digit nor A.
        assertTrue(rejects2003(card(number = "A123456(X)")))
        // The printed specimen holders, with their specimen dates.
        assertTrue(rejects2003(card(name = "LEE, Chi Nan", firstReg = "01-79")))
        assertTrue(CardPrelimChecks.isInvalid18Card(context,
            photos(RawDataAttribute.CARD_BACK, RawDataAttribute.CARD_BACK_FLASH),
            card(name = "SAN, Chi Nan", firstReg = "01-99")))
    }

    @Test
    fun implausibleNumberAndNameReject() {
        // Seven letters and digits are too few for a card number.
        assertTrue(rejects2003(card(number = "A12345(6)")))
        // Eight with a digit first.
        assertTrue(rejects2003(card(number = "1123456(7)")))
        // A 14-character commercial code asks for a name of at least 3 letters.
        assertTrue(rejects2003(card(name = "LI")))
    }

    @Test
    fun malformedDatesReject() {
        // The birth date needs two dashes around non-empty parts and 9 to 11 characters.
        assertTrue(rejects2003(card(birth = "0101-1990")))
        assertTrue(rejects2003(card(birth = "01--1990")))
        assertTrue(rejects2003(card(birth = "1-1-1990")))
        // The first registration date needs one dash after at least two characters and 4 to 6
        // characters.
        assertTrue(rejects2003(card(firstReg = "0195")))
        assertTrue(rejects2003(card(firstReg = "1-95")))
        assertTrue(rejects2003(card(firstReg = "01-1995")))
    }
}
