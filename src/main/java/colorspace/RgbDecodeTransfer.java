package colorspace;

import androidx.compose.ui.graphics.colorspace.Rgb;

import math.FloatMath;

public final class RgbDecodeTransfer implements TransferFunction {
    public final Rgb colorSpace;

    public RgbDecodeTransfer(Rgb rgb) {
        this.colorSpace = rgb;
    }

    @Override
    public final double apply(double v) {
        Rgb rgb = this.colorSpace;
        return rgb.m.apply(FloatMath.clamp(v, rgb.e, rgb.f));
    }
}
