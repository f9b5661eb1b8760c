/*
 * The placeholder of a chat cover without a picture: the given text drawn as InitialsDrawable
 * draws initials. Declared nowhere in the tree; written from its caller (BinderCoverContainer,
 * which shows it while the cover loads and when it fails).
 */
package com.belrazo.image;

public class InitialsPlaceholder extends InitialsDrawable {

    public InitialsPlaceholder(String text) {
        super(text);
    }
}
