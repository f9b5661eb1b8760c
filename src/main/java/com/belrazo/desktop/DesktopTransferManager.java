/*
 * Process-wide source that plugs desktop agents into the generic transfer screen. The agent list
 * stores the chosen agent here, and each getAPI call wraps that agent in a fresh
 * DesktopTransferAPI. A static selected index is carried into every download event, and signing
 * out only pops the current fragment.
 */
package com.belrazo.desktop;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.belrazo.binder.R;
import com.belrazo.binder.model.entity.XeAgent;
import com.belrazo.binder.ui.app.ApplicationDelegate;
import com.belrazo.binder.ui.transfer.TransferAPI;
import com.belrazo.binder.ui.transfer.TransferManager;
import com.belrazo.binder.ui.transfer.TransferView;
import com.belrazo.binder.ui.util.UIDevice;

public class DesktopTransferManager implements TransferManager.TransferManagerInterface {
    /**
     * Volatile together with the double check in getInstance, so threads racing the first call all
     * get one fully constructed instance.
     */
    private static volatile DesktopTransferManager instance = null;

    private XeAgent agent = null;

    /**
     * Starts at -1 until setSelectedIndex is called; downloadFile reads it when building each
     * event.
     */
    private static int selectedIndex = -1;

    public static int getSelectedIndex() {
        return selectedIndex;
    }

    public static DesktopTransferManager getInstance() {
        if (instance == null)
        synchronized (DesktopTransferManager.class) {
            if (instance == null)
                instance = new DesktopTransferManager();
        }

        return instance;
    }

    @Override
    public TransferAPI getAPI(TransferView transferView) {
        // Each call gives the view its own interactor and cache object, while cached passcodes
        // still come from PasscodeCache's shared static list.
        return new DesktopTransferAPI(this.agent, transferView);
    }

    @Override
    public String getName() {
        return this.agent != null ? this.agent.getName() : ApplicationDelegate.getString(R.string.Desktops);
    }

    @Override
    public int getSignOutNameRes() {
        return R.string.Back;
    }

    @Override
    public void logout(Activity activity) {
        UIDevice.popFragment(activity);
    }

    @Override
    public void reLogin(FragmentManager manager, Context context, String reuseToken, String usrId) {

    }

    public static void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    public void setAgent(XeAgent agent) {
        this.agent = agent;
    }
}
