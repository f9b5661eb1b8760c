/*
 * Formats typed numeric text into comma-grouped digits while keeping the cursor beside the
 * character it followed. onValueChange compares the incoming value with the stored textFieldValue
 * to tell input from deletion. It then rebuilds the text through extractDigits,
 * addThousandsSeparators and toTextFieldValue. Each CharState carries a flag on the character just
 * before the cursor, and that flag is how the cursor survives the rebuild. onValueChange only
 * reads the stored value, so the caller must write each returned value back into textFieldValue
 * before the next change.
 */
package com.sc.feature_insights.ui.component

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import crypto.StringLookup
import app.format.digitsOnly
import kotlin.ranges.IntRange
import app.textfield.CharState

class TextFieldValueHandler {
    /**
     * The baseline each change is compared with; it starts from a looked-up string and is never
     * assigned inside this class.
     */
    var textFieldValue = TextFieldValue(StringLookup.decrypt(43567))

    fun onValueChange(newTextFieldValue: TextFieldValue): TextFieldValue {
        // This local shadows the property, so this.textFieldValue below always means the previous
        // stored value.
        var textFieldValue = newTextFieldValue
        val oldText = this.textFieldValue.text
        val newText = textFieldValue.text

        when(newText == oldText){
            true -> {
                // Only the selection changed; the value is returned as it is.
            }

            else -> {
                // Only a longer text counts as input; any other changed text, including a
                // same-length replacement, takes the delete path.
                val textChangeType = if(newText.length > oldText.length) TextFieldValueChangeType.INPUT else TextFieldValueChangeType.DELETE
                when(textChangeType){
                    TextFieldValueChangeType.INPUT -> {
                        val charStateList = extractDigits(textFieldValue)
                        // More than seven digits rejects the edit by returning the previous value,
                        // so once seven digits are present a typed digit is dropped.
                        textFieldValue = when(charStateList.size > 7){
                            true -> this.textFieldValue
                            else -> toTextFieldValue(addThousandsSeparators(charStateList).toList())
                        }
                    }

                    TextFieldValueChangeType.DELETE -> {
                        var didDelete = false
                        val oldTextWithoutDelimiter = this.textFieldValue.text.digitsOnly()
                        val newTextWithoutDelimiter = textFieldValue.text.digitsOnly()
                        // Equal digit counts mean the removed character was not a digit.
                        when(oldTextWithoutDelimiter.length == newTextWithoutDelimiter.length){
                            true -> didDelete = true
                            else -> {
                                // The fold keeps the character just before the cursor only if it
                                // is a comma, so a non-empty result means the cursor now sits
                                // right after a separator.
                                textFieldValue.text.foldIndexed(StringBuilder()){ index, sb, char ->
                                    if((textFieldValue.selection.start - 1) == index && char == ',')
                                        sb.append(char)

                                    sb
                                }.apply {
                                    didDelete = when(this.isNotEmpty()){
                                        true -> true
                                        else -> false
                                    }
                                }
                            }
                        }

                        // When only a separator was removed, the character before the cursor is removed instead
                        if(didDelete){
                            textFieldValue = textFieldValue.run {
                                // Removing the character at selection start minus one and parking
                                // the cursor there deletes the digit in front of it.
                                val index = this.selection.start - 1
                                var updatedTextFieldValue = TextFieldValue(
                                    text = text.removeRange(IntRange(index, index)),
                                    selection = TextRange(index, index)
                                )

                                updatedTextFieldValue
                            }
                        }


                        // The digits are re-extracted and regrouped so the separators shift to
                        // their new positions.
                        val charStateList = extractDigits(textFieldValue)
                        textFieldValue = toTextFieldValue(addThousandsSeparators(charStateList).toList())
                    }

                    TextFieldValueChangeType.SELECT -> {
                    }
                }
            }
        }

        return textFieldValue
    }

    companion object{
        /**
         * Inserts a comma before each element other than the first whose count of elements from
         * it to the end of the list is a multiple of three. The CharState flags are kept, so the cursor marker stays
         * on its character.
         */
        @JvmStatic
        fun addThousandsSeparators(charStateList: List<CharState>): ArrayList<CharState> = charStateList.foldIndexed(arrayListOf()){ index, list, charState ->
            if(index != 0){
                if((charStateList.size - index) % 3 == 0){
                    list.add(CharState(isCursorChar = false, character = ','))
                }
            }

            list.add(charState)

            list
        }

        @JvmStatic
        fun extractDigits(textFieldValue: TextFieldValue): List<CharState> {
            // A pattern looked up by StringLookup decides whether leading zeros are dropped.
            val textIsCurrency = StringLookup.decrypt(43568).toRegex().containsMatchIn(textFieldValue.text)
            // A character is flagged as the cursor character when the selection starts right after
            // it; for text 12 with the cursor at 2, the 2 is flagged.
            return textFieldValue.text.foldIndexed(arrayListOf<CharState>()) { index, list, char ->
                CharState(isCursorChar = textFieldValue.selection.start == index + 1, character = char).apply {
                    list.add(this)
                }

                list
            }.filter{ it.character.isDigit() }.foldIndexed(arrayListOf<CharState>()){ index, list, charState ->
                if(list.isEmpty()){
                    // Zeros before the first kept digit are dropped when textIsCurrency is true,
                    // so 007 becomes 7; otherwise the first 0 is kept and 007 stays 007.
                    if(charState.character == '0' && !textIsCurrency)
                        list.add(charState)
                    else if(charState.character != '0')
                        list.add(charState)
                } else {
                    list.add(charState)
                }

                list
            }.toList()
        }

        @JvmStatic
        fun toTextFieldValue(charStateList: List<CharState>): TextFieldValue {
            val text = charStateList.joinToString(separator = StringLookup.decrypt(43569)) { it.character.toString() }
            // The cursor goes just after the flagged element, or to 0 when no element is flagged.
            val cursorPosition = charStateList.firstOrNull { it.isCursorChar }?.let{ charStateList.indexOf(it) }.let{ index ->
                index?.plus(1) ?: 0
            }

            return TextFieldValue(text, TextRange(cursorPosition))
        }
    }
}
