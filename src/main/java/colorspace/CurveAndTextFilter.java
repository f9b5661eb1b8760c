/*
 * Serves two roles through one untyped state field. apply reads it as ComposeEffects curve
 * parameters and head reads it as an AtomicBoolean, so each instance suits one role and the other
 * throws ClassCastException.
 */
package colorspace;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.nodes.TextNode;
import org.jsoup.select.NodeFilter;

public final class CurveAndTextFilter implements TransferFunction, NodeFilter {
    public final Object state;

    public CurveAndTextFilter(Object obj) {
        state = obj;
    }

    @Override
    public final double apply(double v) {
        ComposeEffects composeEffects = (ComposeEffects) state;
        double b = composeEffects.b;
        double c = composeEffects.c;
        double d = composeEffects.d;
        double e = composeEffects.e;
        double gamma = composeEffects.a;
        // The threshold is e*d on the input. With a=2, b=1, c=0, d=0.5, e=0.2, an input of 0.25
        // gives 0.5 and 0.05 gives 0.1.
        if (v >= e * d) {
            return (Math.pow(v, 1.0 / gamma) - c) / b;
        } else {
            return v / d;
        }
    }

    @Override
    public final NodeFilter.FilterResult head(Node node, int i) {
        AtomicBoolean atomicBoolean = (AtomicBoolean) state;
        List list = Element.h;
        boolean hasText;
        // The first non-blank text node sets the flag and stops the traversal; the flag is never
        // cleared here.
        if ((node instanceof TextNode) && !((TextNode) node).isBlank()) {
            atomicBoolean.set(true);
            hasText = true;
        }
        else {
            hasText = false;
        }

        NodeFilter.FilterResult filterResult;
        if (hasText) {
            filterResult = NodeFilter.FilterResult.STOP;
        }
        else {
            filterResult = NodeFilter.FilterResult.CONTINUE;
        }
        return filterResult;
    }
}
