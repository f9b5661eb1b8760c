/*
 * Spannable text that also records formula regions: each Formula keeps its outer range, the range
 * of its content, and the content string, in the order they were added.
 */
package com.belrazo.binder.ui.bbcode;

import android.text.SpannableStringBuilder;

import java.util.ArrayList;
import java.util.List;

public class TextWithFormula extends SpannableStringBuilder {
    public static class Formula {
        public Formula(int start, int end, String content, int contentStart, int contentEnd) {
            super();
            this.start = start;
            this.end = end;
            this.content = content;
            this.contentStart = contentStart;
            this.contentEnd = contentEnd;
        }

        public int start;
        public int end;
        public int contentStart;
        public int contentEnd;
        public String content;
    }

    /**
     * Offsets are plain ints, so edits to the builder text do not move them; getFormulas returns
     * this same list, not a copy.
     */
    private List<Formula> formulas = new ArrayList<Formula>();
    public int align;
    public boolean isAlignSpan=false;

    public TextWithFormula(CharSequence text) {
        super(text);
    }

    public void addFormula(int start, int end, String content, int contentStart, int contentEnd) {
        formulas.add(new Formula(start, end, content, contentStart, contentEnd));
    }

    public List<Formula> getFormulas() {
        return formulas;
    }
}
