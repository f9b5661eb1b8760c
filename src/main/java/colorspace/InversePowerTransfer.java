/*
 * Raises the input to 1/exponent and treats negatives as 0: exponent 2 maps 0.25 to 0.5 and -1 to
 * 0.
 */
package colorspace;

import androidx.compose.ui.graphics.colorspace.DoubleFunction;

public final class InversePowerTransfer implements DoubleFunction {
    public final double exponent;

    public InversePowerTransfer(double d) {
        this.exponent = d;
    }

    @Override
    public final double invoke(double v) {
        if (v < 0.0) {
            return Math.pow(0.0, 1.0 / this.exponent);
        }
        return Math.pow(v, 1.0 / this.exponent);
    }
}
