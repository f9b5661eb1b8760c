/*
 * The handle of a BinderTodo that screens pass to each other (wrapped with Parceler); declared nowhere in
 * the tree, written from its callers.
 */
package com.belrazo.binder.ui.vo;

import com.belrazo.binder.model.entity.BinderTodo;

import org.parceler.Parcel;

@Parcel(Parcel.Serialization.BEAN)
public class BinderTodoVO extends EntityVO {

    public BinderTodo toBinderTodo() {
        BinderTodo entity = new BinderTodo();
        entity.setObjectId(getObjectId());
        entity.setId(getItemId());
        return entity;
    }
}
