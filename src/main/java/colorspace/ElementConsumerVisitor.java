/*
 * Shares one untyped state field between two roles: apply reads ComposeEffects curve parameters,
 * and head passes each visited Element to a Consumer and skips other nodes.
 */
package colorspace;

import java.util.List;

import org.jsoup.helper.Consumer;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.NodeVisitor;

public final class ElementConsumerVisitor implements TransferFunction, NodeVisitor {
    public final Object state;

    public ElementConsumerVisitor(Object obj) {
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
        // Here the threshold is e itself. With a=2, b=1, c=0, d=0.5, e=0.2, an input of 0.5 gives
        // 0.25 and 0.1 gives 0.05.
        if (v >= e) {
            return Math.pow((b * v) + c, gamma);
        } else {
            return v * d;
        }
    }

    @Override
    public final void head(Node node, int i) {
        Consumer consumer = (Consumer) state;
        List list = Element.h;
        if (node instanceof Element) {
            consumer.accept((Element) node);
        }
    }
}
