/*
 * On click, shows a full-screen guidelines dialog over a Capture2003Activity. It inflates the 2003
 * guidelines layout, fills every label with localized prompt text, tints the status bar grey and
 * wires the close view to dismiss the dialog. Each click builds a new dialog, and nothing is kept
 * between clicks.
 */
package com.telletro.ekyc;

import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.ekyc.ui.LocalizedTextProvider;

import com.telletro.ekyc.card2003.Capture2003Activity;

public final class Guidelines2003ClickListener implements View.OnClickListener {
    public final Capture2003Activity activity;

    public Guidelines2003ClickListener(Capture2003Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The black no-title-bar theme makes the dialog cover the whole screen instead of floating
        // as a small window.
        final Dialog dialog = new Dialog(activity,android.R.style.Theme_Black_NoTitleBar);

        dialog.setContentView(R.layout.tlk_review_2003_guidelines);
        // Each label view must exist in this layout, because its setText is called without a null
        // check.
        TextView instructionView = (TextView) dialog.findViewById(R.id.tlk_guidelines_header);
        instructionView.setText(LocalizedTextProvider.getString(EkycPromptKey.UI_GUIDELINE_HEADER));

        TextView shadow = dialog.findViewById(R.id.tlk_bad_example_shadow);
        shadow.setText(LocalizedTextProvider.getString(EkycPromptKey.UI_GUIDELINE_SHADOW));

        TextView light_reflection = dialog.findViewById(R.id.tlk_bad_example_light_reflection);
        light_reflection.setText(LocalizedTextProvider.getString(EkycPromptKey.UI_GUIDELINE_LIGHT_REFLECTION));

        TextView good_tittle = dialog.findViewById(R.id.tlk_guidelines_good_example_title);
        good_tittle.setText(LocalizedTextProvider.getString(EkycPromptKey.UI_GUIDELINE_GOOD_EXAMPLE));

        TextView no_glare_shadow = dialog.findViewById(R.id.tlk_good_example_no_glare_shadow);
        no_glare_shadow.setText(LocalizedTextProvider.getString(EkycPromptKey.UI_GUIDELINE_NO_GLARE_SHADOW));

        TextView sharp_clear = dialog.findViewById(R.id.tlk_good_example_sharp_clear);
        sharp_clear.setText(LocalizedTextProvider.getString(EkycPromptKey.UI_GUIDELINE_SHARP_CLEAR));

        TextView bad_tittle = dialog.findViewById(R.id.tlk_guidelines_bad_example_title);
        bad_tittle.setText(LocalizedTextProvider.getString(EkycPromptKey.UI_GUIDELINE_BAD_EXAMPLE));

        TextView blur = dialog.findViewById(R.id.tlk_bad_example_blur);
        blur.setText(LocalizedTextProvider.getString(EkycPromptKey.UI_GUIDELINE_BLUR));

        // The window paints the status bar colour only when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
        // set, so both calls are needed for the grey tint.
        dialog.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.tlk_cancel_page_grey));
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        RelativeLayout layout = (RelativeLayout) dialog.findViewById(R.id.tlk_close);

        // The close view is optional; without it the dialog has no button of its own that
        // dismisses it.
        if (layout != null) {
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        dialog.show();
    }
}
