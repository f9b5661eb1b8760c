package com.belrazo.feed;

/**
 * abstract class for section base
 */
public abstract class SectionBase {
}
