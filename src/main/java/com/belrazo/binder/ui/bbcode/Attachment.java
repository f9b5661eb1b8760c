/*
 * An attachment named in a rich text (FlexibleRichTextView.OnViewClickListener.onAttClick,
 * QuoteView). Declared nowhere in the tree; no caller reads a member of it, and the plain
 * FlexibleRichTextView makes none, so only the type is written.
 */
package com.belrazo.binder.ui.bbcode;

public class Attachment {
}
