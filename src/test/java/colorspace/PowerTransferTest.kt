/*
 * The power transfer functions (compose's DoubleFunction): PowerTransfer raises to the exponent,
 * InversePowerTransfer to its reciprocal, so one undoes the other; a negative input counts as 0.
 */
package colorspace

import org.junit.Assert.assertEquals
import org.junit.Test

class PowerTransferTest {

    @Test
    fun inverseUndoesThePowerAndNegativesCountAsZero() {
        val encode = PowerTransfer(2.0)
        val decode = InversePowerTransfer(2.0)

        assertEquals(0.25, encode.invoke(0.5), 1e-12)
        assertEquals(0.5, decode.invoke(0.25), 1e-12)
        assertEquals(0.7, decode.invoke(encode.invoke(0.7)), 1e-12)
        assertEquals(0.0, encode.invoke(-1.0), 0.0)
        assertEquals(0.0, decode.invoke(-0.25), 0.0)
    }
}
