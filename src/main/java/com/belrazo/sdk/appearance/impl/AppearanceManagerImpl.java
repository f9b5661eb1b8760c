/*
 * Holds one default-constructed appearance object each for chat, meet and branding colors, created
 * together in the constructor and handed out by the getters. Each getter always returns that same
 * instance, so callers customize appearance by changing it in place, and those changes are seen by
 * every later caller.
 */
package com.belrazo.sdk.appearance.impl;

import com.belrazo.sdk.appearance.AppearanceManager;
import com.belrazo.sdk.appearance.model.Appearance;
import com.belrazo.sdk.appearance.model.ChatAppearance;
import com.belrazo.sdk.appearance.model.MeetAppearance;

public class AppearanceManagerImpl implements AppearanceManager {
    private ChatAppearance chatAppearance;
    private MeetAppearance meetAppearance;
    private Appearance brandingColorAppearance;

    public AppearanceManagerImpl() {
        chatAppearance = new ChatAppearance();
        meetAppearance = new MeetAppearance();
        brandingColorAppearance = new Appearance();
    }

    @Override
    public Appearance getBrandingColorAppearance() {
        return brandingColorAppearance;
    }

    @Override
    public ChatAppearance getChatAppearance() {
        return chatAppearance;
    }

    @Override
    public MeetAppearance getMeetAppearance() {
        return meetAppearance;
    }
}
