/*
 * The colours the host app sets for the chat client: the branding colour, the chat screens' and
 * the meeting screens'. Declared nowhere in the tree; written from AppearanceManagerImpl and the
 * host's call (HomeActivity sets the branding colour through getBrandingColorAppearance).
 */
package com.belrazo.sdk.appearance;

import com.belrazo.sdk.appearance.model.Appearance;
import com.belrazo.sdk.appearance.model.ChatAppearance;
import com.belrazo.sdk.appearance.model.MeetAppearance;

public interface AppearanceManager {

    Appearance getBrandingColorAppearance();

    ChatAppearance getChatAppearance();

    MeetAppearance getMeetAppearance();
}
