/*
 * Shows six LiveData values of a PortfolioInnerViewModel in a balance summary row and routes taps
 * on the details button to the model's navigation actions. Each LiveData owns one bit of
 * mDirtyFlags (0x1 subtitle, 0x2 selectedTabIndex, 0x4 header, 0x8 footer, 0x10 emptyMessage, 0x20
 * tabTitle). Bit 0x40 marks a new view model and 0x80 the first bind. A change callback arrives
 * through onFieldChange, sets the matching bit and returns true. executeBindings then snapshots and clears the flags,
 * re-reads only the values whose own bit or a full-rebind bit is set, and writes them to their
 * views; all flag access is synchronized on this binding.
 */
package app.portfolio;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.portfolio.viewmodel.PortfolioInnerViewModel;
import callback.ClickCallback;
import com.sc.feature_portfolio.R;
import com.sc.ui.proton.balanceindicator.ProtonBalanceIndicatorView;

public final class TransactionDetailBinding extends BalanceSummaryBinding implements ClickCallback.Listener {

    /**
     * Created once in the constructor with this binding as its listener; its clicks end in onClick
     * below.
     */
    @Nullable
    public final ClickCallback clickHandler;

    @Nullable
    public static final SparseIntArray viewIdMap;

    public long mDirtyFlags;

    public TransactionDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 14 slots: slots 0 to 7 are read directly and slots 8 to 13 come from viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIdMap));
    }

    private TransactionDetailBinding(
            DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Slots map to the base constructor's parameters by position, e.g. slot 5 becomes
        // titleText, slot 1 detailsButton and slot 12 leftIndicator; slot 0 is the root row.
        super(
                bindingComponent,
                root,
                (AppCompatTextView) bindings[5],
                (AppCompatTextView) bindings[6],
                (AppCompatImageView) bindings[1],
                (ConstraintLayout) bindings[8],
                (ProtonBalanceIndicatorView) bindings[12],
                (AppCompatTextView) bindings[4],
                (ProtonBalanceIndicatorView) bindings[11],
                (AppCompatTextView) bindings[7],
                (AppCompatTextView) bindings[3],
                (AppCompatImageView) bindings[2]);
        this.mDirtyFlags = -1L;
        // Views without a field are still type-checked.
        ConstraintLayout detailsLayout = (ConstraintLayout) bindings[9];
        View divider = (View) bindings[13];
        LinearLayout transactionDetailLayout = (LinearLayout) bindings[10];

        // Tags are cleared only on the views in slots 0 to 7; the mapped slots 8 to 13 keep
        // theirs.
        this.amountText.setTag(null);
        this.dateText.setTag(null);
        this.detailsButton.setTag(null);
        this.icon.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        this.statusText.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        root.setTag(androidx.databinding.library.R.id.dataBinding, this);
        this.clickHandler = new ClickCallback(this, 1);
        synchronized (this) {
            // Only bit 0x80 is set, and it falls inside every mask in c(), so the first bind reads
            // all six values and attaches the click listener.
            this.mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock means a change that lands while binding
        // runs sets a fresh bit for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String viewModelHeader = null;
        String viewModelTabTitle = null;
        int iconResource = 0;
        String viewModelSubtitle1 = null;
        PortfolioInnerViewModel viewModel = mViewModel;
        String viewModelFooter = null;
        String viewModelEmptyMessage = null;
        LiveData<String> viewModelSubtitle = null;
        LiveData<Integer> viewModelSelectedTabIndex = null;
        LiveData<String> viewModelHeader1 = null;
        LiveData<String> viewModelTabTitle1 = null;
        Integer viewModelSelectedTabIndex1 = null;
        LiveData<String> viewModelFooter1 = null;
        LiveData<String> viewModelEmptyMessage1 = null;

        // 0xff covers every bit; with no bit set nothing is read, and every view update below is
        // skipped as well.
        if ((dirtyFlags & 0xffL) != 0) {


            // 0xc1 is subtitle's bit 0x1 plus the view model bit 0x40 and the first-bind bit 0x80;
            // each block below uses the same pattern with its own bit.
            if ((dirtyFlags & 0xc1L) != 0) {

                if (viewModel != null) {
                    // read viewModel.subtitle
                    viewModelSubtitle = viewModel.getSubtitle();
                }
                // Registered under field id 0 even when null, so switching view models moves
                // observation to the new LiveData; g maps id 0 back to onChangeViewModelSubtitle.
                updateLiveDataRegistration(0, viewModelSubtitle);


                // With no LiveData the text stays null and is written as null below.
                if (viewModelSubtitle != null) {
                    // read viewModel.subtitle.getValue()
                    viewModelSubtitle1 = viewModelSubtitle.getValue();
                }
            }
            if ((dirtyFlags & 0xc2L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectedTabIndex
                    viewModelSelectedTabIndex = viewModel.getSelectedTabIndex();
                }
                // Field id 1 pairs with onChangeViewModelSelectedTabIndex in g.
                updateLiveDataRegistration(1, viewModelSelectedTabIndex);


                if (viewModelSelectedTabIndex != null) {
                    // read viewModel.selectedTabIndex.getValue()
                    viewModelSelectedTabIndex1 = viewModelSelectedTabIndex.getValue();
                }

                // A missing value falls back to 0.
                if (viewModelSelectedTabIndex1 != null) {
                    // The tab index is unboxed and later passed unchanged to setImageResource, so
                    // index 3 yields setImageResource(3).
                    iconResource = viewModelSelectedTabIndex1;
                }
            }
            if ((dirtyFlags & 0xc4L) != 0) {

                if (viewModel != null) {
                    // read viewModel.header
                    viewModelHeader1 = viewModel.getHeader();
                }
                // Ids 2 to 5 follow the same order as the cases in g: header, footer,
                // emptyMessage, tabTitle.
                updateLiveDataRegistration(2, viewModelHeader1);


                if (viewModelHeader1 != null) {
                    // read viewModel.header.getValue()
                    viewModelHeader = viewModelHeader1.getValue();
                }
            }
            if ((dirtyFlags & 0xc8L) != 0) {

                if (viewModel != null) {
                    // read viewModel.footer
                    viewModelFooter1 = viewModel.getFooter();
                }
                updateLiveDataRegistration(3, viewModelFooter1);


                if (viewModelFooter1 != null) {
                    // read viewModel.footer.getValue()
                    viewModelFooter = viewModelFooter1.getValue();
                }
            }
            if ((dirtyFlags & 0xd0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.emptyMessage
                    viewModelEmptyMessage1 = viewModel.getEmptyMessage();
                }
                updateLiveDataRegistration(4, viewModelEmptyMessage1);


                if (viewModelEmptyMessage1 != null) {
                    // read viewModel.emptyMessage.getValue()
                    viewModelEmptyMessage = viewModelEmptyMessage1.getValue();
                }
            }
            if ((dirtyFlags & 0xe0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.tabTitle
                    viewModelTabTitle1 = viewModel.getTabTitle();
                }
                updateLiveDataRegistration(5, viewModelTabTitle1);


                if (viewModelTabTitle1 != null) {
                    // read viewModel.tabTitle.getValue()
                    viewModelTabTitle = viewModelTabTitle1.getValue();
                }
            }
        }
        // Views are written only for set bits. For example, a footer change leaves dirtyFlags at
        // 0x8, which matches only 0xc8, so only dateText is updated.
        if ((dirtyFlags & 0xe0L) != 0) {

            // titleText shows tabTitle, not header; here and below, each view is paired with its
            // value by mask, not by name.
            TextViewBindingAdapter.setText(this.titleText, viewModelTabTitle);
        }
        if ((dirtyFlags & 0xc4L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, viewModelHeader);
        }
        // Only the constructor sets 0x80, so the listener is attached once.
        if ((dirtyFlags & 0x80L) != 0) {

            this.detailsButton.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0xd0L) != 0) {

            // amountText receives emptyMessage.
            TextViewBindingAdapter.setText(this.amountText, viewModelEmptyMessage);
        }
        if ((dirtyFlags & 0xc8L) != 0) {

            TextViewBindingAdapter.setText(this.dateText, viewModelFooter);
        }
        if ((dirtyFlags & 0xc1L) != 0) {

            TextViewBindingAdapter.setText(this.statusText, viewModelSubtitle1);
        }
        if ((dirtyFlags & 0xc2L) != 0) {

            // With no tab index this sets resource 0.
            this.icon.setImageResource(iconResource);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onCallbackClick() {
     // The model is read at click time, so a tap before setViewModel, or after it was given null,
     // does nothing.
     PortfolioInnerViewModel viewModel = mViewModel;
        boolean viewModelJavaLangObjectNull = false;


        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {


            viewModel.getInnerNavigationActions().openDetails();
        }
    }
    @Override
    public final boolean onFieldChange(int localFieldId, Object localFieldObject, int index) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSubtitle((LiveData) localFieldObject, index);
            case 1 :
                return onChangeViewModelSelectedTabIndex((LiveData) localFieldObject, index);
            case 2 :
                return onChangeViewModelHeader((LiveData) localFieldObject, index);
            case 3 :
                return onChangeViewModelFooter((LiveData) localFieldObject, index);
            case 4 :
                return onChangeViewModelEmptyMessage((LiveData) localFieldObject, index);
            case 5 :
                return onChangeViewModelTabTitle((LiveData) localFieldObject, index);
        }
        return false;
    }
    /**
     * Only a change whose id is 0 sets the bit; other ids return false and leave the flags as they
     * are.
     */
    private boolean onChangeViewModelSubtitle(LiveData ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule as above with bit 0x2; the four methods below use 0x4, 0x8, 0x10 and 0x20 in turn.
     */
    private boolean onChangeViewModelSelectedTabIndex(LiveData ViewModelSelectedTabIndex, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelHeader(LiveData ViewModelHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFooter(LiveData ViewModelFooter, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmptyMessage(LiveData ViewModelEmptyMessage, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTabTitle(LiveData ViewModelTabTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void setViewModel(@Nullable PortfolioInnerViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x40 falls inside every mask in c(), so all six LiveData are re-registered and
            // re-read for the new model, even when it is null.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(14);
        requestRebind();
    }
    static {
        // Maps ids to slots 8 to 13. transactionAmountDetails fills slot 11, which the constructor
        // passes as rightIndicator, and secondaryTransactionAmountDetails fills slot 12, passed as
        // leftIndicator.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.rootLayout, 8);
        viewIdMap.put(R.id.detailsLayout, 9);
        viewIdMap.put(R.id.transactionDetailLayout, 10);
        viewIdMap.put(R.id.transactionAmountDetails, 11);
        viewIdMap.put(R.id.secondaryTransactionAmountDetails, 12);
        viewIdMap.put(R.id.divider, 13);
    }
}
