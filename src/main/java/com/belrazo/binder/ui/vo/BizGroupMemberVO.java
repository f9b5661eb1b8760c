/*
 * The handle of a BizGroupMember (an organisation member) that screens pass to each other (wrapped
 * with Parceler); declared nowhere in the tree, written from its caller (ScheduleMeetFragment reads
 * an attendee of this kind back into a BizGroupMember by its object and item ids), as its
 * neighbours BinderMemberVO and TeamMemberVO are.
 */
package com.belrazo.binder.ui.vo;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class BizGroupMemberVO extends EntityVO {
}
