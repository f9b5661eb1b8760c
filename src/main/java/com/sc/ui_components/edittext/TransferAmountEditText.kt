/*
 * Formats and guards a money amount as the user types, pastes and leaves the field. Two input
 * filters run first: one caps the integer digits (9, or 11 without decimals) and the other caps
 * the fraction digits. onTextChanged then formats the integer part through createDecimalFormat and
 * moves the cursor. It stores the result in previousText, which the deletion diff, the paste
 * revert and the context-menu paste check all compare against. Each rewrite calls setText, which
 * re-enters onTextChanged, so isUpdating must be true around it. Rejected pastes are reported
 * through transferAmountError, and on focus loss the fraction is padded to maxDecimalLength.
 */
package com.sc.ui_components.edittext

import android.content.ClipboardManager
import android.content.Context
import android.graphics.Rect
import android.text.InputFilter
import android.text.InputType
import android.text.Spanned
import android.util.AttributeSet
import com.sc.core_utils.containsMatch
import com.sc.core_utils.createDecimalFormat
import crypto.StringLookup
import pay.transfer.ui.ResponseBuilder
import pay.transfer.ui.TransferAmountListener
import java.math.BigDecimal

@Suppress("ForbiddenComment")
class TransferAmountEditText : AutoResizeEditText {
    /**
     * Receives INVALID_PASTE reports. It is lateinit, so it must be assigned before any rejected
     * paste reaches onTextChanged or onTextContextMenuItem, or the access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var transferAmountError: TransferAmountListener
    /**
     * True while this view rewrites its own text. setText calls onTextChanged again, and the guard
     * at the top of that method drops those nested calls so formatting does not recurse.
     */
    private var isUpdating = false
    /**
     * Number of ',' characters in the last formatted integer text. onTextChanged compares the new
     * count with it to decide whether the cursor must step over a separator that was added or
     * removed.
     */
    private var commaCount = 0
    /**
     * Number of fraction digits allowed. DecimalLengthFilter reads it while typing, and
     * onFocusChanged reads it when padding on focus loss.
     */
    var maxDecimalLength = 2
    private val integerFormatKey = StringLookup.lookup(25575)
    private val decimalFormatKey = StringLookup.lookup(25576)
    private val decimalPoint = StringLookup.lookup(25577)
    private val groupingSeparator = StringLookup.lookup(25578)
    private val singleInsert = 1
    /**
     * Last text this view accepted. onTextChanged diffs against it to find a deleted character and
     * restores it after an invalid paste, and onTextContextMenuItem splices clipboard content into
     * it to test a paste before it happens.
     */
    var previousText = StringLookup.lookup(25579)
    var enableDecimalInput = true
    /**
     * custom event listener that receives the text after each change
     */
    private var amountTextChangedListener: ((CharSequence) -> Unit)? = null

    /**
     * Every constructor ends in initialize, so the filters and the editor action listener are
     * installed however the view is created.
     */
    constructor(context: Context) : super(context) {
        initialize()
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        initialize()
    }

    constructor(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    ) {
        initialize()
    }

    /**
     * grab the text on clipboard
     * @return String of pasted value
     */
    private fun pastedValue(): String {
        // Returns the first clip item coerced to text, or the looked-up fallback string when a
        // primary clip exists but holds no items. Both paste paths compare against this value.
        val clipboard = context.getSystemService(
            StringLookup.lookup(25592)
        ) as ClipboardManager
        val clipData = clipboard.primaryClip
        val text: String = if (clipData != null && clipData.itemCount == 0) {
            StringLookup.lookup(25594)
        } else {
            val pasteContent = clipData?.getItemAt(0)
            pasteContent?.coerceToStyledText(context).toString()
        }

        return text
    }

    private fun initialize() {
        isCursorVisible = true
        setOnEditorActionListener(ResponseBuilder(this))
        // Filters run in array order, each seeing the previous one's output, so the integer-length
        // cap applies before the fraction-length cap.
        filters = arrayOf(MaxLengthFilter(), DecimalLengthFilter())
    }

    /**
     * setting the edit text content and the selection area based on how big the string is
     * this is handy after all formatting is done
     */
    private fun setTextAndSelection(selectionStart: Int, text: String) {
        // setText re-enters onTextChanged. Inside onTextChanged, isUpdating is raised first so
        // that call returns at once, while from onFocusChanged no guard is set and the new text
        // gets formatted. The selection is set after the text so the index refers to the new
        // content.
        setText(text)
        setSelection(selectionStart)
    }

    // maximum number of integer digits: 9 when decimal input is enabled, 11 otherwise
    fun getMaxLength(): Int {
        // MaxLengthFilter calls this on every keystroke, so a change to enableDecimalInput takes
        // effect at the next input.
        return if (enableDecimalInput) 9 else {
            11
        }
    }

    /**
     * Only one listener is kept, and a new call replaces the old one. It receives the final text
     * at the end of each non-nested onTextChanged.
     */
    fun setAmountTextChangedListener(listener: (CharSequence) -> Unit) {
        amountTextChangedListener = listener
    }

    /**
     * Lose focus clean fill in decimal place with default 0 on two places
     */
    override fun onFocusChanged(focused: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
        // Only focus loss is handled; gaining focus goes straight to the superclass.
        if (!focused) {
            val currentText = text!!
            val filledInText = StringBuilder(currentText)
            // Removes the looked-up separator and the decimal point, so the zero test below sees
            // only the remaining characters.
            val amountStringWithoutSeperator = currentText.toString().replace(
                StringLookup.lookup(25595),
                StringLookup.lookup(25596)
            )
            val removeDecimal = amountStringWithoutSeperator
                .replace(
                    decimalPoint,
                    StringLookup.lookup(25596)
                )
            val stringRemoveZeros = StringBuilder()
            for (element in removeDecimal) {
                if (element != '0') {
                    stringRemoveZeros.append(element)
                }
            }
            // If nothing but '0' characters was left, or the field was empty, the amount is zero:
            // the field is replaced by the looked-up string with the cursor at 0, and no padding
            // is done.
            if (stringRemoveZeros.toString().isEmpty()) {
                setTextAndSelection(0, StringLookup.lookup(25596))
            } else {
                if (enableDecimalInput) {
                    if (!currentText.contains(decimalPoint)) {
                        filledInText.append(decimalPoint)
                    }

                    // Pads the fraction with the looked-up filler up to maxDecimalLength. For
                    // example, one fraction digit with maxDecimalLength 2 gives
                    // emptyCountAvailable 1, so one filler is appended. With no point, one is
                    // appended first and the empty fraction gets two. A fraction already at or
                    // over the limit gets none, since the range is empty.
                    val decimalPlaces = filledInText.substring(filledInText.indexOf(decimalPoint) + 1)
                    val emptyCountAvailable = maxDecimalLength - decimalPlaces.length
                    for (i in 0 until emptyCountAvailable) {
                        filledInText.append(StringLookup.lookup(25598))
                    }
                }

                val amountWithRemovedCommasDecimalPoints = text.toString().replace(
                    StringLookup.lookup(25595),
                    StringLookup.lookup(25596)
                ).replace(
                    decimalPoint,
                    StringLookup.lookup(25596)
                )
                for (i in amountWithRemovedCommasDecimalPoints.indices) {
                    val element = amountWithRemovedCommasDecimalPoints[i]
                    val stringBuilder = StringBuilder()
                    for (position in text!!.indices) {
                        val element = text!![position]
                        if (element == '0') {
                            stringBuilder.append(element)
                        }
                    }
                }
                // Puts the cursor at the end of the padded text. The unguarded setText then runs
                // onTextChanged, which formats it.
                setTextAndSelection(filledInText.length, filledInText.toString())
            }
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect)
    }

    /**
     * In here we need to control the delete of a comma in case that the
     * comma separator is deleted remove the last digit and not the comma separator too.
     *
     */
    override fun onTextChanged(
        charSequence: CharSequence,
        start: Int,
        lengthBefore: Int,
        lengthAfter: Int
    ) {
        // text is the working copy that the branches below may replace; it becomes previousText
        // and is what the listener receives.
        var text = charSequence.toString()
        var newStart = start

        /**
         * if there is an update don't process the new text change it just saves you from infinite
         * recursion
         */
        if (isUpdating) {
            return
        }
        val groupKey = StringLookup.lookup(25601)
        val emptyKey = StringLookup.lookup(25602)
        // paste occurred. The range of pasted text is [start...(start+count)).
        val textPasted = (lengthAfter - lengthBefore) > 1
        // A change that adds more than one character counts as a paste. For example, inserting 3
        // characters over 0 gives 3 - 0 = 3, while typing one digit gives 1 and does not count.
        if (textPasted) {
            val charsPasted = charSequence.subSequence(start, (start + lengthAfter))
            val pastedText = charsPasted.toString()
            // reject a pasted value that does not give a valid amount and report it
            if (pastedText == pastedValue() &&
                !containsMatch(charSequence.toString().replace(emptyKey, groupKey))
            ) {
                // The guard is raised because restoring previousText calls setText, and that
                // nested onTextChanged must not format the text or overwrite previousText.
                isUpdating = true
                setTextAndSelection(newStart, previousText)
                // reset back to the previous text
                transferAmountError.onAmountError(TransferAmountError.INVALID_PASTE)
                isUpdating = false
                // Returning here skips the previousText update and the listener, so previousText
                // keeps the restored value.
                return
            }
        } else {
            // no actual paste although text changed
            isUpdating = false
        }
        // anything greater than 0 format the value
        if (charSequence.isNotEmpty()) {
            // Stays raised through all the formatting below so every setTextAndSelection re-enters
            // harmlessly; it is lowered only at the end of the method.
            isUpdating = true
            val previousCount = previousText.count()
            val currentCount = text.count()
            val integerPrefix = StringLookup.lookup(25604)
            // user character comma deleting, make sure to delete the digit first
            // before the comma
            if (previousCount > currentCount) {
                // difference ends as the first index where previousText and text disagree, which
                // is where the deletion happened. For a deletion at the end, e.g. previous length
                // 3 and new length 2, the loop stops at 2, the last index of previousText.
                var difference = -1
                if (previousText.isNotEmpty() || text.isNotEmpty()) {
                    difference = 0
                    val minLength = minOf(previousText.length, text.length)
                    while (difference < minLength) {
                        if (previousText[difference] == text[difference]) {
                            difference++
                        } else {
                            break
                        }
                    }
                    if (difference >= previousText.length && difference >= text.length) {
                        difference = -1
                    }
                }
                val enteredValueAtIndex = previousText[difference].toString()
                // max limit acquired
                val maxLimitAcquired = text.replace(
                    Regex(StringLookup.lookup(25605)), groupKey
                ).toBigDecimalOrNull()?.let {
                    it > BigDecimal.valueOf(
                        999999999
                    )
                } ?: false
                if (enteredValueAtIndex == decimalPoint && maxLimitAcquired) {
                    text = previousText
                } else {
                    // Separator handling applies only when the deleted character is not the last
                    // one and not the decimal point, and the remaining text is not just
                    // integerPrefix.
                    if (difference != -1 &&
                        text != integerPrefix &&
                        difference != previousText.lastIndex &&
                        previousText[difference].toString() != decimalPoint
                    ) {
                        // grab the previous value One place behind the cursor and remove it
                        val toBeDeletedIndex = previousText[difference].toString()
                        // Deleting a grouping separator removes the digit before it instead. With
                        // the separator at index 4, removeRange(3, 4) drops the digit at index 3
                        // from previousText, and the formatting below regroups the rest.
                        if (toBeDeletedIndex == groupingSeparator) {
                            val startIndex = difference - 1
                            val endIndex = difference
                            val deletedComma = previousText.removeRange(startIndex, endIndex)
                            text = deletedComma
                        }
                    }
                }
            }
            // Formatting runs only when the text differs from the last accepted one. When a
            // deletion was undone the two are equal, and the else branch just rewrites the same
            // text.
            if (text != previousText) {
                // format the changed text and place the cursor
                val stringBuilder = StringBuilder()
                // return@formatting leaves this run block early and also skips the text assignment
                // at its end, so those branches set text themselves.
                run formatting@{
                    try {
                        val unformatted = text.replace(emptyKey, groupKey)
                        val formattedText: String
                        // A lone decimal point becomes integerPrefix followed by the point, with
                        // the cursor at index 2.
                        if (text.startsWith(decimalPoint) && text.length == 1) {
                            setTextAndSelection(2, integerPrefix + decimalPoint)
                            text = integerPrefix + decimalPoint
                            return@formatting
                        } else if (text.startsWith(decimalPoint) && text.length > 1) {
                            val decimalDigits = text.substring(1, minOf(3, text.length))
                            text = integerPrefix + decimalPoint + decimalDigits
                            setTextAndSelection(text.length, text)
                            return@formatting
                        } else if (unformatted.contains(decimalPoint)) {
                            val split: List<String> = unformatted.split(decimalPoint)
                            if (split.isEmpty()) {
                                setTextAndSelection(unformatted.length, unformatted)
                                text = unformatted
                                return@formatting
                            }
                            val newText = split[0]
                            // An empty integer part leaves the text unformatted, because
                            // parseDouble on an empty string throws NumberFormatException.
                            if (newText.isEmpty()) {
                                setTextAndSelection(unformatted.length, unformatted)
                                text = unformatted
                                return@formatting
                            }

                            formattedText = createDecimalFormat(integerFormatKey)
                                .format(java.lang.Double.parseDouble(newText))

                            stringBuilder.append(formattedText)
                            stringBuilder.append(decimalPoint)
                            if (split.size > 1) {
                                stringBuilder.append(split[1])
                            }
                        } else {
                            // Without a point, the whole value is formatted with the
                            // decimalFormatKey pattern. Non-numeric input makes parseDouble throw
                            // NumberFormatException, which is caught below.
                            formattedText = createDecimalFormat(decimalFormatKey)
                                .format(java.lang.Double.parseDouble(unformatted))
                            stringBuilder.append(formattedText)
                        }

                        // The base cursor is one past start for an insertion, and start itself for
                        // a deletion (lengthAfter 0).
                        val char = if (lengthAfter == 0) 0 else 1
                        var shiftedStart = newStart + char

                        // Counts the companion separator only in the formatted integer part, never
                        // in the typed fraction.
                        val commaCount = formattedText.toCharArray().count { it == separator }
                        // move the cursor when the number of grouping commas changes

                        if (commaCount >= 1 && this.commaCount != commaCount) {
                            shiftedStart += if (lengthAfter == 0) -1 else 1
                            this.commaCount = commaCount
                        }
                        // Deleting down to no separators also moves the cursor one place left,
                        // since the separator before it vanished.
                        if (commaCount == 0 && lengthAfter == 0 && this.commaCount != commaCount) {
                            shiftedStart -= 1
                            this.commaCount = commaCount
                        }
                        if (lengthAfter == 0 &&
                            !stringBuilder.toString().contains(decimalPoint) &&
                            this.commaCount != commaCount
                        ) {
                            this.commaCount = commaCount
                        } else {
                            newStart = shiftedStart
                        }
                        // When a single typed character leaves text with no separators that ends
                        // in the decimal point, the cursor goes to the end.
                        if (lengthAfter == singleInsert) {
                            if (commaCount == 0) {
                                if (stringBuilder.toString().last().toString() == decimalPoint) {
                                    newStart = stringBuilder.toString().length
                                }
                            }
                        }
                        // Clamps the cursor into 0..length so setSelection gets a valid index; for
                        // example, a shift to 6 on a 5-character text becomes 5.
                        newStart = when {
                            newStart > stringBuilder.toString().length -> stringBuilder.toString().length
                            newStart < 0 -> 0
                            else -> newStart
                        }

                        setTextAndSelection(newStart, stringBuilder.toString())
                    } catch (e: NumberFormatException) {
                        e.printStackTrace()
                        text = charSequence.toString()
                        return@formatting
                    } catch (e: IndexOutOfBoundsException) {
                        e.printStackTrace()
                        text = charSequence.toString()
                        return@formatting
                    }
                    text = stringBuilder.toString()
                }
            } else {
                // Unchanged text is written back with the cursor one past start.
                setTextAndSelection(start + 1, text)
            }
        }
        // Lowered only here, because every setText above ran while it was true.
        isUpdating = false
        // Also stored when the field was emptied, so the next diff and paste check start from
        // empty text.
        previousText = text
        amountTextChangedListener?.invoke(text)
        // The superclass receives the final text, with start set to its length rather than the
        // value this method received.
        super.onTextChanged(text, text.length, lengthBefore, lengthAfter)
    }

    /**
     * Handling paste action only
     * @param  id id of the context item
     */
    override fun onTextContextMenuItem(id: Int): Boolean {
        // paste action, check that the amount with the pasted content is valid
        if (id == android.R.id.paste || id == android.R.id.pasteAsPlainText) {
            // The clipboard is read before the paste is performed, so the resulting amount can be
            // checked before the superclass changes the text.
            val pastedText = pastedValue()
            val pastedLength = pastedText.length
            val isValidPaste: Boolean
            if (pastedLength > 0) {
                // grab start and end with the length of the paste event
                // then check the concat where the paste value was
                // pasted
                var pastedValueOffset = selectionStart
                var pastedValueEndIndex = selectionEnd
                // validate the position before start
                if (pastedValueOffset > pastedValueEndIndex) {
                    val temp = pastedValueEndIndex
                    pastedValueEndIndex = pastedValueOffset
                    pastedValueOffset = temp
                }
                if (pastedValueOffset <= 0) {
                    pastedValueOffset = 0
                }
                if (pastedValueEndIndex <= 0) {
                    pastedValueEndIndex = 0
                }
                // After both swaps, pastedValueEndIndex holds the smaller index and
                // pastedValueOffset the larger. For example, a selection from 5 back to 2 becomes
                // replaceRange(2, 5, pasted), replacing the selected characters just as the paste
                // would.
                if (pastedValueOffset < pastedValueEndIndex) {
                    val pastedValueIndex = pastedValueEndIndex
                    pastedValueEndIndex = pastedValueOffset
                    pastedValueOffset = pastedValueIndex
                }

                if (pastedValueOffset <= 0) {
                    pastedValueOffset = 0
                }
                // The candidate text, with grouping separators replaced by the looked-up string,
                // must pass containsMatch for the paste to go ahead. An empty clipboard is always
                // allowed.
                isValidPaste = containsMatch(previousText
                    .replaceRange(
                        pastedValueEndIndex,
                        pastedValueOffset,
                        pastedText
                    )
                    .replace(groupingSeparator,
                        StringLookup.lookup(25612)))
            } else {
                // nothing to paste
                isValidPaste = true
            }

            // Returning false without calling the superclass stops the paste, so onTextChanged
            // never sees it.
            if (!isValidPaste) {
                transferAmountError.onAmountError(TransferAmountError.INVALID_PASTE)
                return false
            }
        }

        return super.onTextContextMenuItem(id)
    }

    /**
     * maxLengthFilter for amount edit text
     */
    inner class MaxLengthFilter : InputFilter {

        /**
         * Returning null accepts the input unchanged; any other return value replaces source in
         * the edit.
         */
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Soft keyboard delete clicked, a filter is only applied on enter of a character
            if (source != null && source.isEmpty()) {
                return null
            }
            // get the old value before appended
            val oldAmountValue = dest.toString()
                .replace(
                    StringLookup.lookup(19997),
                    StringLookup.lookup(19996)
                )
            val decimalPos: Int
            // get the value before the decimal point to check the size
            val amountString: String
            if (oldAmountValue.contains(decimalPoint)) {
                // decimalPos is taken from the unaltered dest because it is compared with dstart,
                // which indexes dest.
                decimalPos = dest.toString().indexOf(decimalPoint)
                // Only the characters before the point count toward getMaxLength.
                amountString = oldAmountValue.substring(0, oldAmountValue.indexOf(decimalPoint))
            } else {
                // a first decimal point is accepted as is
                if (source.toString() == decimalPoint) {
                    return null
                }
                decimalPos = -1
                amountString = oldAmountValue
            }

            // get the length of the old value
            val destLength = amountString.length
            // check the length of the source
            val inputLength = source.toString().length

            // if the length of the source plus the old length is greater than the maxlength
            val lengthIsValid = (destLength + inputLength) <= getMaxLength()

            // Example with decimals enabled: nine integer digits plus one typed digit gives 10 >
            // 9. A keystroke before the point is then replaced by the looked-up string, while one
            // after the point, or a multi-character insertion, passes through unchanged.
            if (!lengthIsValid) {
                // input after the decimal point or longer than one character passes,
                // a single character before the decimal point is replaced
                return if ((decimalPos > -1) && (dstart > decimalPos) || source.toString().length > 1) {
                    source
                } else {
                    StringLookup.lookup(19996)
                }
            }
            // null keeps the input unchanged
            return null
        }
    }

    /**
     * a Filter to make sure the decimal part is not longer than maxDecimalLength
     */
    inner class DecimalLengthFilter : InputFilter {
        // process the input source with specified index start to end
        // end the old value here with the specified delta
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence? {
            // Returning source keeps the input; the looked-up zeroString replaces it when the
            // fraction is full.
            val currentAmount = dest.toString()
            val decimalPointPosition: Int
            val decimalPlaces: String
            val containsDecimalPoint = currentAmount.contains(this@TransferAmountEditText.decimalPoint)
            val zeroString = StringLookup.lookup(20037)
            if (containsDecimalPoint) {
                // This is the index just after the point, so a dstart below it means an edit in
                // the integer part, which is always accepted.
                decimalPointPosition = currentAmount.indexOf(this@TransferAmountEditText.decimalPoint, ignoreCase = false) + 1
                decimalPlaces = currentAmount.substring(decimalPointPosition)
                // the decimal part is full when its length is maxDecimalLength
                val hasTwoPlaces = decimalPlaces.length == maxDecimalLength
                // if the position of the amount filter is after the decimal place
                // place cannot be enabled check in clean up phase
                if ((dstart < decimalPointPosition || !hasTwoPlaces) || source.toString().length > 1) {
                    // valid length
                    return source
                }
            } else {
                // input doesn't contain decimal but contains the .
                // and it is not just a plain decimal point e.g. 1.0
                if (source.toString() == this@TransferAmountEditText.decimalPoint) {
                    // A first point is tested by inserting it where it would land. Placed at
                    // dstart 3 in a six-digit amount, it would leave three digits after it, more
                    // than maxDecimalLength 2, so it is replaced.
                    val decimalPlaceIncludedAmount = StringBuilder(currentAmount)
                        .insert(dstart, this@TransferAmountEditText.decimalPoint).toString()
                    // Grouping separators are replaced before splitting, so only the characters
                    // after the inserted point are measured.
                    val splitOnDecimalPoint = decimalPlaceIncludedAmount
                        .replace(
                            this@TransferAmountEditText.groupingSeparator,
                            zeroString
                        )
                        .split(this@TransferAmountEditText.decimalPoint)
                    if (splitOnDecimalPoint[1].length <= maxDecimalLength) {
                        // valid length
                        return source
                    }
                } else {
                    // valid length
                    return source
                }
            }

            // fall back
            return zeroString
        }
    }

    /**
     * Also switches the keyboard's input type. Existing text is left as it is, and getMaxLength
     * uses the new flag at the next keystroke.
     */
    fun setEnableDecimal(enable: Boolean) {
        enableDecimalInput = enable
        inputType = if (enable) {
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        } else {
            InputType.TYPE_CLASS_NUMBER
        }
    }

    companion object {
        /**
         * onTextChanged counts this character in the formatted integer text to track when
         * separators appear or disappear.
         */
        const val separator = ','
    }
}
