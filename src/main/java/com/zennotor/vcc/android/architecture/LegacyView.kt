/*
 * A view of the older presenters (LegacyBasePresenter): full-screen popups, the renderer debug view.
 */
package com.zennotor.vcc.android.architecture

interface LegacyView
