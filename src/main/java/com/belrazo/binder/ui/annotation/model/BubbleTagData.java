/*
 * Describes one text tag, audio tag or audio bubble on top of the text style from TextTagData, and
 * can be passed as a Parcelable. checkDataChangedWithOldData compares against the previous version
 * and sets four change flags, which the is…Changed getters report. genNewID packs the kind,
 * resource index and flip state into mId, and parseID reads them back. writeToParcel and the
 * Parcel constructor must handle fields in the same order.
 */
package com.belrazo.binder.ui.annotation.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.UUID;

public class BubbleTagData extends TextTagData implements Parcelable {
    public static final String KEY = "BubbleTagData";

    public boolean mIsBubble;
    public boolean mIsVoice;
    public int mResId;
    public int mResIndex;
    public boolean mIsFlip;
    public String mTextString;
    public String mVoicePath;
    public String mId;

    /**
     * All flags start true, so an object never compared (or compared against null) reports every
     * part as changed. The flags are not parceled, so a copy read from a Parcel also reports all
     * changes.
     */
    private boolean resChanged = true;
    private boolean flipChanged = true;
    private boolean textChanged = true;
    private boolean voiceChanged = true;

    public BubbleTagData(boolean isBubble) {
        mIsBubble = isBubble;
    }

    /**
     * Null-safe comparisons: two null strings count as unchanged, and null against non-null counts
     * as changed. voiceChanged is computed before resChanged because a bubble with an unchanged
     * mResIndex takes resChanged from it. For example, a bubble at index 2 whose voice path
     * changes reports resChanged true, while a non-bubble tag at the same index reports false.
     */
    public void checkDataChangedWithOldData(BubbleTagData old) {
        if (old == null) {
            return;
        }

        if (old.mVoicePath != null) {
            voiceChanged=!old.mVoicePath.equals(mVoicePath);
        } else {
            if (mVoicePath != null) {
                voiceChanged=true;
            } else {
                voiceChanged = false;
            }
        }
        if (old.mResIndex != mResIndex) {
            resChanged = true;
        } else {
            if (mIsBubble) {
                resChanged = voiceChanged;
            } else {
                resChanged = false;
            }
        }

        if (old.mTextString != null) {
            textChanged = !old.mTextString.equals(mTextString);
        } else {
            if (mTextString != null) {
                textChanged=true;
            } else {
                textChanged = false;
            }
        }

        flipChanged = old.mIsFlip != mIsFlip;


    }

    public void genNewID() {
        if (!mIsBubble) {
            // Format is kind_resIndex_flip_uuid, for example textTag_3_1_ followed by the UUID for
            // a flipped text tag at index 3; the random UUID makes each call produce a new id.
            mId = String.format("%s_%d_%d_%s",mIsVoice?"audioTag":"textTag", mResIndex,mIsFlip?1:0, UUID.randomUUID());
        } else {
            // Bubbles always record flip as 0, so parseID sets mIsFlip false for them.
            mId = String.format("%s_%d_%d_%s","audioBubble", mResIndex,0, UUID.randomUUID());
        }
    }

    public boolean isFlipChanged() {
        return flipChanged;
    }

    public boolean isResChanged() {
        return resChanged;
    }

    public boolean isTextChanged() {
        return textChanged;
    }

    public boolean isVoiceChanged() {
        return voiceChanged;
    }

    /**
     * Restores mIsBubble, mIsVoice, mResIndex and mIsFlip from mId; mResId and the text and voice
     * fields are not in the id. A null mId leaves everything as it is.
     */
    public void parseID() {
        if (mId != null) {
            // UUID strings use hyphens, not underscores, so the first three parts are the kind,
            // index and flip written by genNewID. An id with fewer parts or a non-numeric second
            // part throws.
            String[] ids = mId.split("_");
            mIsBubble = ids[0].equals("audioBubble");
            mIsVoice = ids[0].equals("audioTag");
            mResIndex = Integer.parseInt(ids[1]);
            mIsFlip = ids[2].equals("1");
        }
    }


    @Override
    public String toString() {
        return "BubbleTagData{" +
                "mIsBubble=" + mIsBubble +
                ", mIsVoice=" + mIsVoice +
                ", mResId=" + mResId +
                ", mResIndex=" + mResIndex +
                ", mIsFlip=" + mIsFlip +
                ", mTextString='" + mTextString + '\'' +
                ", mVoicePath='" + mVoicePath + '\'' +
                ", mId='" + mId + '\'' +
                ", mFontName='" + mFontName + '\'' +
                ", mAlign='" + mAlign + '\'' +
                ", mIsFontBold=" + mIsFontBold +
                ", mIsFontItalic=" + mIsFontItalic +
                ", mOutlineColor=" + mOutlineColor +
                ", mFontColor=" + mFontColor +
                ", mFontSize=" + mFontSize +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (this.mIsBubble ? 1 : 0));
        dest.writeByte((byte) (this.mIsVoice ? 1 : 0));
        dest.writeByte((byte) (this.mIsFlip ? 1 : 0));
        dest.writeByte((byte) (this.mIsFontBold ? 1 : 0));
        dest.writeByte((byte) (this.mIsFontItalic ? 1 : 0));
        dest.writeInt(this.mResId);
        dest.writeInt(this.mResIndex);
        // writeValue is used because the colors are Integer objects that may be null; the
        // constructor reads them back with readValue.
        dest.writeValue(this.mFontColor);
        dest.writeValue(this.mOutlineColor);
        dest.writeString(this.mTextString);
        dest.writeString(this.mVoicePath);
        dest.writeString(this.mId);
        dest.writeString(this.mFontName);
        dest.writeString(this.mAlign);
        dest.writeFloat(this.mFontSize);
    }

    public BubbleTagData(Parcel in) {
        this.mIsBubble = in.readByte() != 0;
        this.mIsVoice = in.readByte() != 0;
        this.mIsFlip = in.readByte() != 0;
        this.mIsFontBold = in.readByte() != 0;
        this.mIsFontItalic = in.readByte() != 0;
        this.mResId = in.readInt();
        this.mResIndex = in.readInt();
        this.mFontColor = (Integer) in.readValue(null);
        this.mOutlineColor = (Integer) in.readValue(null);
        this.mTextString = in.readString();
        this.mVoicePath = in.readString();
        this.mId = in.readString();
        this.mFontName = in.readString();
        this.mAlign = in.readString();
        this.mFontSize = in.readFloat();
    }

    /**
     * Required by Parcelable; builds instances through the Parcel constructor.
     */
    public static final Creator<BubbleTagData> CREATOR = new Creator<BubbleTagData>() {
        @Override
        public BubbleTagData createFromParcel(Parcel source) {
            return new BubbleTagData(source);
        }

        @Override
        public BubbleTagData[] newArray(int size) {
            return new BubbleTagData[size];
        }
    };
}
