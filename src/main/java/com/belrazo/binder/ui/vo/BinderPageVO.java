/*
 * The handle of a BinderPage that screens pass to each other (wrapped with Parceler); declared
 * nowhere in the tree, written from its callers (they read its ids back into a BinderPage).
 */
package com.belrazo.binder.ui.vo;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class BinderPageVO extends EntityVO {
}
