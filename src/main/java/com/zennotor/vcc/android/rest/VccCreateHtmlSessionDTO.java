/*
 * Adds no fields to VccCreateSessionDTOBase; only toString labels the base's text.
 */
package com.zennotor.vcc.android.rest;

public class VccCreateHtmlSessionDTO extends VccCreateSessionDTOBase {
  @Override
  public String toString() {
    return "VccCreateHtmlSessionDTO: [, [" + super.toString() + "]]";
  }
}
