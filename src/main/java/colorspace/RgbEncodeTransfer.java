package colorspace;

import androidx.compose.ui.graphics.colorspace.Rgb;

import kotlin.ranges.RangesKt;

public final class RgbEncodeTransfer implements TransferFunction {
    public final Rgb colorSpace;

    public RgbEncodeTransfer(Rgb rgb) {
        this.colorSpace = rgb;
    }

    @Override
    public final double apply(double v) {
        Rgb rgb = this.colorSpace;
        return RangesKt.coerceIn(rgb.k.apply(v), rgb.e, rgb.f);
    }
}
