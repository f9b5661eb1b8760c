/*
 * The handle of a contact (UserContact) that screens pass to each other; declared nowhere in the tree,
 * written from its generated parcel (UserContactVO$$Parcelable) and callers.
 */
package com.belrazo.binder.ui.vo;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class UserContactVO extends EntityVO {
}
