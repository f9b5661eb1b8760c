/*
 * The chat screens' colours (navigation bar background and foreground, branding), each unset
 * until the host sets it. Declared nowhere in the tree; written from AppearanceManagerImpl, which
 * keeps one beside the meeting's and the branding appearance.
 */
package com.belrazo.sdk.appearance.model;

public class ChatAppearance extends Appearance {
}
