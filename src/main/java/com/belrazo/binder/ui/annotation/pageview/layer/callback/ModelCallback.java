/*
 * What an SVG element tree reports to the annotation layer's model; SvgElement hands the one
 * callback down to every element of the tree.
 */
package com.belrazo.binder.ui.annotation.pageview.layer.callback;

public interface ModelCallback {
}
