/*
 * Static helpers that run fixed sequences of calls on Compose's ComposerImpl, so each call site
 * shares one ordered sequence. One returns the result of D after two setup calls. The other passes
 * four value and function pairs to Updater.c, calls o(), runs a content lambda inside a
 * ComposeSlotScope and finishes with z(n2).
 */
package app.compose;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.platform.y1_2;
import androidx.compose.ui.unit.LayoutDirection;

import kotlin.jvm.functions.Function2;

import app.util.ComposeSlotScope;
import app.util.SlotTableKey;

import app.units.ScreenDensity;

import app.insurance.GeneralInsuranceData;

public final class ComposeHelpers {

    /**
     * Calls V with the flag and then z with param on the same composer, and returns what D yields
     * for default0; the three calls always run in that order.
     */
    public static Object composeFlagged(ComposerImpl composer, boolean flag, int param, SlotTableKey default0) {
        composer.V(flag);
        composer.z(param);
        return composer.D(default0);
    }

    /**
     * Applies the four updaters, ends the node and invokes the content lambda.
     */
    public static void composeWithUpdaters(
            ComposerImpl composer,
            GeneralInsuranceData data,
            Function2 updater1,
            ComposerImpl composer1, ScreenDensity density,
            Function2 updater2,
            ComposerImpl composer2, LayoutDirection layoutDirection,
            Function2 updater3,
            ComposerImpl composer3, y1_2 viewConfig,
            Function2 updater4,
            ComposerImpl composer4, ComposableLambdaImpl content,
            ComposerImpl composer5, Integer n,
            int n2) {
        // Each Updater.c call gets its own composer parameter. composer itself receives only the
        // first pair plus the o() and z(n2) calls.
        Updater.c(composer, data, updater1);
        Updater.c(composer1, density, updater2);
        Updater.c(composer2, layoutDirection, updater3);
        Updater.c(composer3, viewConfig, updater4);
        composer.o();
        // The slot scope wraps composer4, while composer5 and n go to the lambda directly. z(n2)
        // runs only after the lambda returns.
        content.invoke(new ComposeSlotScope(composer4), composer5, n);
        composer.z(n2);
    }
}
