/*
 * Holds the options for a chat screen as plain mutable fields: each setter stores its argument
 * unchanged and the matching getter returns it, with no validation, copying or checks between
 * fields. Defaults come from the field initializers, so a fresh instance enables most features and
 * leaves every color at the INVALID_COLOR sentinel. The exception is setMapType, which passes its
 * value to a new ChatConfigHelper instead of a field. Nested types supply the option values: enums
 * for map and input style, AddFileEntry for extra add-file items, and AnnotationToolConfig for
 * tool bit flags. Nothing is synchronized, so finish configuring before sharing an instance across
 * threads.
 */
package com.belrazo.sdk.chat.controller;

import android.view.View;

import com.belrazo.sdk.chat.impl.ChatConfigHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * ChatConfig： chat fragment的属性及其它配置项
 */
public class ChatConfig {

    /**
     * Raw Map holding the caller's own map reference, so later changes to that map show through;
     * null until set. The setter accepts only Map<String, String>, and the getter returns it
     * through an unchecked conversion.
     */
    private Map forceReadBtnsLabelMap;
    /**
     * Feature switches default to true unless initialized otherwise; location, emoji, read receipt
     * and favorite start false.
     */
    private boolean importFromOtherChatEnabled = true;
    private boolean mTabsEnabled = true;
    private boolean mChatCreationFeedEnabled = true;
    private boolean mVoiceMessageEnabled = true;
    /**
     * Colors start at INVALID_COLOR, which is 0 in this class. Using the constant before its
     * declaration compiles because it is a static final compile-time constant that is inlined into
     * each initializer.
     */
    private int mChatActorNameTextColor = INVALID_COLOR;
    private int mChatBackgroundColor = INVALID_COLOR;
    private int mIncomingChatMessageBackgroundColor = INVALID_COLOR;
    private int mIncomingChatMessageTextColor = INVALID_COLOR;
    private int mOutgoingChatMessageBackgroundColor = INVALID_COLOR;
    private int mOutgoingChatMessageTextColor = INVALID_COLOR;
    private int mReadStatusColor = INVALID_COLOR;
    private int mUnReadStatusColor = INVALID_COLOR;
    private boolean mLocationEnabled = false;
    /**
     * Raw List set from the ArrayList given to setExtraAddFileEntries and kept by reference; null
     * until set.
     */
    private List mExtraAddFileEntries;
    private InputLayout mInputLayout = InputLayout.STYLE_DEFAULT;
    private int mSystemMessageTextColor = INVALID_COLOR;
    private boolean mEmojiEnabled = false;
    private boolean mReadReceiptEnabled = false;
    /**
     * 1000 * 60 * 30 = 1,800,000 ms. Expiry values are int milliseconds, so the largest that can
     * be stored is 2,147,483,647 ms, about 24.8 days; a larger product overflows in the caller
     * before it reaches the setter.
     */
    private int mModifyExpireTime = 1000 * 60 * 30;//default 30 minutes
    private boolean mDownloadEnabled = true;
    private boolean mShareFileEnabled = true;
    private boolean mAddFileEnabled = true;
    private boolean mAnnotationEnabled = true;
    /**
     * -1 equals AnnotationToolConfig.ALL. In two's complement every bit of -1 is set, so any
     * (config & flag) test against this default is non-zero.
     */
    private int mAnnotationToolsConfig = -1;
    private boolean mMessageFeedMenuEnabled = true;
    private boolean mESignEnabled = true;
    /**
     * Defaults to -1, unlike the 30-minute defaults of the message delete and modify expiries.
     */
    private int mFileDeleteExpireTime = -1;
    private boolean mFavoriteEnabled = false;
    private boolean mPositionCommentEnabled = true;
    private int mDeleteExpireTime = 1000 * 60 * 30;//default 30 minutes
    private boolean mTodoEnabled = true;
    private int mTabBackgroundColor = INVALID_COLOR;
    private int mTabForegroundColor = INVALID_COLOR;
    private boolean mMoveToEnabled = true;
    private boolean mCopyToEnabled = true;
    private boolean mOpenMeetFeedEnabled = true;
    private boolean mUrlPreviewEnabled = true;
    private boolean mUrlPreviewDeleteEnabled = true;
    private boolean mReplyEnabled = true;
    private boolean mFileRenameEnabled = true;
    private boolean mFileClipEnabled = true;
    /**
     * Default mask with the low 20 bits set. It is stored and returned unchanged, and no bit is
     * interpreted in this class.
     */
    private int mAddFileEntryConfig = 0x000FFFFF;
    private boolean mWriteableEnabled = true;
    private boolean pageCommentEnabled = true;

    /**
     * Used only by setMapType, which forwards the value without storing it.
     */
    public enum MapType {
        GOOGLE_MAP,
        TENCENT_MAP
    }

    /**
     * Defaults to STYLE_DEFAULT. toString calls name() on the stored value, so it must not be set
     * to null.
     */
    public enum InputLayout {
        STYLE_DEFAULT,
        STYLE_CLASSIC
    }

    /**
     * Describes one extra add-file item: drawable and string resource IDs plus a click listener.
     * The IDs default to 0 and the listener to null.
     */
    public static class AddFileEntry {
        private int iconDrawableRes;
        private int labelStringRes;
        private View.OnClickListener onClickListener;

        public int getIconDrawableRes() {
            return iconDrawableRes;
        }

        public void setIconDrawableRes(int iconDrawableRes) {
            this.iconDrawableRes = iconDrawableRes;
        }

        public int getLabelStringRes() {
            return labelStringRes;
        }

        public void setLabelStringRes(int labelStringRes) {
            this.labelStringRes = labelStringRes;
        }

        public View.OnClickListener getOnClickListener() {
            return onClickListener;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }

        /**
         * Equal only when both have the same runtime class, equal icon and label IDs, and the same
         * listener instance, compared with != rather than equals. Two entries with icon 5 and
         * label 7 but two separately created listeners are therefore unequal.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            AddFileEntry that = (AddFileEntry) o;

            if (getIconDrawableRes() != that.getIconDrawableRes()) {
                return false;
            }
            if (getLabelStringRes() != that.getLabelStringRes()) {
                return false;
            }
            if (getOnClickListener() != that.getOnClickListener()) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            int result = getIconDrawableRes();
            result = 31 * result + getLabelStringRes();
            result = 31 * result + System.identityHashCode(getOnClickListener());
            return result;
        }
    }

    /**
     * Flags start at 1 << 1 = 2, so bit 0 is never named. Combine them with |, e.g. PEN | TEXT = 2
     * | 4 = 6. NONE = 0 selects nothing, and ALL = -1 sets every bit, including bits that no flag
     * names.
     */
    public interface AnnotationToolConfig {
        int NONE = 0;
        int PEN = 1 << 1;
        int TEXT = 1 << 2;
        int RECTANGLE = 1 << 3;
        int ARROW = 1 << 4;
        int ERASER = 1 << 5;
        int HIGHLIGHT_PEN = 1 << 6;
        int SPEECH_BUBBLES = 1 << 7;
        int IMAGE = 1 << 8;
        int OVAL = 1 << 9;
        int LINE = 1 << 10;
        int SELECT_TOOL = 1 << 11;
        int ALL = -1;
    }

    /**
     * the following color int value 0 means not set for any color like chat message background
     * color and so on
     */
    public static final int INVALID_COLOR = 0;

    /**
     * set map service type used in chat feed.
     */
    public void setMapType(MapType mapType) {
        // A new helper is created on every call and the map type is not kept on this ChatConfig,
        // so no getter or toString reports it.
        ChatConfigHelper helper = new ChatConfigHelper();
        helper.setMapType(mapType);
    }

    /**
     * enable or disable the posting of location messages to chats/groups. This is disabled by default.
     *
     * @param enabled
     */
    public void setLocationEnabled(boolean enabled) {
        mLocationEnabled = enabled;
    }

    /**
     * enable or disable chat tab on chat fragment
     *
     * @param enabled
     */
    public void setTabsEnabled(boolean enabled) {
        mTabsEnabled = enabled;
    }

    /**
     * enable or disable chat creation feed item
     *
     * @param enabled
     */
    public void setChatCreationFeedEnabled(boolean enabled) {
        mChatCreationFeedEnabled = enabled;
    }

    /**
     * enable or disable voice message feed item
     *
     * @param enabled
     */
    public void setVoiceMessageEnabled(boolean enabled) {
        mVoiceMessageEnabled = enabled;
    }

    /**
     * enable or disable move file to my binder/other my binder folder
     *
     * @param enabled
     */
    public void setMoveToEnabled(boolean enabled) {
        mMoveToEnabled = enabled;
    }

    /**
     * enable or disable copy file to my binder/other my binder folder
     *
     * @param enabled
     */
    public void setCopyToEnabled(boolean enabled) {
        mCopyToEnabled = enabled;
    }

    /**
     * set the chat/feed name text color
     *
     * @param color
     */
    public void setChatActorNameTextColor(int color) {
        // Passing INVALID_COLOR (0) puts a color back in the unset state. This holds for every
        // color setter here, and there is no separate clear method.
        mChatActorNameTextColor = color;
    }

    /**
     * set the chat background color
     *
     * @param color
     */
    public void setChatBackgroundColor(int color) {
        mChatBackgroundColor = color;
    }

    /**
     * set incoming message background color
     *
     * @param color
     */
    public void setIncomingChatMessageBackgroundColor(int color) {
        mIncomingChatMessageBackgroundColor = color;
    }

    /**
     * set the incoming message text color
     *
     * @param color
     */
    public void setIncomingChatMessageTextColor(int color) {
        mIncomingChatMessageTextColor = color;
    }

    /**
     * set the outgoing message background color
     *
     * @param color
     */
    public void setOutgoingChatMessageBackgroundColor(int color) {
        mOutgoingChatMessageBackgroundColor = color;
    }

    /**
     * set the outgoing message text color
     *
     * @param color
     */
    public void setOutgoingChatMessageTextColor(int color) {
        mOutgoingChatMessageTextColor = color;
    }

    /**
     * set chat message delete expire time
     *
     * @param expire expire time in milliseconds
     */
    public void setDeleteExpireTime(int expire) {
        // Stored with no range check, so zero or negative values are kept as given. The default is
        // 1,800,000 ms.
        mDeleteExpireTime = expire;
    }

    /**
     * set the read message status (e.g., double check icon "√√")color
     *
     * @param color
     */
    public void setReadStatusColor(int color) {
        mReadStatusColor = color;
    }

    /**
     * set the unread message status (e.g., double check icon "√")color
     *
     * @param color
     */
    public void setUnReadStatusColor(int color) {
        mUnReadStatusColor = color;
    }

    /**
     * set the left input button that could allow users to select add file entries. the entry list
     * that will be merged with the default entries.
     *
     * @param entries customize add file entries.
     */
    public void setExtraAddFileEntries(ArrayList<AddFileEntry> entries) {
        // The list is kept by reference, not copied, so adding to it after this call changes what
        // getExtraAddFileEntries returns. Passing null removes the extras.
        mExtraAddFileEntries = entries;
    }

    /**
     * set the input layout style, please check {@link InputLayout} InputLayout for the available list
     *
     * @param inputLayout
     */
    public void setInputLayout(InputLayout inputLayout) {
        // Null is accepted here, but it makes toString throw NullPointerException.
        mInputLayout = inputLayout;
    }

    /**
     * set the system message text color
     *
     * @param color
     */
    public void setSystemMessageTextColor(int color) {
        mSystemMessageTextColor = color;
    }

    /**
     * show or hide emoji panel
     *
     * @param enabled, true if enabling emoji panel
     */
    public void setEmojiEnabled(boolean enabled) {
        mEmojiEnabled = enabled;
    }

    /**
     * set the chat/feed initial force read label button info
     *
     * @param map forceBtnLabelsMap map used to map specify force read button label
     *            (e.g. "Agreed", "Received")
     */
    public void setForceReadBtnsLabelMap(Map<String, String> map) {
        // Kept by reference like the extra entries list, so later edits to the caller's map are
        // visible through the getter.
        forceReadBtnsLabelMap = map;
    }

    /**
     * enable or disable message read receipt
     */
    public void setReadReceiptEnabled(boolean enabled) {
        mReadReceiptEnabled = enabled;
    }

    /**
     * set the time that current user could modify the message which he posted
     *
     * @param expire expire time in milliseconds
     */
    public void setModifyExpireTime(int expire) {
        // Same int millisecond range as the delete expiry; the default is 1,800,000 ms.
        mModifyExpireTime = expire;
    }

    /**
     * enable or disable file downloading
     *
     * @param enabled
     */
    public void setDownloadEnabled(boolean enabled) {
        this.mDownloadEnabled = enabled;
    }

    /**
     * enable or disable file url sharing
     *
     * @param enabled
     */
    public void setShareFileEnabled(boolean enabled) {
        this.mShareFileEnabled = enabled;
    }

    /**
     * enable or disable adding file/folder to chat/book
     *
     * @param enabled
     */
    public void setAddFileEnabled(boolean enabled) {
        this.mAddFileEnabled = enabled;
    }

    /**
     * enable or disable annotation toolbar
     *
     * @param enabled
     */
    public void setAnnotationEnabled(boolean enabled) {
        this.mAnnotationEnabled = enabled;
    }

    /**
     * enable specific annotation tool. the available list please check the {@link AnnotationToolConfig} AnnotationToolConfig.
     *
     * @param config
     */
    public void setAnnotationToolsConfig(int config) {
        // Accepts any int; pass an OR of AnnotationToolConfig flags, e.g. PEN | ERASER = 2 | 32 =
        // 34.
        mAnnotationToolsConfig = config;
    }

    /**
     * enable or disable menu for feed item. This menu is a context menu for file/image/video post
     * to Chat/Group/feed
     *
     * @param enabled
     */
    public void setMessageFeedMenuEnabled(boolean enabled) {
        mMessageFeedMenuEnabled = enabled;
    }

    /**
     * enable or disable E-Sign option
     *
     * @param enabled
     */
    public void setESignEnabled(boolean enabled) {
        mESignEnabled = enabled;
    }

    /**
     * set file delete expire time
     *
     * @param expire
     */
    public void setFileDeleteExpireTime(int expire) {
        // Until this is called, the getter returns -1.
        mFileDeleteExpireTime = expire;
    }

    /**
     * set enable/disable rename file operation
     *
     * @param enabled
     */
    public void setFileRenameEnabled(boolean enabled) {
        mFileRenameEnabled = enabled;
    }

    /**
     * set to control whether Chat supports flow to favorite function or not
     *
     * @param enabled true if enable favorite function
     */
    public void setFavoriteEnabled(boolean enabled) {
        mFavoriteEnabled = enabled;
    }

    /**
     * set to control whether supports position comment or not
     *
     * @param enabled true if position comment enabled, otherwise false
     */
    public void setPositionCommentEnabled(boolean enabled) {
        this.mPositionCommentEnabled = enabled;
    }

    /**
     * enable or disable todo related operation
     *
     * @param enabled
     */
    public void setTodoEnabled(boolean enabled) {
        this.mTodoEnabled = enabled;
    }

    /**
     * set chat/file/todo tab background color
     *
     * @param backgoundColor background color int value
     */
    public void setTabBackgoundColor(int backgoundColor) {
        // As with the other colors, 0 (INVALID_COLOR) means unset.
        this.mTabBackgroundColor = backgoundColor;
    }

    /**
     * set chat/file/todo tab text color
     *
     * @param foregroundColor text color int value
     */
    public void setTabForegroundColor(int foregroundColor) {
        this.mTabForegroundColor = foregroundColor;
    }

    /**
     * enable or disable import from others chat
     *
     * @param enabled
     */
    public void setImportFromOtherChatEnabled(boolean enabled) {
        this.importFromOtherChatEnabled = enabled;
    }

    /**
     * enable or disable opening meet feed
     *
     * @param enabled
     */
    public void setOpenMeetFeedEnabled(boolean enabled) {
        this.mOpenMeetFeedEnabled = enabled;
    }

    /**
     * enable or disable link preview
     *
     * @param enabled
     */
    public void setUrlPreviewEnabled(boolean enabled) {
        this.mUrlPreviewEnabled = enabled;
    }

    /**
     * enable or disable link preview delete
     *
     * @param enabled
     */
    public void setUrlPreviewDeleteEnabled(boolean enabled) {
        this.mUrlPreviewDeleteEnabled = enabled;
    }

    /**
     * enable or disable reply():
     * true if reply() enabled, otherwise false
     *
     * @param enabled
     */
    public void setReplyEnabled(boolean enabled) {
        this.mReplyEnabled = enabled;
    }

    /**
     * enable or disable file clip.
     *
     * @param enabled
     */
    public void setFileClipEnabled(boolean enabled) {
        this.mFileClipEnabled = enabled;
    }

    /**
     * Whether this binder support editable operation or not. true - editable enabled, otherwise, readonly.
     *
     * @param enabled
     */
    public void setWriteableEnabled(boolean enabled) {
        this.mWriteableEnabled = enabled;
    }

    /**
     * set add file entry config.
     *
     * @param config
     */
    public void setAddFileEntryConfig(int config) {
        // Replaces the whole mask. To clear one bit, read the current value, mask it and set it
        // again, e.g. 0x000FFFFF & ~0x1 = 0x000FFFFE.
        mAddFileEntryConfig = config;
    }

    /**
     * enable or disable page comments option
     *
     * @param enabled
     */
    public void setPageCommentEnabled(boolean enabled) {
        this.pageCommentEnabled = enabled;
    }

    /**
     * Returns the stored reference, or null if the setter was never called.
     */
    public Map<String, String> getForceReadBtnsLabelMap() {
        return forceReadBtnsLabelMap;
    }

    public boolean isImportFromOtherChatEnabled() {
        return importFromOtherChatEnabled;
    }

    public boolean isTabsEnabled() {
        return mTabsEnabled;
    }

    public boolean isChatCreationFeedEnabled() {
        return mChatCreationFeedEnabled;
    }

    public boolean isVoiceMessageEnabled() {
        return mVoiceMessageEnabled;
    }

    public int getChatActorNameTextColor() {
        return mChatActorNameTextColor;
    }

    public int getChatBackgroundColor() {
        return mChatBackgroundColor;
    }

    public int getIncomingChatMessageBackgroundColor() {
        return mIncomingChatMessageBackgroundColor;
    }

    public int getIncomingChatMessageTextColor() {
        return mIncomingChatMessageTextColor;
    }

    public int getOutgoingChatMessageBackgroundColor() {
        return mOutgoingChatMessageBackgroundColor;
    }

    public int getOutgoingChatMessageTextColor() {
        return mOutgoingChatMessageTextColor;
    }

    public int getReadStatusColor() {
        return mReadStatusColor;
    }

    public int getUnReadStatusColor() {
        return mUnReadStatusColor;
    }

    public boolean isLocationEnabled() {
        return mLocationEnabled;
    }

    /**
     * Returns null if never set; otherwise returns the same list object that was passed in.
     */
    public List<AddFileEntry> getExtraAddFileEntries() {
        return mExtraAddFileEntries;
    }

    public InputLayout getInputLayout() {
        return mInputLayout;
    }

    public int getSystemMessageTextColor() {
        return mSystemMessageTextColor;
    }

    public boolean isEmojiEnabled() {
        return mEmojiEnabled;
    }

    public boolean isReplyEnabled() {
        return mReplyEnabled;
    }

    public boolean isReadReceiptEnabled() {
        return mReadReceiptEnabled;
    }

    /**
     * Value in milliseconds; 1,800,000 unless changed.
     */
    public int getModifyExpireTime() {
        return mModifyExpireTime;
    }

    public boolean isDownloadEnabled() {
        return mDownloadEnabled;
    }

    public boolean isShareFileEnabled() {
        return mShareFileEnabled;
    }

    public boolean isAddFileEnabled() {
        return mAddFileEnabled;
    }

    public boolean isAnnotationEnabled() {
        return mAnnotationEnabled;
    }

    /**
     * Returns -1 (ALL) by default. Test for a single tool with (getAnnotationToolsConfig() & PEN)
     * != 0.
     */
    public int getAnnotationToolsConfig() {
        return mAnnotationToolsConfig;
    }

    public boolean isMessageFeedMenuEnabled() {
        return mMessageFeedMenuEnabled;
    }

    public boolean isESignEnabled() {
        return mESignEnabled;
    }

    /**
     * Returns -1 until setFileDeleteExpireTime is called.
     */
    public int getFileDeleteExpireTime() {
        return mFileDeleteExpireTime;
    }

    public boolean isFileRenameEnabled() {
        return mFileRenameEnabled;
    }

    public boolean isFavoriteEnabled() {
        return mFavoriteEnabled;
    }

    public boolean isPositionCommentEnabled() {
        return mPositionCommentEnabled;
    }

    public int getDeleteExpireTime() {
        return mDeleteExpireTime;
    }

    public boolean isTodoEnabled() {
        return mTodoEnabled;
    }

    public int getTabBackgoundColor() {
        return mTabBackgroundColor;
    }

    public int getTabForegroundColor() {
        return mTabForegroundColor;
    }

    public boolean isMoveToEnabled() {
        return mMoveToEnabled;
    }

    public boolean isCopyToEnabled() {
        return mCopyToEnabled;
    }

    public boolean isOpenMeetFeedEnabled() {
        return mOpenMeetFeedEnabled;
    }

    /**
     * whether url preview is enabled or not.
     */
    public boolean isUrlPreviewEnabled() {
        return mUrlPreviewEnabled;
    }

    /**
     * whether delete url preview is enabled or not.
     */
    public boolean isUrlPreviewDeleteEnabled() {
        return mUrlPreviewDeleteEnabled;
    }

    /**
     * whether file clip is enabled or not.
     */
    public boolean isFileClipEnabled() {
        return mFileClipEnabled;
    }

    /**
     * get current entry config value
     */
    public int getAddFileEntryConfig() {
        // Returns 0x000FFFFF unless replaced by setAddFileEntryConfig.
        return mAddFileEntryConfig;
    }

    /**
     * check support editable or not:
     */
    public boolean isWriteableEnabled() {
        return this.mWriteableEnabled;
    }

    /**
     * get the page comment enabled status
     */
    public boolean isPageCommentEnabled() {
        return this.pageCommentEnabled;
    }

    /**
     * Lists only some fields, in a fixed order, with colors as raw ints and the modify expiry in
     * ms. The delete expiries, tab colors and the later feature switches are left out, so two
     * configs that print the same can still differ.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("ChatConfig{");
        sb.append(", mImportFromOtherChatEnabled=").append(importFromOtherChatEnabled);
        sb.append(", mTabsEnabled=").append(mTabsEnabled);
        sb.append(", mChatCreationFeedEnabled=").append(mChatCreationFeedEnabled);
        sb.append(", mVoiceMessageEnabled=").append(mVoiceMessageEnabled);
        sb.append(", mChatActorNameTextColor=").append(mChatActorNameTextColor);
        sb.append(", mChatBackgroundColor=").append(mChatBackgroundColor);
        sb.append(", mIncomingChatMessageBackgroundColor=").append(mIncomingChatMessageBackgroundColor);
        sb.append(", mIncomingChatMessageTextColor=").append(mIncomingChatMessageTextColor);
        sb.append(", mOutgoingChatMessageBackgroundColor=").append(mOutgoingChatMessageBackgroundColor);
        sb.append(", mOutgoingChatMessageTextColor=").append(mOutgoingChatMessageTextColor);
        sb.append(", mLocationEnabled=").append(mLocationEnabled);
        // name() throws NullPointerException if setInputLayout(null) was called.
        sb.append(", mInputLayout=").append(mInputLayout.name());
        sb.append(", mSystemMessageTextColor=").append(mSystemMessageTextColor);
        sb.append(", mEmojiEnabled=").append(mEmojiEnabled);
        sb.append(", mReadReceiptEnabled=").append(mReadReceiptEnabled);
        sb.append(", mModifyExpireTime=").append(mModifyExpireTime);
        sb.append(", mDownloadEnabled=").append(mDownloadEnabled);
        sb.append(", mShareFileEnabled=").append(mShareFileEnabled);
        sb.append(", mAddFileEnabled=").append(mAddFileEnabled);
        sb.append(", mAnnotationEnabled=").append(mAnnotationEnabled);
        sb.append(", mAnnotationToolsConfig=").append(mAnnotationToolsConfig);
        sb.append(", mFavoriteEnabled=").append(mFavoriteEnabled);
        sb.append(", mPositionCommentEnabled=").append(mPositionCommentEnabled);
        sb.append('}');
        return sb.toString();
    }
}
