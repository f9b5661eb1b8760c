/*
 * A checkbox field of a page to sign: the sign field of type 100 (ChooseFieldDialogFragment's
 * "Checkbox"), checked or not; the page screen labels its edit button Check or Uncheck by it.
 * Declared nowhere in the tree; written from its caller (BasePageViewFragment).
 */
package com.am.svg;

public class SvgSignCheckboxElement extends SvgSignElement {

    private boolean checked;

    @Override
    public int getElementType() {
        return 100;
    }

    public boolean isChecked() {
        return checked;
    }
}
