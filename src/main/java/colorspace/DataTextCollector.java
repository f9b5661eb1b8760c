/*
 * Shares one untyped state field between two roles: apply reads ComposeEffects curve parameters,
 * and head appends data, comment and CDATA content to a StringBuilder.
 */
package colorspace;

import java.util.List;

import org.jsoup.nodes.CDataNode;
import org.jsoup.nodes.Comment;
import org.jsoup.nodes.DataNode;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.NodeVisitor;

public final class DataTextCollector implements TransferFunction, NodeVisitor {
    public final Object state;

    public DataTextCollector(Object obj) {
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
        // Offsets are added after each branch, f after the power and g after the linear part. With
        // a=2, b=1, c=0, d=0.5, e=0.2, f=0.1, g=0, an input of 0.5 gives 0.35.
        if (v >= e) {
            return Math.pow((b * v) + c, gamma) + f;
        } else {
            return (d * v) + g;
        }
    }

    @Override
    public final void head(Node node, int i) {
        StringBuilder sb = (StringBuilder) state;
        List list = Element.h;
        // Content is appended in visit order, and ordinary text nodes add nothing.
        if (node instanceof DataNode) {
            sb.append(((DataNode) node).getWholeData());
        }
        else if (node instanceof Comment) {
            sb.append(((Comment) node).getData());
        }
        else if (node instanceof CDataNode) {
            sb.append(((CDataNode) node).getWholeText());
        }
    }
}
