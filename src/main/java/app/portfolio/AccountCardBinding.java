/*
 * Holds the view references for the account card layout that a data binding subclass fills in.
 * Each public final field holds one view and is set once, by the constructor, from the views the
 * subclass finds in the inflated layout. The count 3 given to the superclass matches the local
 * field ids 0, 1 and 2 that AccountCardBindingImpl.g accepts. Callers read these fields to reach
 * views directly instead of searching the view tree.
 */
package app.portfolio;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.sc.ui_components.textview.AccountNameTextView;

/**
 * Abstract, so instances come from a subclass such as AccountCardBindingImpl, which finds each
 * view in the inflated layout and passes them all up through the constructor.
 */
public abstract class AccountCardBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout accountDetailsLayout;

  @NonNull
  public final LinearLayout accountDetailsLayout1;

  @NonNull
  public final TextView availableBalanceLabelView;

  @NonNull
  public final TextView availableBalanceLabelView1;

  /**
   * Gets the logo-stack drawable that AccountCardBindingImpl loads on its first bind.
   */
  @NonNull
  public final ImageView ivSc;

  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final ConstraintLayout cardDetailsLayout;

  @NonNull
  public final AccountNameTextView cardLabel;

  @NonNull
  public final AccountNameTextView cardNumAndCopy;

  @NonNull
  public final TextView cardNumText;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final TextView copyButton;

  @NonNull
  public final TextView currentBalanceLabelView;

  @NonNull
  public final AccountNameTextView footerLabel;

  @NonNull
  public final LinearLayout linearLayout8;

  @NonNull
  public final ImageView logoVisa;

  @NonNull
  public final ConstraintLayout textLlAndVisaLogo;

  @NonNull
  public final ComposeView txCostLabelComposeView;

  @NonNull
  public final ConstraintLayout visibilityLayout;

  @NonNull
  public final LinearLayout visibilityTextView;

  /**
   * AccountCardBindingImpl attaches its ClickHandler here on the first bind, and it unchecks this
   * button whenever dirty bit 0x2, 0x8 or 0x10 is set.
   */
  @NonNull
  public final ToggleButton visibilityToggleButton;

  /**
   * Parameters follow the field order. A subclass that swaps two views of the same type still
   * compiles, but it binds the wrong views.
   */
  public AccountCardBinding(Object _bindingComponent, View _root,
      LinearLayout accountDetailsLayout, LinearLayout accountDetailsLayout1,
      TextView availableBalanceLabelView, TextView availableBalanceLabelView1, ImageView ivSc,
      ComposeView composeView, ConstraintLayout cardDetailsLayout,
      AccountNameTextView cardLabel, AccountNameTextView cardNumAndCopy, TextView cardNumText,
      CardView cardView, TextView copyButton, TextView currentBalanceLabelView,
      AccountNameTextView footerLabel, LinearLayout linearLayout8, ImageView logoVisa,
      ConstraintLayout textLlAndVisaLogo, ComposeView txCostLabelComposeView,
      ConstraintLayout visibilityLayout, LinearLayout visibilityTextView,
      ToggleButton visibilityToggleButton) {
    super(_bindingComponent, _root, 3);
    this.accountDetailsLayout = accountDetailsLayout;
    this.accountDetailsLayout1 = accountDetailsLayout1;
    this.availableBalanceLabelView = availableBalanceLabelView;
    this.availableBalanceLabelView1 = availableBalanceLabelView1;
    this.ivSc = ivSc;
    this.composeView = composeView;
    this.cardDetailsLayout = cardDetailsLayout;
    this.cardLabel = cardLabel;
    this.cardNumAndCopy = cardNumAndCopy;
    this.cardNumText = cardNumText;
    this.cardView = cardView;
    this.copyButton = copyButton;
    this.currentBalanceLabelView = currentBalanceLabelView;
    this.footerLabel = footerLabel;
    this.linearLayout8 = linearLayout8;
    this.logoVisa = logoVisa;
    this.textLlAndVisaLogo = textLlAndVisaLogo;
    this.txCostLabelComposeView = txCostLabelComposeView;
    this.visibilityLayout = visibilityLayout;
    this.visibilityTextView = visibilityTextView;
    this.visibilityToggleButton = visibilityToggleButton;
  }
}
