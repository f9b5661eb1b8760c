package com.belrazo.feed;

/**
 * abstract class for item base
 */
public abstract class ItemBase {

}
