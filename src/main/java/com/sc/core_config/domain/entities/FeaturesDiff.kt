/*
 * Holds one nested diff object for each of 26 feature areas and converts the whole group to and
 * from any kotlinx.serialization format through a hand-written serializer. The descriptor gives
 * each property an element index from 0 to 25, and deserialize and serialize address properties by
 * those same indices, so the three lists must stay aligned. Decoding reads elements either in
 * fixed order or by index in a loop, and records each element it sees as a bit in an integer mask.
 * It builds an instance only when all 26 bits are set. Encoding always writes every property in
 * index order, and toString interleaves looked-up strings with the property values.
 */
package com.sc.core_config.domain.entities

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException
import strings.StringLookup

/**
 * The annotation routes every serialization of this class through FeaturesDiffSerializer instead
 * of a plugin-generated serializer, including when the class is a property of another serializable
 * type. All 26 properties are non-null and have no defaults, so every construction, decoded or
 * not, must supply all of them.
 */
@Serializable(with = FeaturesDiff.FeaturesDiffSerializer::class)
data class FeaturesDiff(
    val zalroVia: ZalroViaDiff,
    val customerRegistrationFlow: CustomerRegistrationFlowDiff,
    val holdings: HoldingsDiff,
    val login: LoginDiff,
    val logout: LogoutDiff,
    val otpInfo: OtpInfoDiff,
    val pfm: PfmDiff,
    val profile: ProfileDiff,
    val appSurvey: AppSurveyDiff,
    val sessionIdle: SessionIdleDiff,
    val melvaVo: MelvaVoDiff,
    val sso: SsoDiff,
    val tmx: TmxDiff,
    val welcome: WelcomeDiff,
    val findex: FindexDiff,
    val adobeCampaign: AdobeCampaignDiff,
    val coolingOffPeriod: CoolingOffPeriodDiff,
    val manageOpenBanking: ManageOpenBankingDiff,
    val addLocalAndDalnoTo: AddLocalAndDalnoTo,
    val showGoalsPlanner: ShowGoalsPlannerEntry,
    val showOnlineSp: ShowOnlineSPEntry,
    val multiLanguage: MultiLanguageDiff,
    val showAssetBarChart: ShowAssetBarChart,
    val discover: DiscoverDiff,
    val personalUnifiedOnBoarding: PersonalUnifiedOnBoarding,
    val showMvogAndWn: ShowMVOGAndWN,
) {
    /**
     * Builds the text by alternating looked-up strings with each property's own toString, in
     * constructor order. There is one lookup before each of the 26 properties and one after the
     * last, for 27 consecutive keys. A new property needs its own lookup at the matching spot, or
     * the later strings will sit next to the wrong values.
     */
    override fun toString(): String =
        StringLookup.lookup(39319) + zalroVia + StringLookup.lookup(39320) + customerRegistrationFlow +
            StringLookup.lookup(39321) + holdings + StringLookup.lookup(39322) + login +
            StringLookup.lookup(39323) + logout + StringLookup.lookup(39324) + otpInfo +
            StringLookup.lookup(39325) + pfm + StringLookup.lookup(39326) + profile +
            StringLookup.lookup(39327) + appSurvey + StringLookup.lookup(39328) + sessionIdle +
            StringLookup.lookup(39329) + melvaVo + StringLookup.lookup(39330) + sso +
            StringLookup.lookup(39331) + tmx + StringLookup.lookup(39332) + welcome +
            StringLookup.lookup(39333) + findex + StringLookup.lookup(39334) + adobeCampaign +
            StringLookup.lookup(39335) + coolingOffPeriod + StringLookup.lookup(39336) + manageOpenBanking +
            StringLookup.lookup(39337) + addLocalAndDalnoTo + StringLookup.lookup(39338) + showGoalsPlanner +
            StringLookup.lookup(39339) + showOnlineSp + StringLookup.lookup(39340) + multiLanguage +
            StringLookup.lookup(39341) + showAssetBarChart + StringLookup.lookup(39342) + discover +
            StringLookup.lookup(39343) + personalUnifiedOnBoarding + StringLookup.lookup(39344) + showMvogAndWn +
            StringLookup.lookup(39345)

    // Serial names are resolved at runtime from the string table, so the serializer is written out by hand.
    object FeaturesDiffSerializer : KSerializer<FeaturesDiff> {
        // Every one of the 26 fields is required.
        private const val ALL_FIELDS_MASK = 0x3ffffff

        // Built once when the object is initialized, so all 27 lookups run at that moment. The
        // class name comes first, then one element per property. The order of the element calls
        // fixes the indices 0 to 25 that deserialize, serialize and the mask bits rely on, so
        // inserting or moving an element shifts every later index. Each element reuses the nested
        // type's own descriptor, which lets formats walk into the nested structures.
        override val descriptor: SerialDescriptor = buildClassSerialDescriptor(StringLookup.lookup(27236)) {
            // Element 0, matched by bit 1 shl 0 in deserialize and by index 0 in serialize.
            element(StringLookup.lookup(27237), ZalroViaDiff.serializer().descriptor)
            element(StringLookup.lookup(27238), CustomerRegistrationFlowDiff.serializer().descriptor)
            element(StringLookup.lookup(27239), HoldingsDiff.serializer().descriptor)
            element(StringLookup.lookup(27240), LoginDiff.serializer().descriptor)
            element(StringLookup.lookup(27241), LogoutDiff.serializer().descriptor)
            element(StringLookup.lookup(27242), OtpInfoDiff.serializer().descriptor)
            element(StringLookup.lookup(27243), PfmDiff.serializer().descriptor)
            element(StringLookup.lookup(27244), ProfileDiff.serializer().descriptor)
            element(StringLookup.lookup(27245), AppSurveyDiff.serializer().descriptor)
            element(StringLookup.lookup(27246), SessionIdleDiff.serializer().descriptor)
            element(StringLookup.lookup(27247), MelvaVoDiff.serializer().descriptor)
            element(StringLookup.lookup(27248), SsoDiff.serializer().descriptor)
            element(StringLookup.lookup(27249), TmxDiff.serializer().descriptor)
            element(StringLookup.lookup(27250), WelcomeDiff.serializer().descriptor)
            element(StringLookup.lookup(27251), FindexDiff.serializer().descriptor)
            element(StringLookup.lookup(27252), AdobeCampaignDiff.serializer().descriptor)
            element(StringLookup.lookup(27253), CoolingOffPeriodDiff.serializer().descriptor)
            element(StringLookup.lookup(27254), ManageOpenBankingDiff.serializer().descriptor)
            element(StringLookup.lookup(27255), AddLocalAndDalnoTo.serializer().descriptor)
            element(StringLookup.lookup(27256), ShowGoalsPlannerEntry.serializer().descriptor)
            element(StringLookup.lookup(27257), ShowOnlineSPEntry.serializer().descriptor)
            element(StringLookup.lookup(27258), MultiLanguageDiff.serializer().descriptor)
            element(StringLookup.lookup(27259), ShowAssetBarChart.serializer().descriptor)
            element(StringLookup.lookup(27260), DiscoverDiff.serializer().descriptor)
            element(StringLookup.lookup(27261), PersonalUnifiedOnBoarding.serializer().descriptor)
            // Element 25, the last one; its bit, 1 shl 25, is the highest bit in the mask
            // 0x3ffffff, which equals 2 to the 26th minus 1.
            element(StringLookup.lookup(27262), ShowMVOGAndWN.serializer().descriptor)
        }

        // The opt-in is needed because throwMissingFieldException is marked as internal
        // serialization API.
        @OptIn(InternalSerializationApi::class)
        override fun deserialize(decoder: Decoder): FeaturesDiff {
            // Every element read below goes through this composite decoder, and endStructure later
            // closes it with the same descriptor.
            val composite = decoder.beginStructure(descriptor)
            // Each local starts null and stays null until its element is decoded. The seen mask,
            // not these nulls, decides whether the input was complete.
            var zalroVia: ZalroViaDiff? = null
            var customerRegistrationFlow: CustomerRegistrationFlowDiff? = null
            var holdings: HoldingsDiff? = null
            var login: LoginDiff? = null
            var logout: LogoutDiff? = null
            var otpInfo: OtpInfoDiff? = null
            var pfm: PfmDiff? = null
            var profile: ProfileDiff? = null
            var appSurvey: AppSurveyDiff? = null
            var sessionIdle: SessionIdleDiff? = null
            var melvaVo: MelvaVoDiff? = null
            var sso: SsoDiff? = null
            var tmx: TmxDiff? = null
            var welcome: WelcomeDiff? = null
            var findex: FindexDiff? = null
            var adobeCampaign: AdobeCampaignDiff? = null
            var coolingOffPeriod: CoolingOffPeriodDiff? = null
            var manageOpenBanking: ManageOpenBankingDiff? = null
            var addLocalAndDalnoTo: AddLocalAndDalnoTo? = null
            var showGoalsPlanner: ShowGoalsPlannerEntry? = null
            var showOnlineSp: ShowOnlineSPEntry? = null
            var multiLanguage: MultiLanguageDiff? = null
            var showAssetBarChart: ShowAssetBarChart? = null
            var discover: DiscoverDiff? = null
            var personalUnifiedOnBoarding: PersonalUnifiedOnBoarding? = null
            var showMvogAndWn: ShowMVOGAndWN? = null
            // Bit i records that element i was read. For example, input holding every property but
            // tmx, at index 12, ends with seen = 0x3ffffff minus 0x1000 = 0x3feffff. That value
            // fails the completeness check after endStructure.
            var seen = 0
            // A format can declare that it supplies elements in descriptor order with none left
            // out. In that case all 26 are read straight through by index, and no DECODE_DONE is
            // awaited.
            if (composite.decodeSequentially()) {
                // Each call states its index explicitly, and the index and serializer must match
                // the descriptor element at that position, because the format hands out data in
                // exactly that order.
                zalroVia = composite.decodeSerializableElement(descriptor, 0, ZalroViaDiff.serializer())
                customerRegistrationFlow = composite.decodeSerializableElement(descriptor, 1, CustomerRegistrationFlowDiff.serializer())
                holdings = composite.decodeSerializableElement(descriptor, 2, HoldingsDiff.serializer())
                login = composite.decodeSerializableElement(descriptor, 3, LoginDiff.serializer())
                logout = composite.decodeSerializableElement(descriptor, 4, LogoutDiff.serializer())
                otpInfo = composite.decodeSerializableElement(descriptor, 5, OtpInfoDiff.serializer())
                pfm = composite.decodeSerializableElement(descriptor, 6, PfmDiff.serializer())
                profile = composite.decodeSerializableElement(descriptor, 7, ProfileDiff.serializer())
                appSurvey = composite.decodeSerializableElement(descriptor, 8, AppSurveyDiff.serializer())
                sessionIdle = composite.decodeSerializableElement(descriptor, 9, SessionIdleDiff.serializer())
                melvaVo = composite.decodeSerializableElement(descriptor, 10, MelvaVoDiff.serializer())
                sso = composite.decodeSerializableElement(descriptor, 11, SsoDiff.serializer())
                tmx = composite.decodeSerializableElement(descriptor, 12, TmxDiff.serializer())
                welcome = composite.decodeSerializableElement(descriptor, 13, WelcomeDiff.serializer())
                findex = composite.decodeSerializableElement(descriptor, 14, FindexDiff.serializer())
                adobeCampaign = composite.decodeSerializableElement(descriptor, 15, AdobeCampaignDiff.serializer())
                coolingOffPeriod = composite.decodeSerializableElement(descriptor, 16, CoolingOffPeriodDiff.serializer())
                manageOpenBanking = composite.decodeSerializableElement(descriptor, 17, ManageOpenBankingDiff.serializer())
                addLocalAndDalnoTo = composite.decodeSerializableElement(descriptor, 18, AddLocalAndDalnoTo.serializer())
                showGoalsPlanner = composite.decodeSerializableElement(descriptor, 19, ShowGoalsPlannerEntry.serializer())
                showOnlineSp = composite.decodeSerializableElement(descriptor, 20, ShowOnlineSPEntry.serializer())
                multiLanguage = composite.decodeSerializableElement(descriptor, 21, MultiLanguageDiff.serializer())
                showAssetBarChart = composite.decodeSerializableElement(descriptor, 22, ShowAssetBarChart.serializer())
                discover = composite.decodeSerializableElement(descriptor, 23, DiscoverDiff.serializer())
                personalUnifiedOnBoarding = composite.decodeSerializableElement(descriptor, 24, PersonalUnifiedOnBoarding.serializer())
                showMvogAndWn = composite.decodeSerializableElement(descriptor, 25, ShowMVOGAndWN.serializer())
                // The sequential path always reads every index, so it sets the full mask at once
                // instead of bit by bit.
                seen = ALL_FIELDS_MASK
            } else {
                // In the usual path the format reports which element comes next, in any order,
                // until it returns DECODE_DONE.
                while (true) {
                    // Any index other than DECODE_DONE and 0 to 25 falls to the else branch and
                    // throws SerializationException, so this serializer never skips unfamiliar
                    // elements itself.
                    when (val index = composite.decodeElementIndex(descriptor)) {
                        // Leaving the loop does not mean the input was complete; any bits still
                        // clear are reported after endStructure.
                        CompositeDecoder.DECODE_DONE -> break
                        // In every branch, the case number, the index argument and the shift
                        // amount must all be the same number, or a value would land in the wrong
                        // property or set the wrong bit.
                        0 -> {
                            // The current value is passed as previousValue, so if an element
                            // appears twice the format receives the earlier result. Setting the
                            // same bit again leaves the mask unchanged.
                            zalroVia = composite.decodeSerializableElement(descriptor, 0, ZalroViaDiff.serializer(), zalroVia)
                            seen = seen or (1 shl 0)
                        }
                        1 -> {
                            customerRegistrationFlow = composite.decodeSerializableElement(descriptor, 1, CustomerRegistrationFlowDiff.serializer(), customerRegistrationFlow)
                            seen = seen or (1 shl 1)
                        }
                        2 -> {
                            holdings = composite.decodeSerializableElement(descriptor, 2, HoldingsDiff.serializer(), holdings)
                            seen = seen or (1 shl 2)
                        }
                        3 -> {
                            login = composite.decodeSerializableElement(descriptor, 3, LoginDiff.serializer(), login)
                            seen = seen or (1 shl 3)
                        }
                        4 -> {
                            logout = composite.decodeSerializableElement(descriptor, 4, LogoutDiff.serializer(), logout)
                            seen = seen or (1 shl 4)
                        }
                        5 -> {
                            otpInfo = composite.decodeSerializableElement(descriptor, 5, OtpInfoDiff.serializer(), otpInfo)
                            seen = seen or (1 shl 5)
                        }
                        6 -> {
                            pfm = composite.decodeSerializableElement(descriptor, 6, PfmDiff.serializer(), pfm)
                            seen = seen or (1 shl 6)
                        }
                        7 -> {
                            profile = composite.decodeSerializableElement(descriptor, 7, ProfileDiff.serializer(), profile)
                            seen = seen or (1 shl 7)
                        }
                        8 -> {
                            appSurvey = composite.decodeSerializableElement(descriptor, 8, AppSurveyDiff.serializer(), appSurvey)
                            seen = seen or (1 shl 8)
                        }
                        9 -> {
                            sessionIdle = composite.decodeSerializableElement(descriptor, 9, SessionIdleDiff.serializer(), sessionIdle)
                            seen = seen or (1 shl 9)
                        }
                        10 -> {
                            melvaVo = composite.decodeSerializableElement(descriptor, 10, MelvaVoDiff.serializer(), melvaVo)
                            seen = seen or (1 shl 10)
                        }
                        11 -> {
                            sso = composite.decodeSerializableElement(descriptor, 11, SsoDiff.serializer(), sso)
                            seen = seen or (1 shl 11)
                        }
                        12 -> {
                            tmx = composite.decodeSerializableElement(descriptor, 12, TmxDiff.serializer(), tmx)
                            seen = seen or (1 shl 12)
                        }
                        13 -> {
                            welcome = composite.decodeSerializableElement(descriptor, 13, WelcomeDiff.serializer(), welcome)
                            seen = seen or (1 shl 13)
                        }
                        14 -> {
                            findex = composite.decodeSerializableElement(descriptor, 14, FindexDiff.serializer(), findex)
                            seen = seen or (1 shl 14)
                        }
                        15 -> {
                            adobeCampaign = composite.decodeSerializableElement(descriptor, 15, AdobeCampaignDiff.serializer(), adobeCampaign)
                            seen = seen or (1 shl 15)
                        }
                        16 -> {
                            coolingOffPeriod = composite.decodeSerializableElement(descriptor, 16, CoolingOffPeriodDiff.serializer(), coolingOffPeriod)
                            seen = seen or (1 shl 16)
                        }
                        17 -> {
                            manageOpenBanking = composite.decodeSerializableElement(descriptor, 17, ManageOpenBankingDiff.serializer(), manageOpenBanking)
                            seen = seen or (1 shl 17)
                        }
                        18 -> {
                            addLocalAndDalnoTo = composite.decodeSerializableElement(descriptor, 18, AddLocalAndDalnoTo.serializer(), addLocalAndDalnoTo)
                            seen = seen or (1 shl 18)
                        }
                        19 -> {
                            showGoalsPlanner = composite.decodeSerializableElement(descriptor, 19, ShowGoalsPlannerEntry.serializer(), showGoalsPlanner)
                            seen = seen or (1 shl 19)
                        }
                        20 -> {
                            showOnlineSp = composite.decodeSerializableElement(descriptor, 20, ShowOnlineSPEntry.serializer(), showOnlineSp)
                            seen = seen or (1 shl 20)
                        }
                        21 -> {
                            multiLanguage = composite.decodeSerializableElement(descriptor, 21, MultiLanguageDiff.serializer(), multiLanguage)
                            seen = seen or (1 shl 21)
                        }
                        22 -> {
                            showAssetBarChart = composite.decodeSerializableElement(descriptor, 22, ShowAssetBarChart.serializer(), showAssetBarChart)
                            seen = seen or (1 shl 22)
                        }
                        23 -> {
                            discover = composite.decodeSerializableElement(descriptor, 23, DiscoverDiff.serializer(), discover)
                            seen = seen or (1 shl 23)
                        }
                        24 -> {
                            personalUnifiedOnBoarding = composite.decodeSerializableElement(descriptor, 24, PersonalUnifiedOnBoarding.serializer(), personalUnifiedOnBoarding)
                            seen = seen or (1 shl 24)
                        }
                        25 -> {
                            showMvogAndWn = composite.decodeSerializableElement(descriptor, 25, ShowMVOGAndWN.serializer(), showMvogAndWn)
                            // Setting bit 25 can complete the mask. After the loop, any missing
                            // element is one whose case never ran.
                            seen = seen or (1 shl 25)
                        }
                        else -> throw SerializationException("An unknown field for index $index")
                    }
                }
            }
            // The structure is closed before the completeness check, so the format receives its
            // end call even when the input turns out to lack properties.
            composite.endStructure(descriptor)
            // Any clear bit means at least one element never appeared. Extra bits cannot occur,
            // because only shifts 0 to 25 are ever set.
            if (seen != ALL_FIELDS_MASK) {
                // Compares seen with the full mask and throws MissingFieldException naming the
                // absent elements from the descriptor, so control never reaches the constructor
                // call with a local still null.
                throwMissingFieldException(seen, ALL_FIELDS_MASK, descriptor)
            }
            // Arguments go in constructor order, which matches index order. Once the mask is full,
            // every local was assigned a decoded non-null value, so none of the !! operators
            // throws.
            return FeaturesDiff(
                zalroVia!!,
                customerRegistrationFlow!!,
                holdings!!,
                login!!,
                logout!!,
                otpInfo!!,
                pfm!!,
                profile!!,
                appSurvey!!,
                sessionIdle!!,
                melvaVo!!,
                sso!!,
                tmx!!,
                welcome!!,
                findex!!,
                adobeCampaign!!,
                coolingOffPeriod!!,
                manageOpenBanking!!,
                addLocalAndDalnoTo!!,
                showGoalsPlanner!!,
                showOnlineSp!!,
                multiLanguage!!,
                showAssetBarChart!!,
                discover!!,
                personalUnifiedOnBoarding!!,
                showMvogAndWn!!,
            )
        }

        // Writes all 26 elements on every call, in index order, each through its nested type's
        // serializer. Nothing is left out, which matches the decoder's rule that every property is
        // required, so output from here always passes that check.
        override fun serialize(encoder: Encoder, value: FeaturesDiff) {
            // Uses the same descriptor as deserialize, so element names and indices agree in both
            // directions.
            val composite = encoder.beginStructure(descriptor)
            // Index 0 here must name the same element as index 0 in the descriptor and in
            // deserialize. The same holds for each later index.
            composite.encodeSerializableElement(descriptor, 0, ZalroViaDiff.serializer(), value.zalroVia)
            composite.encodeSerializableElement(descriptor, 1, CustomerRegistrationFlowDiff.serializer(), value.customerRegistrationFlow)
            composite.encodeSerializableElement(descriptor, 2, HoldingsDiff.serializer(), value.holdings)
            composite.encodeSerializableElement(descriptor, 3, LoginDiff.serializer(), value.login)
            composite.encodeSerializableElement(descriptor, 4, LogoutDiff.serializer(), value.logout)
            composite.encodeSerializableElement(descriptor, 5, OtpInfoDiff.serializer(), value.otpInfo)
            composite.encodeSerializableElement(descriptor, 6, PfmDiff.serializer(), value.pfm)
            composite.encodeSerializableElement(descriptor, 7, ProfileDiff.serializer(), value.profile)
            composite.encodeSerializableElement(descriptor, 8, AppSurveyDiff.serializer(), value.appSurvey)
            composite.encodeSerializableElement(descriptor, 9, SessionIdleDiff.serializer(), value.sessionIdle)
            composite.encodeSerializableElement(descriptor, 10, MelvaVoDiff.serializer(), value.melvaVo)
            composite.encodeSerializableElement(descriptor, 11, SsoDiff.serializer(), value.sso)
            composite.encodeSerializableElement(descriptor, 12, TmxDiff.serializer(), value.tmx)
            composite.encodeSerializableElement(descriptor, 13, WelcomeDiff.serializer(), value.welcome)
            composite.encodeSerializableElement(descriptor, 14, FindexDiff.serializer(), value.findex)
            composite.encodeSerializableElement(descriptor, 15, AdobeCampaignDiff.serializer(), value.adobeCampaign)
            composite.encodeSerializableElement(descriptor, 16, CoolingOffPeriodDiff.serializer(), value.coolingOffPeriod)
            composite.encodeSerializableElement(descriptor, 17, ManageOpenBankingDiff.serializer(), value.manageOpenBanking)
            composite.encodeSerializableElement(descriptor, 18, AddLocalAndDalnoTo.serializer(), value.addLocalAndDalnoTo)
            composite.encodeSerializableElement(descriptor, 19, ShowGoalsPlannerEntry.serializer(), value.showGoalsPlanner)
            composite.encodeSerializableElement(descriptor, 20, ShowOnlineSPEntry.serializer(), value.showOnlineSp)
            composite.encodeSerializableElement(descriptor, 21, MultiLanguageDiff.serializer(), value.multiLanguage)
            composite.encodeSerializableElement(descriptor, 22, ShowAssetBarChart.serializer(), value.showAssetBarChart)
            composite.encodeSerializableElement(descriptor, 23, DiscoverDiff.serializer(), value.discover)
            composite.encodeSerializableElement(descriptor, 24, PersonalUnifiedOnBoarding.serializer(), value.personalUnifiedOnBoarding)
            // Index 25 is the last element. A property added to the class needs index 26 here, a
            // descriptor element in the same position, a branch in the decode loop, and a wider
            // mask.
            composite.encodeSerializableElement(descriptor, 25, ShowMVOGAndWN.serializer(), value.showMvogAndWn)
            // Closes the structure opened above; no element may be written after this call.
            composite.endStructure(descriptor)
        }
    }
}
