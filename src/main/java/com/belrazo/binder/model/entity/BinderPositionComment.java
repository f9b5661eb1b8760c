/*
 * A comment pinned to a point of a page: a binder comment with the page position it sits at and
 * its x and y on that page.
 */
package com.belrazo.binder.model.entity;

public class BinderPositionComment extends BinderComment {

    public int getPagePosition() {
        return super.getPropertyIntValue("position");
    }

    public int getX() {
        return super.getPropertyIntValue("x");
    }

    public int getY() {
        return super.getPropertyIntValue("y");
    }
}
