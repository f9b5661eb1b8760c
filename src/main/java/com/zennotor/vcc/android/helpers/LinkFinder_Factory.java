/*
 * Factory with no dependencies that returns a new LinkFinder on every get call; create always
 * hands out the single shared INSTANCE.
 */
package com.zennotor.vcc.android.helpers;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LinkFinder_Factory implements Factory<LinkFinder> {
  private static final LinkFinder_Factory INSTANCE = new LinkFinder_Factory();

  @Override
  public LinkFinder get() {
    return new LinkFinder();
  }

  public static LinkFinder_Factory create() {
    return INSTANCE;
  }
}
