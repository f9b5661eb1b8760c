/*
 * Groups four unrelated callbacks in one stateless class: a Bundle decoder, a sign-preserving
 * curve, a codec scorer and a component factory.
 */
package colorspace;

import android.os.Bundle;

import checks.Conditions;

import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;
import com.google.firebase.datatransport.TransportRegistrar;

import java.util.regex.Pattern;

public final class MediaComponentFactory implements TransferFunction,
        com.google.android.exoplayer2.f_2.a_2,
        MediaCodecUtil.f_2,
        com.google.firebase.components.e_2 {
    @Override
    public com.google.android.exoplayer2.f_2 a(Bundle bundle) {
        // The int under key 0 must be exactly 0, so a missing key reads as -1 and fails
        // checkArgument. The boolean under key 1 selects the one-argument constructor, which is
        // given key 2's boolean.
        int i = bundle.getInt(com.google.android.exoplayer2.o_2.a(0), -1);
        Conditions.checkArgument(i == 0);
        if (bundle.getBoolean(com.google.android.exoplayer2.o_2.a(1), false)) {
            return new com.google.android.exoplayer2.o_2(
                    bundle.getBoolean(com.google.android.exoplayer2.o_2.a(2), false));
        } else {
            return new com.google.android.exoplayer2.o_2();
        }
    }

    @Override
    public double apply(double v) {
        // The curve is applied to the magnitude and copySign restores the sign. For example,
        // -0.001 is below the threshold, gives 0.001 / 0.0774 ≈ 0.0129, and returns -0.0129.
        double absx = Math.abs(v);
        double out;
        if (absx >= 0.0031308049535603718) {
            out = (Math.pow(absx, 0.4166666666666667) - 0.05213270142180095) / 0.9478672985781991;
        } else {
            out = absx / 0.07739938080495357;
        }
        return Math.copySign(out, v);
    }

    @Override
    public int d(Object c) {
        com.google.android.exoplayer2.mediacodec.d_2 codecInfo = (com.google.android.exoplayer2.mediacodec.d_2) c;
        Pattern pattern = MediaCodecUtil.a;
        // Scores 1 for codec names starting with OMX.google, and 0 for all others.
        return codecInfo.a.startsWith("OMX.google") ? 1 : 0;
    }

    @Override
    public Object b(com.google.firebase.components.v_2 c) {
        return TransportRegistrar.a(c);
    }

}
