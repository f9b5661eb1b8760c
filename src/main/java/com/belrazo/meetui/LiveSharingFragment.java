/*
 * Concrete live-sharing screen that uses AbsLiveSharingFragment's behavior unchanged.
 */
package com.belrazo.meetui;

import com.belrazo.binder.ui.meet.AbsLiveSharingFragment;

public class LiveSharingFragment extends AbsLiveSharingFragment {
}
