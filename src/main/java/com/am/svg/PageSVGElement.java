/*
 * What every SVG element of a page shares: the page element it belongs to, whether it is hidden,
 * and the copy that clone makes.
 */
package com.am.svg;

import com.belrazo.binder.model.entity.BinderPageElement;

public abstract class PageSVGElement implements Cloneable {

    private BinderPageElement pageElement;
    private boolean hidden;

    public BinderPageElement getPageElement() {
        return pageElement;
    }

    public void setPageElement(BinderPageElement pageElement) {
        this.pageElement = pageElement;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public void copyWithElement(PageSVGElement from) {
        pageElement = from.pageElement;
        hidden = from.hidden;
    }
}
