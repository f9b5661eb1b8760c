/*
 * A binder seen from inside: the board itself, named by its board id as object id (a UserBinder
 * hands it out from its inner board id).
 */
package com.belrazo.binder.model.entity;

public class InnerBinder extends BinderObject {
}
