/*
 * Installs the stored content function as the stored ComposeView's content, wrapped in a
 * composable lambda, each time run is called.
 */
package com.sc.ui_components.compose;

import androidx.compose.ui.platform.ComposeView;

import app.ui.util.ComposableLambdas;

import crypto.StringLookup;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function2;

public final class ComposeContentRunnable implements Runnable {
    public final ComposeView view;
    public final Function2 content;

    public ComposeContentRunnable(ComposeView view, Function2 content) {
        this.view = view;
        this.content = content;
    }

    @Override
    public final void run() {
        ComposeView composeView = this.view;
        Function2 composeContent = this.content;
        Intrinsics.checkNotNullParameter(composeView, StringLookup.lookup(19629));
        Intrinsics.checkNotNullParameter(composeContent, StringLookup.lookup(19630));
        // The view gets this content only when run executes, not at construction, so the runnable
        // can be created before the view is ready.
        composeView.setContent(ComposableLambdas.composableLambda(new ComposeContentUtilsKt$showComposeContent$view$1$1$1(composeContent), -1155790306, true));
    }

}
