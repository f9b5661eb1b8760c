/*
 * Describes cloud storage sources addressed by index, giving a label, an icon, extra chat item
 * keys, and a file chooser launched for the chosen index.
 */
package com.belrazo.binder.ui.provider;

import android.content.Context;
import android.os.Bundle;

import com.belrazo.binder.ui.base.ViewDelegate;
import com.belrazo.feed.ChatItemKey;

import java.util.List;

public interface CloudStorageServiceProvider extends ViewDelegate {

    int getLabelRes(int index);

    int getIconRes(int index);

    List<ChatItemKey> getExtEntries();

    void startFileChooser(Context ctx, int index, Bundle extra);

}
