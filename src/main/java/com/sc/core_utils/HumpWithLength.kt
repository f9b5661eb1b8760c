/*
 * Splits input on a separator and rejoins the pieces, capitalizing any piece of at least
 * minWordLength characters. With 3, "hELLO" becomes "Hello" and "ab" stays.
 */
package com.sc.core_utils

import eqwhbtf.an_2
import java.util.Locale

class HumpWithLength(private val minWordLength: Int) : (String) -> CharSequence {

    override fun invoke(input: String): CharSequence {
        return input.split(an_2.a(49302)).joinToString(an_2.a(49303)) {
            if (it.length >= minWordLength && it.isNotEmpty()) {
                it.substring(0, 1).uppercase(Locale.ROOT) + it.substring(1).lowercase(Locale.ROOT)
            } else it
        }
    }

}
