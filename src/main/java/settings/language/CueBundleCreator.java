/*
 * Turns a Bundle into a Cue-package object by reading keys Cue.a(0) to Cue.a(16), copying each
 * present value onto a new Cue.a_2 and returning its a() result. A separate static helper computes
 * a RowKt.a policy between two z calls. The two methods share no state.
 */
package settings.language;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Layout;

import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.b_2$i;

import com.google.android.exoplayer2.f_2;
import com.google.android.exoplayer2.text.Cue;

import q1.u_2;

public final class CueBundleCreator implements f_2.a_2 {

    // Gets the row measure policy between two group calls on the composer.
    public static u_2 rowMeasurePolicy(androidx.compose.runtime.a_2 composer, int key, b_2$i arrangement,
            y0.b_2.b_3 alignment, androidx.compose.runtime.a_2 policyComposer, int nextKey) {
        // The order matters: z gets key before RowKt.a runs and nextKey after it. The policy
        // itself is computed with policyComposer, not composer.
        composer.z(key);
        u_2 measurePolicy = RowKt.a(arrangement, alignment, policyComposer);
        composer.z(nextKey);
        return measurePolicy;
    }

    @Override
    public f_2 a(Bundle bundle) {
        // Each field is written only if its key exists or its value is non-null, so an absent key
        // leaves that field as the new object set it.
        Cue.a_2 builder = new Cue.a_2();
        CharSequence charSequence = bundle.getCharSequence(Cue.a(0));
        if (charSequence != null) {
            builder.a = charSequence;
        }
        Layout.Alignment alignment = (Layout.Alignment) bundle.getSerializable(Cue.a(1));
        if (alignment != null) {
            builder.c = alignment;
        }
        Layout.Alignment alignment2 = (Layout.Alignment) bundle.getSerializable(Cue.a(2));
        if (alignment2 != null) {
            builder.d = alignment2;
        }
        Bitmap bitmap = (Bitmap) bundle.getParcelable(Cue.a(3));
        if (bitmap != null) {
            builder.b = bitmap;
        }
        // Keys 4 and 5 go together: if either is missing, neither e nor f changes.
        if (bundle.containsKey(Cue.a(4)) && bundle.containsKey(Cue.a(5))) {
            float value = bundle.getFloat(Cue.a(4));
            int type = bundle.getInt(Cue.a(5));
            builder.e = value;
            builder.f = type;
        }
        if (bundle.containsKey(Cue.a(6))) {
            builder.g = bundle.getInt(Cue.a(6));
        }
        if (bundle.containsKey(Cue.a(7))) {
            builder.h = bundle.getFloat(Cue.a(7));
        }
        if (bundle.containsKey(Cue.a(8))) {
            builder.i = bundle.getInt(Cue.a(8));
        }
        // The same pairing holds for keys 10 and 9, but crossed over: the float from key 10 goes
        // to k and the int from key 9 goes to j.
        if (bundle.containsKey(Cue.a(10)) && bundle.containsKey(Cue.a(9))) {
            float value = bundle.getFloat(Cue.a(10));
            int type = bundle.getInt(Cue.a(9));
            builder.k = value;
            builder.j = type;
        }
        if (bundle.containsKey(Cue.a(11))) {
            builder.l = bundle.getFloat(Cue.a(11));
        }
        if (bundle.containsKey(Cue.a(12))) {
            builder.m = bundle.getFloat(Cue.a(12));
        }
        if (bundle.containsKey(Cue.a(13))) {
            builder.o = bundle.getInt(Cue.a(13));
            builder.n = true;
        }
        // This runs after the key 13 check. With key 13 present, n stays true only if key 14 holds
        // true. If key 14 is absent or false, n is cleared in every case.
        if (!bundle.getBoolean(Cue.a(14), false)) {
            builder.n = false;
        }
        if (bundle.containsKey(Cue.a(15))) {
            builder.p = bundle.getInt(Cue.a(15));
        }
        if (bundle.containsKey(Cue.a(16))) {
            builder.q = bundle.getFloat(Cue.a(16));
        }
        return builder.a();
    }
}
