/*
 * Hosts a full-screen, auto-rotating editor and controls how the user leaves it. On back, it looks
 * up the editor fragment by its class simple name and saves it synchronously. If the editor then
 * reports itself dirty, a discard confirmation is shown; otherwise the editor is finished with an
 * update and the activity exits. Screen rotation is locked for the whole back flow and unlocked on
 * every way out: direct exit, confirm or cancel. The dialog tag string links onBackPressed to both
 * click callbacks, so it must match in all three places.
 */
package com.belrazo.binder.ui.webnote;

import com.belrazo.binder.R;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.common.AlertDialogFragment;
import com.belrazo.binder.ui.common.MXStackActivity;
import com.belrazo.binder.ui.util.AndroidUtils;
import com.belrazo.util.Log;

public class WebNoteActivity extends MXStackActivity {
    private static final String TAG = WebNoteActivity.class.getSimpleName();

    @Override
    public boolean isAutoRotate() {
        return true;
    }

    @Override
    public boolean isFullScreen() {
        return true;
    }

    /**
     * Calls super.onBackPressed directly, bypassing the dirty check in the override below; used
     * only once the leave decision has been made.
     */
    public void exitActivity() {
        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Rotation stays locked while the dialog is up and is released by one of the click
        // callbacks, or at the end of this method when no dialog is shown.
        AndroidUtils.lockScreenRotation(true, this);
        WEditorFragment webNoteFragment = (WEditorFragment) findFragmentByTag(WEditorFragment.class.getSimpleName());
        if(webNoteFragment != null) {
            // isDirty is consulted only after this synchronous save has run.
            webNoteFragment.saveHtmlSync();
            if (webNoteFragment.contentChanged) {
                Log.d(TAG, "The editor is dirty.");
                AlertDialogFragment.Builder builder = new AlertDialogFragment.Builder(this);
                builder.setMessage(ApplicationDelegate.getString(R.string.discard_changes_confirm));
                builder.setPositiveButton(R.string.YES, this);
                builder.setNegativeButton(R.string.Cancel, this);
                super.showDialog(builder.create(),
                        "discard_changes_confirm");
                // Returns with rotation still locked and the activity open until a dialog button
                // is pressed.
                return;
            } else {
                webNoteFragment.finishWithUpdate();
            }
        }

        AndroidUtils.lockScreenRotation(false, this);
        exitActivity();
    }

    @Override
    public void onClickPositive(AlertDialogFragment dialog) {
        // Only the discard confirmation triggers the exit; other dialogs hosted by this activity
        // are ignored here.
        if("discard_changes_confirm".equals(dialog.getTag())) {
            exitActivity();
            AndroidUtils.lockScreenRotation(false, this);
            WEditorFragment webNoteFragment = (WEditorFragment) findFragmentByTag(WEditorFragment.class.getSimpleName());
            if( webNoteFragment != null  ){
                webNoteFragment.finishWithUpdate();
            }
        }
    }

    @Override
    public void onClickNegative(AlertDialogFragment dialog) {
        if("discard_changes_confirm".equals(dialog.getTag())) {
            AndroidUtils.lockScreenRotation(false, this);
        }
    }
}
