/*
 * Builds two decrypted lookup tables and offers a lookup and a removal over the first one. While
 * screenMappings is being built, some decrypted values are captured into private vars through also
 * blocks. Those values are reused in later entries and again in countryMappings, so both lists
 * depend on Kotlin initializing top-level properties in declaration order. findScreenName returns
 * the text of the first entry whose localId matches, or a decrypted fallback.
 * removeScreenMapperList deletes matching entries from the shared list, so a removal changes every
 * later lookup for the rest of the process.
 */
package com.sc.core_config

import crypto.StringDecryptor
import app.localization.LabelPair
import app.localization.LocalizedText

// Values reused by several entries of the lists below.
private var PAIRED_TEXT: String = ""
/**
 * Holds the second argument of the second screenMappings entry, while PAIRED_TEXT holds its first
 * argument. Both stay empty until that entry is built. They are read only by the second-to-last
 * countryMappings pair, which puts them in swapped positions.
 */
private var PAIRED_LOCAL_ID: String = ""
/**
 * Captured from the first argument of the fourth screenMappings entry. No other screen entry
 * reuses it. Its only reader is the second countryMappings pair, where it is the second component.
 */
private var FIRST_COUNTRY_TEXT: String = ""
/**
 * Captured from the first argument of a screenMappings entry and reused as the first argument of a
 * later entry with a different second argument. Lookups by that second argument therefore both
 * return this same first value. It is also the second component of the third countryMappings pair.
 */
private var SECOND_COUNTRY_TEXT: String = ""
/**
 * Captured from a first argument and then reused as the first argument of two entries shortly
 * after it. Three screen entries therefore share this value with three different second arguments.
 * It is also the second component of the eighth countryMappings pair.
 */
private var THIRD_COUNTRY_TEXT: String = ""
/**
 * Captured while building an entry in the middle of screenMappings and reused as the first
 * argument of an entry much further down. It also fills the tenth countryMappings pair. Any use
 * placed above its capturing entry would read the empty initial value.
 */
private var FOURTH_COUNTRY_TEXT: String = ""
/**
 * Assigned after SIXTH_COUNTRY_TEXT, because the assignment order follows list position and not
 * the names. It is reused in a later screen entry and in the eleventh countryMappings pair.
 */
private var FIFTH_COUNTRY_TEXT: String = ""
/**
 * Assigned from the entry just before the one that sets FIFTH_COUNTRY_TEXT. It is reused as the
 * first argument of a later screen entry next to the FIFTH and FOURTH reuses, and it is also the
 * twelfth countryMappings pair's second component.
 */
private var SIXTH_COUNTRY_TEXT: String = ""
/**
 * Captured after EIGHTH_COUNTRY_TEXT in list order. It is reused as the first argument of an entry
 * that directly follows the EIGHTH reuse near the end of screenMappings, and it is also the second
 * component of the thirteenth countryMappings pair.
 */
private var SEVENTH_COUNTRY_TEXT: String = ""
/**
 * Captured a few entries before SEVENTH_COUNTRY_TEXT. It is reused as the first argument of a late
 * screen entry and as the second component of the fourteenth countryMappings pair.
 */
private var EIGHTH_COUNTRY_TEXT: String = ""
/**
 * Unlike the other captured values, this comes from a second argument, not a first. It is later
 * passed as both arguments of a single entry, so that entry maps the value to itself.
 * countryMappings does not use it.
 */
private var SELF_MAPPED_ID: String = ""

/**
 * Decrypts two strings per entry, evaluated left to right, when the file's top-level properties
 * are first initialized. The also blocks therefore set each captured var before any later entry or
 * countryMappings reads it. Moving a reusing entry above its capturing entry would make it read
 * the empty initial value. The list is a mutable ArrayList because removeScreenMapperList deletes
 * from it in place. Reassigning a captured var afterwards would not change entries already built,
 * since each entry keeps the string it was given.
 */
val screenMappings = arrayListOf(
    LocalizedText(StringDecryptor.decrypt(9329), StringDecryptor.decrypt(9330)),
    LocalizedText(StringDecryptor.decrypt(9331).also { PAIRED_TEXT = it }, StringDecryptor.decrypt(9332).also {
        // Records the second argument of this entry. countryMappings later pairs it with
        // PAIRED_TEXT, the value captured from this entry's first argument.
        PAIRED_LOCAL_ID = it
    }),
    LocalizedText(StringDecryptor.decrypt(9333), StringDecryptor.decrypt(9334)),
    LocalizedText(StringDecryptor.decrypt(9335).also { FIRST_COUNTRY_TEXT = it }, StringDecryptor.decrypt(9336)),
    LocalizedText(StringDecryptor.decrypt(9337), StringDecryptor.decrypt(9338)),
    LocalizedText(StringDecryptor.decrypt(9339), StringDecryptor.decrypt(9340)),
    LocalizedText(StringDecryptor.decrypt(9341), StringDecryptor.decrypt(9342)),
    LocalizedText(StringDecryptor.decrypt(9343), StringDecryptor.decrypt(9344)),
    LocalizedText(StringDecryptor.decrypt(9345), StringDecryptor.decrypt(9346)),
    LocalizedText(StringDecryptor.decrypt(9347), StringDecryptor.decrypt(9348)),
    LocalizedText(StringDecryptor.decrypt(9349), StringDecryptor.decrypt(9350)),
    LocalizedText(StringDecryptor.decrypt(9351), StringDecryptor.decrypt(9352)),
    LocalizedText(StringDecryptor.decrypt(9353), StringDecryptor.decrypt(9354)),
    LocalizedText(StringDecryptor.decrypt(9355), StringDecryptor.decrypt(9356)),
    LocalizedText(StringDecryptor.decrypt(9357), StringDecryptor.decrypt(9358)),
    LocalizedText(StringDecryptor.decrypt(9359), StringDecryptor.decrypt(9360)),
    LocalizedText(StringDecryptor.decrypt(9361), StringDecryptor.decrypt(9362)),
    LocalizedText(StringDecryptor.decrypt(9363), StringDecryptor.decrypt(9364)),
    LocalizedText(StringDecryptor.decrypt(9365).also { SECOND_COUNTRY_TEXT = it }, StringDecryptor.decrypt(9366)),
    LocalizedText(StringDecryptor.decrypt(9367), StringDecryptor.decrypt(9368)),
    LocalizedText(StringDecryptor.decrypt(9369), StringDecryptor.decrypt(9370)),
    LocalizedText(StringDecryptor.decrypt(9371), StringDecryptor.decrypt(9372)),
    LocalizedText(SECOND_COUNTRY_TEXT, StringDecryptor.decrypt(9373)),
    LocalizedText(StringDecryptor.decrypt(9374), StringDecryptor.decrypt(9375)),
    LocalizedText(StringDecryptor.decrypt(9376), StringDecryptor.decrypt(9377)),
    LocalizedText(StringDecryptor.decrypt(9378), StringDecryptor.decrypt(9379)),
    LocalizedText(StringDecryptor.decrypt(9380), StringDecryptor.decrypt(9381)),
    LocalizedText(StringDecryptor.decrypt(9382), StringDecryptor.decrypt(9383)),
    LocalizedText(StringDecryptor.decrypt(9384), StringDecryptor.decrypt(9385)),
    LocalizedText(StringDecryptor.decrypt(9386), StringDecryptor.decrypt(9387)),
    LocalizedText(StringDecryptor.decrypt(9388), StringDecryptor.decrypt(9389)),
    LocalizedText(StringDecryptor.decrypt(9390), StringDecryptor.decrypt(9391)),
    LocalizedText(StringDecryptor.decrypt(9392), StringDecryptor.decrypt(9393)),
    LocalizedText(StringDecryptor.decrypt(9394), StringDecryptor.decrypt(9395)),
    LocalizedText(StringDecryptor.decrypt(9396), StringDecryptor.decrypt(9397)),
    LocalizedText(StringDecryptor.decrypt(9398), StringDecryptor.decrypt(9399)),
    LocalizedText(StringDecryptor.decrypt(9400), StringDecryptor.decrypt(9401)),
    LocalizedText(StringDecryptor.decrypt(9402), StringDecryptor.decrypt(9403)),
    LocalizedText(StringDecryptor.decrypt(9404), StringDecryptor.decrypt(9405)),
    LocalizedText(StringDecryptor.decrypt(9406), StringDecryptor.decrypt(9407)),
    LocalizedText(StringDecryptor.decrypt(9408), StringDecryptor.decrypt(9409)),
    LocalizedText(StringDecryptor.decrypt(9410), StringDecryptor.decrypt(9411)),
    LocalizedText(StringDecryptor.decrypt(9412), StringDecryptor.decrypt(9413)),
    LocalizedText(StringDecryptor.decrypt(9414), StringDecryptor.decrypt(9415)),
    LocalizedText(StringDecryptor.decrypt(9416), StringDecryptor.decrypt(9417)),
    LocalizedText(StringDecryptor.decrypt(9418), StringDecryptor.decrypt(9419)),
    LocalizedText(StringDecryptor.decrypt(9420), StringDecryptor.decrypt(9421)),
    LocalizedText(StringDecryptor.decrypt(9422), StringDecryptor.decrypt(9423)),
    LocalizedText(StringDecryptor.decrypt(9424).also { FOURTH_COUNTRY_TEXT = it }, StringDecryptor.decrypt(9425)),
    LocalizedText(StringDecryptor.decrypt(9426).also { SIXTH_COUNTRY_TEXT = it }, StringDecryptor.decrypt(9427)),
    LocalizedText(StringDecryptor.decrypt(9428), StringDecryptor.decrypt(9429)),
    LocalizedText(StringDecryptor.decrypt(9430).also { FIFTH_COUNTRY_TEXT = it }, StringDecryptor.decrypt(9431)),
    LocalizedText(StringDecryptor.decrypt(9432), StringDecryptor.decrypt(9433)),
    LocalizedText(StringDecryptor.decrypt(9434), StringDecryptor.decrypt(9435)),
    LocalizedText(StringDecryptor.decrypt(9436), StringDecryptor.decrypt(9437)),
    LocalizedText(StringDecryptor.decrypt(9438), StringDecryptor.decrypt(9439)),
    LocalizedText(StringDecryptor.decrypt(9440).also { EIGHTH_COUNTRY_TEXT = it }, StringDecryptor.decrypt(9441)),
    LocalizedText(StringDecryptor.decrypt(9442), StringDecryptor.decrypt(9443)),
    LocalizedText(StringDecryptor.decrypt(9444), StringDecryptor.decrypt(9445)),
    LocalizedText(StringDecryptor.decrypt(9446), StringDecryptor.decrypt(9447)),
    LocalizedText(StringDecryptor.decrypt(9448), StringDecryptor.decrypt(9449)),
    LocalizedText(StringDecryptor.decrypt(9450), StringDecryptor.decrypt(9451)),
    LocalizedText(StringDecryptor.decrypt(9452), StringDecryptor.decrypt(9453)),
    LocalizedText(StringDecryptor.decrypt(9454), StringDecryptor.decrypt(9455)),
    LocalizedText(StringDecryptor.decrypt(9456), StringDecryptor.decrypt(9457)),
    LocalizedText(StringDecryptor.decrypt(9458), StringDecryptor.decrypt(9459)),
    LocalizedText(StringDecryptor.decrypt(9460), StringDecryptor.decrypt(9461)),
    LocalizedText(StringDecryptor.decrypt(9462), StringDecryptor.decrypt(9463)),
    LocalizedText(StringDecryptor.decrypt(9464), StringDecryptor.decrypt(9465)),
    LocalizedText(StringDecryptor.decrypt(9466).also { SEVENTH_COUNTRY_TEXT = it }, StringDecryptor.decrypt(9467)),
    LocalizedText(StringDecryptor.decrypt(9468), StringDecryptor.decrypt(9469)),
    LocalizedText(StringDecryptor.decrypt(9470), StringDecryptor.decrypt(9471)),
    LocalizedText(StringDecryptor.decrypt(9472), StringDecryptor.decrypt(9473)),
    LocalizedText(StringDecryptor.decrypt(9474), StringDecryptor.decrypt(9475)),
    LocalizedText(StringDecryptor.decrypt(9476), StringDecryptor.decrypt(9477)),
    LocalizedText(StringDecryptor.decrypt(9478), StringDecryptor.decrypt(9479)),
    LocalizedText(StringDecryptor.decrypt(9480), StringDecryptor.decrypt(9481)),
    LocalizedText(StringDecryptor.decrypt(9482), StringDecryptor.decrypt(9483)),
    LocalizedText(StringDecryptor.decrypt(9484), StringDecryptor.decrypt(9485)),
    LocalizedText(StringDecryptor.decrypt(9486), StringDecryptor.decrypt(9487)),
    LocalizedText(StringDecryptor.decrypt(9488), StringDecryptor.decrypt(9489)),
    LocalizedText(StringDecryptor.decrypt(9490), StringDecryptor.decrypt(9491)),
    LocalizedText(StringDecryptor.decrypt(9492), StringDecryptor.decrypt(9493)),
    LocalizedText(StringDecryptor.decrypt(9494), StringDecryptor.decrypt(9495)),
    LocalizedText(StringDecryptor.decrypt(9496), StringDecryptor.decrypt(9497)),
    LocalizedText(StringDecryptor.decrypt(9498), StringDecryptor.decrypt(9499)),
    LocalizedText(StringDecryptor.decrypt(9500), StringDecryptor.decrypt(9501)),
    LocalizedText(StringDecryptor.decrypt(9502), StringDecryptor.decrypt(9503)),
    LocalizedText(StringDecryptor.decrypt(9504), StringDecryptor.decrypt(9505)),
    LocalizedText(StringDecryptor.decrypt(9506), StringDecryptor.decrypt(9507)),
    LocalizedText(StringDecryptor.decrypt(9508), StringDecryptor.decrypt(9509)),
    LocalizedText(StringDecryptor.decrypt(9510), StringDecryptor.decrypt(9511)),
    LocalizedText(StringDecryptor.decrypt(9512), StringDecryptor.decrypt(9513)),
    LocalizedText(StringDecryptor.decrypt(9514), StringDecryptor.decrypt(9515)),
    LocalizedText(StringDecryptor.decrypt(9516), StringDecryptor.decrypt(9517)),
    LocalizedText(StringDecryptor.decrypt(9518), StringDecryptor.decrypt(9519)),
    LocalizedText(StringDecryptor.decrypt(9520), StringDecryptor.decrypt(9521)),
    LocalizedText(StringDecryptor.decrypt(9522), StringDecryptor.decrypt(9523)),
    LocalizedText(StringDecryptor.decrypt(9524), StringDecryptor.decrypt(9525)),
    LocalizedText(StringDecryptor.decrypt(9526), StringDecryptor.decrypt(9527)),
    LocalizedText(StringDecryptor.decrypt(9528), StringDecryptor.decrypt(9529).also { SELF_MAPPED_ID = it }),
    LocalizedText(StringDecryptor.decrypt(9530), StringDecryptor.decrypt(9531)),
    LocalizedText(StringDecryptor.decrypt(9532), StringDecryptor.decrypt(9533)),
    LocalizedText(StringDecryptor.decrypt(9534), StringDecryptor.decrypt(9535)),
    LocalizedText(StringDecryptor.decrypt(9536), StringDecryptor.decrypt(9537)),
    LocalizedText(StringDecryptor.decrypt(9538).also { THIRD_COUNTRY_TEXT = it }, StringDecryptor.decrypt(9539)),
    LocalizedText(StringDecryptor.decrypt(9540), StringDecryptor.decrypt(9541)),
    LocalizedText(StringDecryptor.decrypt(9542), StringDecryptor.decrypt(9543)),
    LocalizedText(THIRD_COUNTRY_TEXT, StringDecryptor.decrypt(9544)),
    LocalizedText(THIRD_COUNTRY_TEXT, StringDecryptor.decrypt(9545)),
    LocalizedText(StringDecryptor.decrypt(9546), StringDecryptor.decrypt(9547)),
    LocalizedText(StringDecryptor.decrypt(9548), StringDecryptor.decrypt(9549)),
    LocalizedText(StringDecryptor.decrypt(9550), StringDecryptor.decrypt(9551)),
    LocalizedText(StringDecryptor.decrypt(9552), StringDecryptor.decrypt(9553)),
    LocalizedText(StringDecryptor.decrypt(9554), StringDecryptor.decrypt(9555)),
    LocalizedText(StringDecryptor.decrypt(9556), StringDecryptor.decrypt(9557)),
    LocalizedText(StringDecryptor.decrypt(9558), StringDecryptor.decrypt(9559)),
    LocalizedText(StringDecryptor.decrypt(9560), StringDecryptor.decrypt(9561)),
    LocalizedText(StringDecryptor.decrypt(9562), StringDecryptor.decrypt(9563)),
    LocalizedText(StringDecryptor.decrypt(9564), StringDecryptor.decrypt(9565)),
    LocalizedText(StringDecryptor.decrypt(9566), StringDecryptor.decrypt(9567)),
    LocalizedText(StringDecryptor.decrypt(9568), StringDecryptor.decrypt(9569)),
    LocalizedText(StringDecryptor.decrypt(9570), StringDecryptor.decrypt(9571)),
    LocalizedText(StringDecryptor.decrypt(9572), StringDecryptor.decrypt(9573)),
    LocalizedText(StringDecryptor.decrypt(9574), StringDecryptor.decrypt(9575)),
    LocalizedText(StringDecryptor.decrypt(9576), StringDecryptor.decrypt(9577)),
    LocalizedText(StringDecryptor.decrypt(9578), StringDecryptor.decrypt(9579)),
    LocalizedText(StringDecryptor.decrypt(9580), StringDecryptor.decrypt(9581)),
    LocalizedText(StringDecryptor.decrypt(9582), StringDecryptor.decrypt(9583)),
    LocalizedText(StringDecryptor.decrypt(9584), StringDecryptor.decrypt(9585)),
    LocalizedText(StringDecryptor.decrypt(9586), StringDecryptor.decrypt(9587)),
    LocalizedText(StringDecryptor.decrypt(9588), StringDecryptor.decrypt(9589)),
    LocalizedText(StringDecryptor.decrypt(9590), StringDecryptor.decrypt(9591)),
    LocalizedText(StringDecryptor.decrypt(9592), StringDecryptor.decrypt(9593)),
    LocalizedText(StringDecryptor.decrypt(9594), StringDecryptor.decrypt(9595)),
    LocalizedText(StringDecryptor.decrypt(9596), StringDecryptor.decrypt(9597)),
    LocalizedText(StringDecryptor.decrypt(9598), StringDecryptor.decrypt(9599)),
    LocalizedText(StringDecryptor.decrypt(9600), StringDecryptor.decrypt(9601)),
    LocalizedText(StringDecryptor.decrypt(9602), StringDecryptor.decrypt(9603)),
    LocalizedText(StringDecryptor.decrypt(9604), StringDecryptor.decrypt(9605)),
    LocalizedText(StringDecryptor.decrypt(9606), StringDecryptor.decrypt(9607)),
    LocalizedText(StringDecryptor.decrypt(9608), StringDecryptor.decrypt(9609)),
    LocalizedText(StringDecryptor.decrypt(9610), StringDecryptor.decrypt(9611)),
    LocalizedText(StringDecryptor.decrypt(9612), StringDecryptor.decrypt(9613)),
    LocalizedText(StringDecryptor.decrypt(9614), StringDecryptor.decrypt(9615)),
    LocalizedText(StringDecryptor.decrypt(9616), StringDecryptor.decrypt(9617)),
    LocalizedText(StringDecryptor.decrypt(9618), StringDecryptor.decrypt(9619)),
    LocalizedText(StringDecryptor.decrypt(9620), StringDecryptor.decrypt(9621)),
    LocalizedText(StringDecryptor.decrypt(9622), StringDecryptor.decrypt(9623)),
    LocalizedText(StringDecryptor.decrypt(9624), StringDecryptor.decrypt(9625)),
    LocalizedText(StringDecryptor.decrypt(9626), StringDecryptor.decrypt(9627)),
    LocalizedText(StringDecryptor.decrypt(9628), StringDecryptor.decrypt(9629)),
    LocalizedText(StringDecryptor.decrypt(9630), StringDecryptor.decrypt(9631)),
    LocalizedText(StringDecryptor.decrypt(9632), StringDecryptor.decrypt(9633)),
    LocalizedText(StringDecryptor.decrypt(9634), StringDecryptor.decrypt(9635)),
    LocalizedText(FIFTH_COUNTRY_TEXT, StringDecryptor.decrypt(9636)),
    LocalizedText(FOURTH_COUNTRY_TEXT, StringDecryptor.decrypt(9637)),
    LocalizedText(SIXTH_COUNTRY_TEXT, StringDecryptor.decrypt(9638)),
    LocalizedText(StringDecryptor.decrypt(9639), StringDecryptor.decrypt(9640)),
    LocalizedText(StringDecryptor.decrypt(9641), StringDecryptor.decrypt(9642)),
    LocalizedText(StringDecryptor.decrypt(9643), StringDecryptor.decrypt(9644)),
    LocalizedText(StringDecryptor.decrypt(9645), StringDecryptor.decrypt(9646)),
    LocalizedText(EIGHTH_COUNTRY_TEXT, StringDecryptor.decrypt(9647)),
    LocalizedText(SEVENTH_COUNTRY_TEXT, StringDecryptor.decrypt(9648)),
    LocalizedText(StringDecryptor.decrypt(9649), StringDecryptor.decrypt(9650)),
    LocalizedText(StringDecryptor.decrypt(9651), StringDecryptor.decrypt(9652)),
    LocalizedText(StringDecryptor.decrypt(9653), StringDecryptor.decrypt(9654)),
    LocalizedText(StringDecryptor.decrypt(9655), StringDecryptor.decrypt(9656)),
    LocalizedText(StringDecryptor.decrypt(9657), StringDecryptor.decrypt(9658)),
    LocalizedText(StringDecryptor.decrypt(9659), StringDecryptor.decrypt(9660)),
    LocalizedText(StringDecryptor.decrypt(9661), StringDecryptor.decrypt(9662)),
    LocalizedText(StringDecryptor.decrypt(9663), StringDecryptor.decrypt(9664)),
    LocalizedText(StringDecryptor.decrypt(9665), StringDecryptor.decrypt(9666)),
    LocalizedText(StringDecryptor.decrypt(9667), StringDecryptor.decrypt(9668)),
    LocalizedText(StringDecryptor.decrypt(9669), StringDecryptor.decrypt(9670)),
    LocalizedText(StringDecryptor.decrypt(9671), StringDecryptor.decrypt(9672)),
    LocalizedText(StringDecryptor.decrypt(9673), StringDecryptor.decrypt(9674)),
    LocalizedText(StringDecryptor.decrypt(9675), StringDecryptor.decrypt(9676)),
    LocalizedText(StringDecryptor.decrypt(9677), StringDecryptor.decrypt(9678)),
    LocalizedText(StringDecryptor.decrypt(9679), StringDecryptor.decrypt(9680)),
    LocalizedText(StringDecryptor.decrypt(9681), StringDecryptor.decrypt(9682)),
    LocalizedText(SELF_MAPPED_ID, SELF_MAPPED_ID),
    LocalizedText(StringDecryptor.decrypt(9683), StringDecryptor.decrypt(9684)),
    LocalizedText(StringDecryptor.decrypt(9685), StringDecryptor.decrypt(9686)),
    LocalizedText(StringDecryptor.decrypt(9687), StringDecryptor.decrypt(9688)),
    LocalizedText(StringDecryptor.decrypt(9689), StringDecryptor.decrypt(9690)),
    LocalizedText(StringDecryptor.decrypt(9691), StringDecryptor.decrypt(9692)),
    LocalizedText(StringDecryptor.decrypt(9693), StringDecryptor.decrypt(9694)),
    LocalizedText(StringDecryptor.decrypt(9695), StringDecryptor.decrypt(9696)),
    LocalizedText(StringDecryptor.decrypt(9697), StringDecryptor.decrypt(9698)),
    LocalizedText(StringDecryptor.decrypt(9699), StringDecryptor.decrypt(9700)),
    LocalizedText(StringDecryptor.decrypt(9701), StringDecryptor.decrypt(9702)),
    LocalizedText(StringDecryptor.decrypt(9703), StringDecryptor.decrypt(9704)),
    LocalizedText(StringDecryptor.decrypt(9705), StringDecryptor.decrypt(9706)),
    LocalizedText(StringDecryptor.decrypt(9707), StringDecryptor.decrypt(9708)),
    LocalizedText(StringDecryptor.decrypt(9709), StringDecryptor.decrypt(9710)),
    LocalizedText(StringDecryptor.decrypt(9711), StringDecryptor.decrypt(9712)),
    LocalizedText(StringDecryptor.decrypt(9713), StringDecryptor.decrypt(9714)),
    LocalizedText(StringDecryptor.decrypt(9715), StringDecryptor.decrypt(9716)),
    LocalizedText(StringDecryptor.decrypt(9717), StringDecryptor.decrypt(9718)),
    LocalizedText(StringDecryptor.decrypt(9719), StringDecryptor.decrypt(9720)),
    LocalizedText(StringDecryptor.decrypt(9721), StringDecryptor.decrypt(9722)),
    LocalizedText(StringDecryptor.decrypt(9723), StringDecryptor.decrypt(9724)),
    LocalizedText(StringDecryptor.decrypt(9725), StringDecryptor.decrypt(9726)),
    LocalizedText(StringDecryptor.decrypt(9727), StringDecryptor.decrypt(9728)),
    LocalizedText(StringDecryptor.decrypt(9729), StringDecryptor.decrypt(9730)),
    LocalizedText(StringDecryptor.decrypt(9731), StringDecryptor.decrypt(9732)),
    LocalizedText(StringDecryptor.decrypt(9733), StringDecryptor.decrypt(9734)),
    LocalizedText(StringDecryptor.decrypt(9735), StringDecryptor.decrypt(9736)),
    LocalizedText(StringDecryptor.decrypt(9737), StringDecryptor.decrypt(9738)),
    LocalizedText(StringDecryptor.decrypt(9739), StringDecryptor.decrypt(9740)),
    LocalizedText(StringDecryptor.decrypt(9741), StringDecryptor.decrypt(9742))
)

/**
 * A read-only list built after screenMappings because it is declared below it. By then every
 * captured var already holds its decrypted value. Most pairs take their second component from a
 * value captured out of a screenMappings first argument. If this declaration moved above
 * screenMappings, those slots would hold the empty initial strings. Removing entries from
 * screenMappings later does not touch these pairs, since they hold their own references.
 */
val countryMappings = listOf(
    LabelPair(StringDecryptor.decrypt(9743), StringDecryptor.decrypt(9744)),
    LabelPair(StringDecryptor.decrypt(9745), FIRST_COUNTRY_TEXT),
    LabelPair(StringDecryptor.decrypt(9746), SECOND_COUNTRY_TEXT),
    LabelPair(StringDecryptor.decrypt(9747), StringDecryptor.decrypt(9748)),
    LabelPair(StringDecryptor.decrypt(9749), StringDecryptor.decrypt(9750)),
    LabelPair(StringDecryptor.decrypt(9751), StringDecryptor.decrypt(9752)),
    LabelPair(StringDecryptor.decrypt(9753), StringDecryptor.decrypt(9754)),
    LabelPair(StringDecryptor.decrypt(9755), THIRD_COUNTRY_TEXT),
    LabelPair(StringDecryptor.decrypt(9756), StringDecryptor.decrypt(9757)),
    LabelPair(StringDecryptor.decrypt(9758), FOURTH_COUNTRY_TEXT),
    LabelPair(StringDecryptor.decrypt(9759), FIFTH_COUNTRY_TEXT),
    LabelPair(StringDecryptor.decrypt(9760), SIXTH_COUNTRY_TEXT),
    LabelPair(StringDecryptor.decrypt(9761), SEVENTH_COUNTRY_TEXT),
    LabelPair(StringDecryptor.decrypt(9762), EIGHTH_COUNTRY_TEXT),
    LabelPair(StringDecryptor.decrypt(9763), StringDecryptor.decrypt(9764)),
    LabelPair(StringDecryptor.decrypt(9765), StringDecryptor.decrypt(9766)),
    LabelPair(StringDecryptor.decrypt(9767), StringDecryptor.decrypt(9768)),
    LabelPair(PAIRED_LOCAL_ID, PAIRED_TEXT),
    LabelPair(StringDecryptor.decrypt(9769), StringDecryptor.decrypt(9770)),
)

/**
 * Scans screenMappings in list order and returns the text of the first entry whose localId equals
 * the given id. The comparison uses String equality, which is exact and case-sensitive, so the
 * earliest duplicate wins. When find yields null, the elvis operator decrypts and returns the
 * fallback on every miss. For example, after removeScreenMapperList(x), findScreenName(x) no
 * longer finds x and returns that fallback.
 */
fun findScreenName(id:String)=
    screenMappings.find { it.localId ==id }?.text?: StringDecryptor.decrypt(9771)

/**
 * Permanently drops entries from the process-wide screenMappings list, so every later
 * findScreenName call for that id falls through to the fallback. countryMappings is left
 * unchanged.
 */
fun removeScreenMapperList(localId:String){
    // removeIf deletes every entry with an equal localId, not just the first, and its Boolean
    // result is discarded. An id that is not present leaves the list unchanged, and a repeated
    // call is a no-op.
    screenMappings.removeIf { it.localId ==localId }
}
