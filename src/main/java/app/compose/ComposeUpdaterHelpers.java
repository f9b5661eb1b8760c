/*
 * Static helper that passes one value and function to Updater.c, calls o() on the composer, and
 * then invokes a composable content lambda in a ComposeSlotScope. It is the single-updater form of
 * the four-updater helper.
 */
package app.compose;

import androidx.compose.runtime.ComposerImpl;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.platform.y1_2;

import kotlin.jvm.functions.Function2;

import app.util.ComposeSlotScope;

public final class ComposeUpdaterHelpers {

    /**
     * Applies one updater, ends the node and invokes the content lambda.
     */
    public static void composeWithUpdater(
            ComposerImpl composer,
            y1_2 scope,
            Function2 init,
            ComposerImpl composer1,
            ComposableLambdaImpl content,
            ComposerImpl composer2, Integer n,
            int n2) {
        Updater.c(composer, scope, init);
        composer.o();
        // The slot scope wraps composer1, while composer2 and n are passed to the lambda as is.
        // composer.z(n2) runs only after the lambda returns.
        content.invoke(new ComposeSlotScope(composer1), composer2, n);
        composer.z(n2);
    }
}
