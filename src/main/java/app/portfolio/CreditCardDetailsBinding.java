/*
 * Binds a credit-card account layout to typed view fields. The constructor casts the views found
 * under the root into the superclass fields, clears their tags, stores this binding on the root
 * and marks bit 0x80 as pending. Five ObservableBoolean fields report changes through g(), and
 * each handler ORs one bit from 0x1 to 0x10 into dirtyFlags under this object's lock. c() takes
 * and clears that mask, then uses fixed masks such as 0xa0, 0xa3 and 0xb1 to choose which views to
 * write. The values it writes are constants, so the bits decide which views are touched, not what
 * they show.
 */
package app.portfolio;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.sc.feature_portfolio.R;
import com.sc.ui_components.textview.AccountNameTextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickCallback;
import androidx.appcompat.content.res.AppCompatResources;

public final class CreditCardDetailsBinding extends AccountSummaryBinding implements ClickCallback.Listener {

    /**
     * Maps view resource IDs to slots 21 to 29 of the bindings array, the same slots the
     * constructor casts to its extra local views. An ID added here needs a matching slot and cast.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.accountTypeView, 21);
        sViewsWithIds.put(R.id.brandLogoImg, 22);
        sViewsWithIds.put(R.id.accNumAndCopy, 23);
        sViewsWithIds.put(R.id.creditCardAlertLabel, 24);
        sViewsWithIds.put(R.id.cardNumAndCopy, 25);
        sViewsWithIds.put(R.id.copyButton, 26);
        sViewsWithIds.put(R.id.validityView, 27);
        sViewsWithIds.put(R.id.cvvView, 28);
        sViewsWithIds.put(R.id.cardholderNameView, 29);
    }

    /**
     * Pending-change bitmask: the change handlers set 0x1 to 0x10 and the constructor sets 0x80.
     * c() reads and zeroes it in one synchronized step, so a change that arrives while c() is
     * running stays pending for the next pass.
     */
    public long dirtyFlags = -1L;
    @Nullable
    public final ClickCallback clickHandler;

    public CreditCardDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The constructor reads the bindings array at indices 0 to 29, which matches the size of
        // 30 passed here; slots 21 to 29 line up with sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, null, sViewsWithIds));
    }

    private CreditCardDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Each cast must agree with the type and position of the matching superclass constructor
        // parameter. A slot swapped between two views of the same type compiles but binds the
        // wrong view.
        super(bindingComponent, root
                , (AccountNameTextView) bindings[4], (AccountNameTextView) bindings[5]
                , (ConstraintLayout) bindings[3], (AccountNameTextView) bindings[11]
                , (AccountNameTextView) bindings[12], (CardView) bindings[0]
                , (TextView) bindings[18], (TextView) bindings[17], (TextView) bindings[15], (TextView) bindings[16]
                , (TextView) bindings[8]
                , (TextView) bindings[7]
                , (ConstraintLayout) bindings[10]
                , (ImageView) bindings[6]
                , (ConstraintLayout) bindings[19], (LinearLayout) bindings[1]
                , (ToggleButton) bindings[2]
                , (TextView) bindings[14]
                , (TextView) bindings[13]
                , (AppCompatButton) bindings[9]
        );
        // These views are cast but kept only as locals. A view of another type at one of these
        // slots throws ClassCastException here, while an absent view stays null.
        LinearLayout accNumAndCopy = (LinearLayout) bindings[23];
        ImageView accountTypeView = (ImageView) bindings[21];
        ImageView brandLogoImg = (ImageView) bindings[22];
        LinearLayout cardNumAndCopy = (LinearLayout) bindings[25];
        LinearLayout cardholderNameView = (LinearLayout) bindings[29];
        ImageView copyButton = (ImageView) bindings[26];
        ComposeView creditCardAlertLabel = (ComposeView) bindings[24];
        LinearLayout cvvView = (LinearLayout) bindings[28];
        LinearLayout validityView = (LinearLayout) bindings[27];
        // Each view handed to the superclass has its tag cleared to null.
        this.nameView.setTag(null);
        this.subNameView.setTag(null);
        this.contentLayout.setTag(null);
        this.cardNameView.setTag(null);
        this.cardSubNameView.setTag(null);
        this.cardContainer.setTag(null);
        this.titleLabel.setTag(null);
        this.subtitleLabel.setTag(null);
        this.balanceLabel.setTag(null);
        this.balanceValueLabel.setTag(null);
        this.statusLabel.setTag(null);
        this.statusValueLabel.setTag(null);
        this.detailsLayout.setTag(null);
        // Bind the included layout when it is present
        Object included = bindings[20];
        if (included != null) {
            IncludedLayoutBinding.bind((View) included);
        }
        this.brandLogoView.setTag(null);
        this.infoLayout.setTag(null);
        this.optionsLayout.setTag(null);
        this.toggleButton.setTag(null);
        this.footerLabel.setTag(null);
        this.footerValueLabel.setTag(null);
        this.actionButton.setTag(null);
        // Stores this binding on the root under the data-binding tag key, so it can be found again
        // from the root view.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.clickHandler = new ClickCallback(this, 1);
        // With only 0x80 pending, the first c() pass matches every mask used there (0xa0, 0xa1,
        // 0xa3, 0xa4, 0xa8 and 0xb1). Every bound view is written and the click listener is
        // attached once.
        synchronized (this) {
            dirtyFlags = 128L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Snapshot and clear under the same lock the change handlers use, so no bit set
        // concurrently is lost.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // optionsHidden starts at 1 and drops to 0 only when bit 0x40000000 is absent at the
        // options step. In the visibility values below, 8 is View.GONE and 0 is View.VISIBLE.
        int optionsHidden = 1;
        int goneVisibility = 8;
        Drawable brandLogo;
        int actionButtonVisibility;
        int infoVisibility;
        boolean checked;
        // 0xbf covers every low bit (0x1 to 0x20, and 0x80), so this block runs on any pending
        // change. The high bits it ORs into the local flags only steer later steps of this pass
        // and are never written back to dirtyFlags.
        if ((0xbfL & flags) != 0L) {
            long bindFlags = flags & 0xa0L;
            if (bindFlags != 0L) {
                if (bindFlags != 0L) {
                    flags |= 0x100L;
                }
                if ((flags & 0xa0L) != 0L) {
                    flags = flags | 0x40000L | 0x10000000L;
                }
                // The logo is loaded only when 0xa0 matches. Otherwise brandLogo stays null, but
                // it is applied under the same 0xa0 mask, so this method never sets a null logo.
                brandLogo = AppCompatResources.getDrawable(brandLogoView.getContext(), R.drawable.ic_visa_logo);
                if ((flags & 0xa0L) != 0L) {
                    flags |= 0x1000L;
                }
                actionButtonVisibility = 8;
            } else {
                actionButtonVisibility = 0;
                brandLogo = null;
            }
            // Example: a change to bit 0x1 alone matches 0xb1 and 0xa1, so k(0) runs, 0x40000000
            // is set and infoVisibility becomes GONE. A change to 0x10 alone matches 0xb1 but not
            // 0xa1, so infoVisibility is 0, yet infoLayout is left untouched because it is written
            // only under 0xa1.
            if ((flags & 0xb1L) != 0L) {
                unregisterFrom(0);
                if ((flags & 0xa1L) != 0L) {
                    flags |= 0x4000000L;
                }
                if ((flags & 0xb1L) != 0L) {
                    flags |= 0x40000000L;
                }
                if ((flags & 0xa1L) != 0L) {
                    infoVisibility = 8;
                } else {
                    infoVisibility = 0;
                }
            } else {
                infoVisibility = 0;
            }
            // Bit 0x100000000 records that this details step ran, and it triggers the follow-up
            // k(0) call after this block.
            long detailsFlags = flags & 0xa3L;
            if (detailsFlags != 0L) {
                unregisterFrom(1);
                if (detailsFlags != 0L) {
                    flags |= 0x100000000L;
                }
            }
            long statusFlags = flags & 0xa4L;
            if (statusFlags != 0L) {
                unregisterFrom(2);
                if (statusFlags != 0L) {
                    flags = flags | 0x4000L | 0x10000L | 0x1000000L;
                }
            }
            // checked is true exactly when 0xa8 matches, which is also the only case in which
            // toggleButton is written. A pass that updates the toggle therefore always checks it.
            if ((flags & 0xa8L) != 0L) {
                unregisterFrom(3);
                checked = true;
            } else {
                checked = false;
            }
        } else {
            actionButtonVisibility = 0;
            infoVisibility = 0;
            checked = false;
            brandLogo = null;
        }
        // Example: a change to bit 0x2 alone skips the 0xb1 step above, but the details step has
        // set 0x100000000, so k(0) runs here. Neither 0xa1 nor 0xb1 matches, so no bit is added.
        if ((flags & 0x100000000L) != 0L) {
            unregisterFrom(0);
            if ((flags & 0xa1L) != 0L) {
                flags |= 0x4000000L;
            }
            if ((flags & 0xb1L) != 0L) {
                flags |= 0x40000000L;
            }
        }
        long logoFlags = flags & 0xa0L;
        int logoVisibility;
        // logoVisibility is GONE whenever 0xa0 matches, which is the same mask under which it is
        // applied, so the logo view is always hidden when written.
        if (logoFlags != 0L) {
            if (logoFlags != 0L) {
                flags |= 0x400000L;
            }
            logoVisibility = 8;
        } else {
            logoVisibility = 0;
        }
        // detailsVisibility is GONE under 0xa3 and is applied under that mask, while contentLayout
        // in the same step is set VISIBLE.
        long layoutFlags = flags & 0xa3L;
        int detailsVisibility;
        if (layoutFlags != 0L) {
            if (layoutFlags != 0L) {
                flags = flags | 0x400L | 0x100000L;
            }
            detailsVisibility = 8;
        } else {
            detailsVisibility = 0;
        }
        // Bit 0x40000000 was set earlier whenever 0xb1 matched. So on every pass that writes
        // optionsLayout, k(4) runs, optionsHidden stays 1 and the layout is set GONE.
        if ((flags & 0x40000000L) != 0L) {
            unregisterFrom(4);
        } else {
            optionsHidden = 0;
        }
        long optionsFlags = flags & 0xb1L;
        int optionsVisibility;
        if (optionsFlags != 0L) {
            if (optionsFlags != 0L) {
                // Marks which options branch was taken: one bit for hidden and another for shown.
                flags |= optionsHidden != 0 ? 34359738368L : 17179869184L;
            }
            optionsVisibility = optionsHidden == 0 ? 0 : goneVisibility;
        } else {
            optionsVisibility = 0;
        }
        // Every text view in this group is passed null as its text, together with the logo and
        // action-button updates that share the 0xa0 mask.
        if ((flags & 0xa0L) != 0L) {
            TextViewBindingAdapter.setText(nameView, null);
            TextViewBindingAdapter.setText(subNameView, null);
            TextViewBindingAdapter.setText(cardNameView, null);
            TextViewBindingAdapter.setText(cardSubNameView, null);
            TextViewBindingAdapter.setText(titleLabel, null);
            TextViewBindingAdapter.setText(subtitleLabel, null);
            TextViewBindingAdapter.setText(balanceLabel, null);
            TextViewBindingAdapter.setText(balanceValueLabel, null);
            brandLogoView.setImageDrawable(brandLogo);
            brandLogoView.setVisibility(logoVisibility);
            TextViewBindingAdapter.setText(footerLabel, null);
            TextViewBindingAdapter.setText(footerValueLabel, null);
            actionButton.setVisibility(actionButtonVisibility);
        }
        if ((flags & 0xa3L) != 0L) {
            contentLayout.setVisibility(0);
            detailsLayout.setVisibility(detailsVisibility);
        }
        if ((flags & 0xa4L) != 0L) {
            TextViewBindingAdapter.setText(statusLabel, null);
            TextViewBindingAdapter.setText(statusValueLabel, null);
            TextViewBindingAdapter.setText(actionButton, null);
        }
        if ((flags & 0xa1L) != 0L) {
            infoLayout.setVisibility(infoVisibility);
        }
        if ((flags & 0xb1L) != 0L) {
            optionsLayout.setVisibility(optionsVisibility);
        }
        // Comparing first skips setChecked when the toggle already has the wanted state.
        if ((flags & 0xa8L) != 0L) {
            CompoundButton button = toggleButton;
            if (button.isChecked() != checked) {
                button.setChecked(checked);
            }
        }
        // In the shown code, bit 0x80 comes only from the constructor, so the listener is attached
        // on the first pass and is not set again after later changes.
        if ((flags & 0x80L) != 0L) {
            toggleButton.setOnClickListener(clickHandler);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Returns true while any bit in dirtyFlags is still set, including one set after the last
        // c() snapshot.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSummary((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangePrimaryLabel((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeSecondaryLabel((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeDetailLabel((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeSeeMenu((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSummary(ObservableBoolean Summary, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePrimaryLabel(ObservableBoolean PrimaryLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondaryLabel(ObservableBoolean SecondaryLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeDetailLabel(ObservableBoolean DetailLabel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSeeMenu(ObservableBoolean SeeMenu, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Callback for ClickCallback.Listener; the handler built in the constructor holds this binding
     * as its listener.
     */
    @Override
    public final void onCallbackClick() {
    }

}
