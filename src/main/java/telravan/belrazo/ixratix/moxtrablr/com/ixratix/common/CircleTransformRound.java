/*
 * The round crop of a one-to-one chat's avatar (the other chats' covers take CircleTransform): the
 * same circle, cached under its own key.
 */
package telravan.belrazo.ixratix.moxtrablr.com.ixratix.common;

public class CircleTransformRound extends CircleTransform {

    @Override
    public String key() {
        return "circle_round";
    }
}
