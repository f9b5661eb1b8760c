/*
 * The web clip's activity (Navigator's WEB_CLIP_ACTIVITY): an adaptive-UI stack that shows the
 * fragment its caller names (WebClipFragment). Declared nowhere in the tree; written from Navigator.
 */
package com.belrazo.binder.ui.webclip;

import com.belrazo.binder.ui.common.MXStackActivity;

public class WebClipActivity extends MXStackActivity {
}
