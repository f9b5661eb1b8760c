/*
 * Identifies a chat list item by an integer type plus mutable enabled and visible flags. Equality
 * ignores both flags: type 22 keys compare their addFileEntry, other keys compare itemType, and
 * the hash uses only itemType.
 */
package com.belrazo.feed;

import com.belrazo.sdk.chat.controller.ChatConfig;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * class for differ diff item type
 */
public class ChatItemKey {
    private boolean visible = true;
    private int itemType;
    private boolean enabled;
    private ChatConfig.AddFileEntry addFileEntry;
    /**
     * These are shared static instances, so setEnabled or setVisible on them changes the flag for
     * every holder.
     */
    public static final ChatItemKey NONE = new ChatItemKey(-1, false);
    public static final ChatItemKey ITEM_21 = new ChatItemKey(21, false);

    public ChatItemKey(int itemType, boolean enabled) {
        this.itemType = itemType;
        this.enabled = enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getItemType() {
        return itemType;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ChatItemKey that = (ChatItemKey) o;

        // A type 22 key with a null addFileEntry equals only itself, through the identity check
        // above.
        if (getItemType() == 22) {
            if (addFileEntry != null)
                return addFileEntry.equals(that.getAddFileEntry());
            return false;
        }

        EqualsBuilder equalsBuilder = new EqualsBuilder();
        equalsBuilder.append(itemType, that.itemType);
        return equalsBuilder.isEquals();

    }

    @Override
    public int hashCode() {
        // Type 22 keys with different entries still share one hash, which equals permits.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        return hashCodeBuilder.append(itemType).toHashCode();
    }

    public ChatConfig.AddFileEntry getAddFileEntry() {
        return addFileEntry;
    }
}
