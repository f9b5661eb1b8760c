/*
 * Returns singleInstance.startRestartGroup(dependencies) as a ComposerImpl; tag, kinds, isSatisfied and resolver
 * go only to Intrinsics.checkNotNullParameter and never affect the result.
 */
package app.otp3;

import androidx.compose.runtime.ComposerImpl;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function0;

public final class ComposeHelper {
    public final static ComposerImpl createComposer(String tag, String kinds, Function0 isSatisfied, String resolver, androidx.compose.runtime.Composer singleInstance, int dependencies) {
        Intrinsics.checkNotNullParameter(tag, kinds);
        Intrinsics.checkNotNullParameter(isSatisfied, resolver);
        return (ComposerImpl) singleInstance.startRestartGroup(dependencies);
    }
}
