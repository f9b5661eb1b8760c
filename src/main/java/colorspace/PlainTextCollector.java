/*
 * Shares one untyped state field between two roles: apply reads ComposeEffects curve parameters,
 * and head appends to a StringBuilder.
 */
package colorspace;

import java.util.List;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.NodeVisitor;

public final class PlainTextCollector implements TransferFunction, NodeVisitor {
    public final Object state;

    public PlainTextCollector(Object obj) {
        state = obj;
    }

    @Override
    public final double apply(double v) {
        ComposeEffects composeEffects = (ComposeEffects) state;
        double b = composeEffects.b;
        double c = composeEffects.c;
        double d = composeEffects.d;
        double e = composeEffects.e;
        double f = composeEffects.f;
        double g = composeEffects.g;
        double gamma = composeEffects.a;
        // f is subtracted before the power and g before the linear division; with f=g=0 this is
        // the unshifted inverse curve.
        if (v >= e * d) {
            return (Math.pow(v - f, 1.0 / gamma) - c) / b;
        } else {
            return (v - g) / d;
        }
    }

    @Override
    public final void head(Node node, int i) {
        StringBuilder sb = (StringBuilder) state;
        List list = Element.h;
        // Text nodes add their whole text, whitespace included, and nodes for which i("br") holds
        // add a newline; all other nodes add nothing.
        if (node instanceof TextNode) {
            sb.append(((TextNode) node).getWholeText());
        }
        else if (node.i("br")) {
            sb.append("\n");
        }
    }
}
