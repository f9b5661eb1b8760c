/*
 * The BBCode tokenizer's pieces as the quote view takes them (QuoteView.setTokens): a token is a
 * run of the message's text, and a quote's text is its tokens' text joined in order. Declared
 * nowhere in the tree; only what QuoteView calls is written.
 */
package com.belrazo.binder.ui.bbcode;

import java.util.List;

public class Tokenizer {

    public static class Token {

        public final String text;

        public Token(String text) {
            this.text = text;
        }

        public static String toText(List<Token> tokens) {
            StringBuilder builder = new StringBuilder();
            if (tokens != null) {
                for (Token token : tokens) {
                    if (token != null && token.text != null) {
                        builder.append(token.text);
                    }
                }
            }
            return builder.toString();
        }
    }
}
