package colorspace;

import androidx.compose.ui.graphics.colorspace.Rgb;

import kotlin.ranges.RangesKt;

public final class RgbDecodeTransfer implements TransferFunction {
    public final Rgb colorSpace;

    public RgbDecodeTransfer(Rgb rgb) {
        this.colorSpace = rgb;
    }

    @Override
    public final double apply(double v) {
        Rgb rgb = this.colorSpace;
        return rgb.m.apply(RangesKt.coerceIn(v, rgb.e, rgb.f));
    }
}
