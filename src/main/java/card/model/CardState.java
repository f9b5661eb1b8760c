/*
 * Holds the display and layout state of a card as public fields and moves it across Android
 * Parcels. writeToParcel packs the fields into four typed arrays (9 booleans, 4 floats, 2 strings,
 * 7 ints) and the Parcel constructor, reached through CREATOR, unpacks them in the same order, so
 * both sides must change together.
 */
package card.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.telletro.card.model.RawDataAttribute;

public final class CardState implements Parcelable {

    public boolean active;
    public boolean highlighted;
    public boolean selected;
    public boolean visible;
    public boolean locked;
    public boolean marked;
    public boolean enabled;
    public boolean focused;
    public boolean pinned;
    public float leftInset;
    public float rightInset;
    public float topInset;
    public float widthScale;
    public RawDataAttribute primaryAttribute;
    public RawDataAttribute secondaryAttribute;
    public int rowIndex = 0;
    public int columnCount = 0;
    public int anchorIndex;
    public int span = 0;
    public int rowCount = 0;
    /**
     * selectedIndex starts at -1 while the other ints start at 0, anchorIndex through the Java
     * default.
     */
    public int selectedIndex = -1;
    public int offset = 0;
    /**
     * newArray returns an array of nulls; createFromParcel leaves all reading to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<CardState> CREATOR = new Parcelable.Creator<CardState>() {
        @Override
        public CardState[] newArray(int size) {
            return new CardState[size];
        }

        @Override
        public CardState createFromParcel(Parcel parcel) {
            return new CardState(parcel);
        }
    };

    public final boolean isActive() {
        return this.active;
    }

    public final boolean isHighlighted() {
        return this.highlighted;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final boolean isVisible() {
        return this.visible;
    }

    public final boolean isLocked() {
        return this.locked;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final float getLeftInset() {
        return this.leftInset;
    }

    public final float getTopInset() {
        return this.topInset;
    }

    public final float getWidthScale() {
        return this.widthScale;
    }

    public final RawDataAttribute getPrimaryAttribute() {
        return this.primaryAttribute;
    }

    public final int getSpan() {
        return this.span;
    }

    public final int getColumnCount() {
        return this.columnCount;
    }

    public final int getRowCount() {
        return this.rowCount;
    }

    /**
     * Unfocusing also clears pinned, so this setter never leaves a card pinned without focus;
     * setting true leaves pinned alone. Returns this for chaining.
     */
    public final CardState setFocused(boolean focused) {
        this.focused = focused;
        if (!focused) {
            this.pinned = false;
        }
        return this;
    }

    @Override
    public final int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The array order here is the wire format; reordering any element swaps values on read
        // without any error.
        parcel.writeBooleanArray(
                new boolean[]{
                        this.active,
                        this.highlighted,
                        this.selected,
                        this.visible,
                        this.locked,
                        this.marked,
                        this.enabled,
                        this.focused,
                        this.pinned
                });
        parcel.writeFloatArray(new float[]{
                this.leftInset,
                this.rightInset,
                this.topInset,
                this.widthScale
        });
        // Attributes travel as text and come back through RawDataAttribute.valueOf, so both must
        // be non-null here and their toString must give a name valueOf accepts.
        parcel.writeStringArray(new String[]{
                this.primaryAttribute.toString(),
                this.secondaryAttribute.toString()
        });


        // anchorIndex is written first, before columnCount; the reader uses the same slots.
        parcel.writeIntArray(new int[]{
                this.anchorIndex,
                this.columnCount,
                this.rowIndex,
                this.span,
                this.rowCount,
                this.selectedIndex,
                this.offset
        });
    }


    public CardState(Parcel parcel) {
        // Array sizes must match what writeToParcel wrote; Parcel.readBooleanArray and its
        // siblings throw when the stored length differs.
        boolean[] flags = new boolean[9];

        parcel.readBooleanArray(flags);
        this.active = flags[0];
        this.highlighted = flags[1];
        this.selected = flags[2];
        this.visible = flags[3];
        this.locked = flags[4];
        this.marked = flags[5];
        this.enabled = flags[6];
        this.focused = flags[7];
        this.pinned = flags[8];
        float[] insets = new float[4];

        parcel.readFloatArray(insets);
        this.leftInset = insets[0];
        this.rightInset = insets[1];
        this.topInset = insets[2];
        this.widthScale = insets[3];
        String[] attributes = new String[2];

        parcel.readStringArray(attributes);
        this.primaryAttribute = RawDataAttribute.valueOf(attributes[0]);
        this.secondaryAttribute = RawDataAttribute.valueOf(attributes[1]);
        int[] values = new int[7];

        parcel.readIntArray(values);
        this.anchorIndex = values[0];
        this.columnCount = values[1];
        this.rowIndex = values[2];
        this.span = values[3];
        this.rowCount = values[4];
        this.selectedIndex = values[5];
        this.offset = values[6];
    }

    /**
     * Leaves every field at its initializer or Java default, including null attributes, which must
     * be set before the object is written to a parcel.
     */
    public CardState() {

    }



}
