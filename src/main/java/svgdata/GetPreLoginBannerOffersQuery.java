/*
 * Parses an SVG points attribute ("x1,y1 x2,y2 ...") and hands each pair to listener (a
 * PointsListener). An odd count of numbers throws IllegalArgumentException after the pairs before
 * it were handed on.
 */
package svgdata;

public class GetPreLoginBannerOffersQuery {

    public PointsListener listener;

    public void parse(String points) {
        SvgNumberScanner in = new SvgNumberScanner(points);
        listener.startPoints();
        while (!in.atEnd()) {
            float x = in.number();
            if (!in.atNumber()) {
                throw new IllegalArgumentException("odd number of coordinates in \"" + points + "\"");
            }
            listener.point(x, in.number());
        }
        listener.endPoints();
    }
}
