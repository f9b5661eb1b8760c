/*
 * The capture SDK's cover for secondary displays (the SDK's class; the tree lacked it): while a
 * card or a face is captured, each display other than the device's own shows this blank
 * presentation instead of a mirror of the capture screen.
 */
package com.telletro.card.scan;

import android.app.Presentation;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Display;
import android.view.View;

public class PresentationActivity extends Presentation {

    public PresentationActivity(Context outerContext, Display display) {
        super(outerContext, display);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View blank = new View(getContext());
        blank.setBackgroundColor(Color.BLACK);
        setContentView(blank);
    }
}
