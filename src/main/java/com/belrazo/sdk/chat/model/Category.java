/*
 * Category, as CategoryImpl implements it and its callers use it.
 */
package com.belrazo.sdk.chat.model;


public interface Category {

    String getId();

    String getName();

    boolean isDefault();

}
