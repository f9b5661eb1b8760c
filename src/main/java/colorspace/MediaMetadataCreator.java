/*
 * Rebuilds a MediaMetadata from a Bundle. Each entry is looked up under a key from
 * MediaMetadata.a, copied into a MediaMetadata.a_2 builder, and the filled builder is passed to
 * the constructor. Present-or-absent entries are guarded so that a missing key does not overwrite
 * a builder field with a default. apply is an identity transfer that returns its input unchanged.
 */
package colorspace;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.exoplayer2.MediaMetadata;

public final class MediaMetadataCreator implements TransferFunction, com.google.android.exoplayer2.f_2.a_2 {
    @Override
    public final com.google.android.exoplayer2.f_2 a(Bundle bundle) {
        MediaMetadata.a_2 builder = new MediaMetadata.a_2();
        // Text fields are copied without a check, because getCharSequence returns null for a
        // missing key, so absent entries leave those fields null.
        builder.a = bundle.getCharSequence(MediaMetadata.a(0));
        builder.b = bundle.getCharSequence(MediaMetadata.a(1));
        builder.c = bundle.getCharSequence(MediaMetadata.a(2));
        builder.d = bundle.getCharSequence(MediaMetadata.a(3));
        builder.e = bundle.getCharSequence(MediaMetadata.a(4));
        builder.f = bundle.getCharSequence(MediaMetadata.a(5));
        builder.g = bundle.getCharSequence(MediaMetadata.a(6));
        // The parcelable under key 7 is cast to Uri, and a value of another type throws
        // ClassCastException.
        builder.h = (Uri) bundle.getParcelable(MediaMetadata.a(7));
        byte[] arr = bundle.getByteArray(MediaMetadata.a(10));
        // Key 29 becomes an Integer only when it is present, because getInt would otherwise report
        // 0 and hide the absence; a missing key leaves l null.
        Integer integer = null;
        if (bundle.containsKey(MediaMetadata.a(29))) {
            int i = bundle.getInt(MediaMetadata.a(29));
            integer = i;
        }
        // The array is cloned so the builder holds its own copy, and later writes to the Bundle's
        // array do not reach it.
        if (arr != null) {
            arr = (byte[]) arr.clone();
        }
        builder.k = arr;
        builder.l = integer;
        builder.m = (Uri) bundle.getParcelable(MediaMetadata.a(11));
        builder.x = bundle.getCharSequence(MediaMetadata.a(22));
        builder.y = bundle.getCharSequence(MediaMetadata.a(23));
        builder.z = bundle.getCharSequence(MediaMetadata.a(24));
        builder.C = bundle.getCharSequence(MediaMetadata.a(27));
        builder.D = bundle.getCharSequence(MediaMetadata.a(28));
        builder.E = bundle.getCharSequence(MediaMetadata.a(30));
        builder.F = bundle.getBundle(MediaMetadata.a(1000));
        // Keys 8 and 9 hold nested bundles decoded through x_2.a.a. Both containsKey and a
        // non-null getBundle are required, because a key mapped to null or to a non-Bundle value
        // yields null.
        if (bundle.containsKey(MediaMetadata.a(8))) {
            Bundle bundle2 = bundle.getBundle(MediaMetadata.a(8));
            if (bundle2 != null) {
                builder.i = (com.google.android.exoplayer2.x_2) com.google.android.exoplayer2.x_2.a.a(bundle2);
            }
        }
        if (bundle.containsKey(MediaMetadata.a(9))) {
            Bundle bundle3 = bundle.getBundle(MediaMetadata.a(9));
            if (bundle3 != null) {
                builder.j = (com.google.android.exoplayer2.x_2) com.google.android.exoplayer2.x_2.a.a(bundle3);
            }
        }
        // Each int field below is set only when its key exists, since getInt returns 0 for a
        // missing key; otherwise the builder keeps its own value.
        if (bundle.containsKey(MediaMetadata.a(12))) {
            int value = bundle.getInt(MediaMetadata.a(12));
            builder.n = value;
        }
        if (bundle.containsKey(MediaMetadata.a(13))) {
            int value = bundle.getInt(MediaMetadata.a(13));
            builder.o = value;
        }
        if (bundle.containsKey(MediaMetadata.a(14))) {
            int value = bundle.getInt(MediaMetadata.a(14));
            builder.p = value;
        }
        if (bundle.containsKey(MediaMetadata.a(15))) {
            // The boolean under key 15 follows the same rule, because a missing key would read as
            // false.
            boolean value = bundle.getBoolean(MediaMetadata.a(15));
            builder.q = value;
        }
        if (bundle.containsKey(MediaMetadata.a(16))) {
            int value = bundle.getInt(MediaMetadata.a(16));
            builder.r = value;
        }
        if (bundle.containsKey(MediaMetadata.a(17))) {
            int value = bundle.getInt(MediaMetadata.a(17));
            builder.s = value;
        }
        if (bundle.containsKey(MediaMetadata.a(18))) {
            int value = bundle.getInt(MediaMetadata.a(18));
            builder.t = value;
        }
        if (bundle.containsKey(MediaMetadata.a(19))) {
            int value = bundle.getInt(MediaMetadata.a(19));
            builder.u = value;
        }
        if (bundle.containsKey(MediaMetadata.a(20))) {
            int value = bundle.getInt(MediaMetadata.a(20));
            builder.v = value;
        }
        if (bundle.containsKey(MediaMetadata.a(21))) {
            int value = bundle.getInt(MediaMetadata.a(21));
            builder.w = value;
        }
        if (bundle.containsKey(MediaMetadata.a(25))) {
            int value = bundle.getInt(MediaMetadata.a(25));
            builder.A = value;
        }
        if (bundle.containsKey(MediaMetadata.a(26))) {
            int value = bundle.getInt(MediaMetadata.a(26));
            builder.B = value;
        }
        return new MediaMetadata(builder);
    }

    @Override
    public final double apply(double v) {
        return v;
    }
}
