/*
 * Raises the input to exponent and treats negatives as 0: exponent 2 maps 0.5 to 0.25 and -1 to 0.
 */
package colorspace;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

public final class PowerTransfer implements DoubleFunction {
    public final double exponent;

    public PowerTransfer(double d) {
        this.exponent = d;
    }

    @Override
    public final double invoke(double v) {
        if (v < 0.0) {
            return Math.pow(0.0, this.exponent);
        }
        return Math.pow(v, this.exponent);
    }
}
