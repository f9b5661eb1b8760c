/*
 * Receives the coordinate pairs of an SVG points attribute from GetPreLoginBannerOffersQuery.
 */
package svgdata;

public interface PointsListener {

    void startPoints();

    void point(float x, float y);

    void endPoints();
}
