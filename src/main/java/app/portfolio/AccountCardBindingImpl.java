/*
 * Binds the account card layout. The constructor pulls 26 slots out of the inflated root, clears
 * the bound views' tags and checks an optional shimmer placeholder. It then tags the root with
 * this binding and marks the first bind as pending. onFieldChange records changes to three ObservableBoolean
 * local fields as dirty bits 0x1, 0x2 and 0x4, and hasPendingBindings reports whether any bit is pending. executeBindings takes
 * and clears the bits, then sets visibility, drawables, text and toggle state only on the views
 * those bits reach. Every read and write of dirtyFlags is synchronized on this.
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
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickCallback;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.sc.feature_portfolio.R;
import com.sc.ui_components.textview.AccountNameTextView;

public final class AccountCardBindingImpl extends AccountCardBinding implements ClickCallback.Listener {

    /**
     * Maps four layout ids to slots 22 to 25 of the bindings array. The views in those slots have
     * no field in AccountCardBinding and are held only as constructor locals.
     */
    @Nullable
    public static final SparseIntArray viewIdIndices = new SparseIntArray();

    /**
     * A bit set of pending changes: 0x1, 0x2 and 0x4 come from onFieldChange, and 0x10 marks the first bind.
     * The constructor replaces the starting value of -1 with 0x10.
     */
    public long dirtyFlags = -1L;

    /**
     * Set once in the constructor and attached to visibilityToggleButton on the first pass of executeBindings.
     */
    @Nullable
    public final ClickCallback clickListener;

    static {
        viewIdIndices.put(R.id.accountDetailBarrier, 22);
        viewIdIndices.put(R.id.accountDetailsTextView, 23);
        viewIdIndices.put(R.id.cardNumAndCopy, 24);
        viewIdIndices.put(R.id.copyButton, 25);
    }

    public AccountCardBindingImpl(
            @Nullable DataBindingComponent component,
            @NonNull View root
    ) {
        // 26 is the size of the bindings array, covering slots 0 to 25, which the private
        // constructor reads.
        this(component, root, ViewDataBinding.mapBindings(component, root, 26, null, viewIdIndices));
    }

    /**
     * Slot 0 is the CardView root. Slots 1 to 20 go to the superclass in its parameter order, so a
     * layout change must keep these indices in step with viewIdIndices.
     */
    private AccountCardBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(
                component,
                root,
                (LinearLayout) bindings[6],
                (LinearLayout) bindings[9],
                (TextView) bindings[7],
                (TextView) bindings[8],
                (ImageView) bindings[4],
                (ComposeView) bindings[13],
                (ConstraintLayout) bindings[3],
                (AccountNameTextView) bindings[17],
                (AccountNameTextView) bindings[18],
                (TextView) bindings[5],
                (CardView) bindings[0],
                (TextView) bindings[15],
                (TextView) bindings[14],
                (AccountNameTextView) bindings[11],
                (LinearLayout) bindings[10],
                (ImageView) bindings[12],
                (ConstraintLayout) bindings[16],
                (ComposeView) bindings[19],
                (ConstraintLayout) bindings[20],
                (LinearLayout) bindings[1],
                (ToggleButton) bindings[2]
        );

        Barrier accountDetailBarrier = (Barrier) bindings[22];
        AccountNameTextView accountDetailsTextView = (AccountNameTextView) bindings[23];
        LinearLayout cardNumAndCopyLayout = (LinearLayout) bindings[24];
        ImageView copyButtonView = (ImageView) bindings[25];

        // ── Basic Views ──────────────────────────────────────────────────────────

        accountDetailsLayout.setTag(null);
        // Every bound view's tag is cleared. Only the root keeps a tag, which is set further down
        // to this binding.
        accountDetailsLayout1.setTag(null);

        availableBalanceLabelView.setTag(null);
        availableBalanceLabelView1.setTag(null);
        ivSc.setTag(null);
        composeView.setTag(null);

        cardDetailsLayout.setTag(null);
        cardLabel.setTag(null);
        cardNumAndCopy.setTag(null);
        cardNumText.setTag(null);
        cardView.setTag(null);

        copyButton.setTag(null);
        currentBalanceLabelView.setTag(null);
        footerLabel.setTag(null);
        linearLayout8.setTag(null);
        logoVisa.setTag(null);

        textLlAndVisaLogo.setTag(null);
        // Slot 21 may be null. When present, it must hold the bottom, center and topLeft cards, or
        // ShimmerCardValidator throws and construction fails.
        Object shimmerContainerLayout = bindings[21];
        if (shimmerContainerLayout != null) {
            ShimmerCardValidator.validate((View) shimmerContainerLayout);
        }
        txCostLabelComposeView.setTag(null);
        visibilityLayout.setTag(null);
        visibilityTextView.setTag(null);
        visibilityToggleButton.setTag(null);

        // Tags the root with this binding under the dataBinding id. After construction, this is
        // the only tag left on the card's bound views.
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);

        clickListener = new ClickCallback(this, 1);

        // Assigns 0x10 rather than OR-ing it in, so the -1 is dropped and the first pass of executeBindings runs
        // only the setup reached by masks containing 0x10.
        synchronized (this) {
            dirtyFlags = 0x10L;
        }

        requestRebind();
    }

    /**
     * Applies pending changes. On the first pass, with only 0x10 set, both drawables load.
     * logoVisa, accountDetailsLayout1, linearLayout8, txCostLabelComposeView, composeView,
     * textLlAndVisaLogo, visibilityLayout and visibilityTextView all become GONE, the toggle is
     * unchecked and the click listener is attached. On a later pass with only 0x2 set, the 0x18
     * block is skipped. cardDetailsLayout becomes VISIBLE, textLlAndVisaLogo GONE and the toggle
     * is unchecked.
     */
    @Override
    public final void executeBindings() {
        long changedFlags;
        // Takes the bits and clears them under the lock, so a bit that onFieldChange sets after this point is
        // kept for the next pass instead of being lost.
        synchronized (this) {
            changedFlags = dirtyFlags;
            dirtyFlags = 0L;
        }

        int goneVisibility = View.GONE;
        Drawable visaLogoDrawable;
        Drawable stackLogoDrawable;
        int visaLogoVisibility;
        int detailsVisibility;
        int visibilityLayoutVisibility;
        // 0x1f covers every bit that onFieldChange or the constructor sets. When none of them is set, every
        // apply block below is skipped, since each one tests a subset of these bits.
        if ((0x1fL & changedFlags) != 0L) {
            long staticFlags = changedFlags & 0x18L;
            if (staticFlags != 0L) {
                if (staticFlags != 0L) {
                    changedFlags |= 0x200L;
                }
                if ((changedFlags & 0x18L) != 0L) {
                    changedFlags |= 0x8000000L;
                }
                if ((changedFlags & 0x18L) != 0L) {
                    changedFlags |= 0x800000L;
                }
                if ((changedFlags & 0x18L) != 0L) {
                    changedFlags |= 0x200000L;
                }
                if ((changedFlags & 0x18L) != 0L) {
                    changedFlags |= 0x20000L;
                }
                // The drawables are loaded only when 0x8 or 0x10 is set, the same condition as the
                // only block that applies them.
                visaLogoDrawable = AppCompatResources.getDrawable(logoVisa.getContext(), R.drawable.ic_visa_logo);
                stackLogoDrawable = AppCompatResources.getDrawable(ivSc.getContext(), com.sc.ui_resources.R.drawable.ic_logo_stack);
                if ((changedFlags & 0x18L) != 0L) {
                    changedFlags = changedFlags | 0x20L | 0x2000L;
                }
                if ((changedFlags & 0x18L) != 0L) {
                    changedFlags |= 0x1000L;
                }
                visaLogoVisibility = View.GONE;
            } else {
                visaLogoVisibility = View.VISIBLE;
                visaLogoDrawable = null;
                stackLogoDrawable = null;
            }
            // When 0x1, 0x4, 0x8 or 0x10 is set, unregisterFrom(0) is called and bit 0x20000000 is raised; that
            // bit later decides textHidden. visibilityLayout goes GONE only if 0x1, 0x8 or 0x10 is
            // set.
            if ((changedFlags & 0x1dL) != 0L) {
                unregisterFrom(0);
                if ((changedFlags & 0x19L) != 0L) {
                    changedFlags |= 0x2000000L;
                }
                if ((changedFlags & 0x1dL) != 0L) {
                    changedFlags |= 0x20000000L;
                }
                if ((changedFlags & 0x19L) != 0L) {
                    visibilityLayoutVisibility = View.GONE;
                } else {
                    visibilityLayoutVisibility = View.VISIBLE;
                }
            } else {
                visibilityLayoutVisibility = View.VISIBLE;
            }
            // When 0x1, 0x2, 0x8 or 0x10 is set, unregisterFrom(1) is called and 0x80000000 is raised, so the
            // block after this branch calls unregisterFrom(0) again.
            long cardFlags = changedFlags & 0x1bL;
            if (cardFlags != 0L) {
                unregisterFrom(1);
                if (cardFlags != 0L) {
                    changedFlags |= 0x80000000L;
                }
            }
            // Copies visaLogoVisibility: GONE when 0x8 or 0x10 is set, otherwise VISIBLE.
            detailsVisibility = visaLogoVisibility;
        } else {
            visaLogoVisibility = View.VISIBLE;
            detailsVisibility = View.VISIBLE;
            visibilityLayoutVisibility = View.VISIBLE;
            visaLogoDrawable = null;
            stackLogoDrawable = null;
        }

        if ((changedFlags & 0x80000000L) != 0L) {
            unregisterFrom(0);
            if ((changedFlags & 0x19L) != 0L) {
                changedFlags |= 0x2000000L;
            }
            if ((changedFlags & 0x1dL) != 0L) {
                changedFlags |= 0x20000000L;
            }
        }

        long staticFlags = changedFlags & 0x18L;
        int composeViewVisibility;
        if (staticFlags != 0L) {
            if (staticFlags != 0L) {
                changedFlags |= 0x80000L;
            }
            composeViewVisibility = View.GONE;
        } else {
            composeViewVisibility = View.VISIBLE;
        }

        long cardFlags = changedFlags & 0x1bL;
        int textAndLogoVisibility;
        if (cardFlags != 0L) {
            if (cardFlags != 0L) {
                changedFlags = changedFlags | 0x80L | 0x8000L;
            }
            textAndLogoVisibility = View.GONE;
        } else {
            textAndLogoVisibility = View.VISIBLE;
        }

        // True only when the 0x1d branch above raised 0x20000000. In that case unregisterFrom(2) is called and
        // visibilityTextView is hidden.
        boolean textHidden;
        if ((0x20000000L & changedFlags) != 0L) {
            unregisterFrom(2);
            textHidden = true;
        } else {
            textHidden = false;
        }

        long textFlags = changedFlags & 0x1dL;
        int visibilityTextVisibility;
        if (textFlags != 0L) {
            if (textFlags != 0L) {
                changedFlags |= textHidden ? 0x400000000L : 0x200000000L;
            }
            visibilityTextVisibility = textHidden ? goneVisibility : View.VISIBLE;
        } else {
            visibilityTextVisibility = View.VISIBLE;
        }

        // Runs on the first bind: every text view is set to null text and both logos get their
        // drawables.
        if ((changedFlags & 0x18L) != 0L) {
            accountDetailsLayout.setVisibility(View.VISIBLE);
            accountDetailsLayout1.setVisibility(detailsVisibility);
            TextViewBindingAdapter.setText(availableBalanceLabelView, null);
            TextViewBindingAdapter.setText(availableBalanceLabelView1, null);
            ivSc.setImageDrawable(stackLogoDrawable);
            composeView.setVisibility(composeViewVisibility);
            TextViewBindingAdapter.setText(cardLabel, null);
            TextViewBindingAdapter.setText(cardNumAndCopy, null);
            TextViewBindingAdapter.setText(cardNumText, null);
            TextViewBindingAdapter.setText(copyButton, null);
            TextViewBindingAdapter.setText(currentBalanceLabelView, null);
            TextViewBindingAdapter.setText(footerLabel, null);
            linearLayout8.setVisibility(detailsVisibility);
            logoVisa.setImageDrawable(visaLogoDrawable);
            logoVisa.setVisibility(visaLogoVisibility);
            txCostLabelComposeView.setVisibility(detailsVisibility);
        }

        if ((0x1bL & changedFlags) != 0L) {
            cardDetailsLayout.setVisibility(View.VISIBLE);
            textLlAndVisaLogo.setVisibility(textAndLogoVisibility);
        }

        if ((changedFlags & 0x19L) != 0L) {
            visibilityLayout.setVisibility(visibilityLayoutVisibility);
        }

        if ((changedFlags & 0x1dL) != 0L) {
            visibilityTextView.setVisibility(visibilityTextVisibility);
        }

        // Whenever 0x2, 0x8 or 0x10 is set, the toggle is forced to unchecked. A toggle that is
        // already unchecked is left alone.
        if ((0x1aL & changedFlags) != 0L) {
            CompoundButton toggleButton = visibilityToggleButton;
            boolean isChecked = toggleButton.isChecked();
            if (isChecked) {
                toggleButton.setChecked(false);
            }
        }

        // Only the constructor sets 0x10, so the listener is attached once.
        if ((changedFlags & 0x10L) != 0L) {
            visibilityToggleButton.setOnClickListener(clickListener);
        }
    }

    /**
     * Reports whether any dirty bit is waiting for executeBindings. It reads under the same lock that onFieldChange and executeBindings
     * use for their writes.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Marks local field 0, 1 or 2 dirty as bit 0x1, 0x2 or 0x4 and returns true, but only when
     * fieldId is 0. Any other fieldId or local field id returns false and marks nothing. The value
     * is cast first, so a non-null value of another type throws ClassCastException before any bit
     * is set.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object value, int fieldId) {
        ObservableBoolean observable;

        switch (localFieldId) {
            case 0:
                observable = (ObservableBoolean) value;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0X1L;
                    }
                    return true;
                }
                return false;

            case 1:
                observable = (ObservableBoolean) value;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0X2L;
                    }
                    return true;
                }
                return false;

            case 2:
                observable = (ObservableBoolean) value;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 0X4L;
                    }
                    return true;
                }
                return false;

            default:
                return false;
        }
    }

    /**
     * Has an empty body, so calling it changes no state.
     */
    @Override
    public final void onCallbackClick() {
        // Empty implementation
    }

}
