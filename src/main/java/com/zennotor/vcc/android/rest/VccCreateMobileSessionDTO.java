/*
 * Adds no fields to VccCreateSessionDTOBase; only toString labels the base's text.
 */
package com.zennotor.vcc.android.rest;

public class VccCreateMobileSessionDTO extends VccCreateSessionDTOBase {
  @Override
  public String toString() {
    return "VccCreateMobileSessionDTO: [, [" + super.toString() + "]]";
  }
}
