/*
 * DateEntity as the mappers build it, with the epoch milliseconds held as a Long.
 */
package com.sc.core_model.entities

import org.junit.Assert.assertEquals
import org.junit.Test

class DateEntityTest {

    @Test
    fun aZeroLongGivesTheNoDateTextLikeAZeroInt() {
        assertEquals(DateEntity(0).formatDateToEdMMMyyyy(), DateEntity(0L).formatDateToEdMMMyyyy())
    }
}
