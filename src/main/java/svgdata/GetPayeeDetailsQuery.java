/*
 * Receives the commands of an SVG path's d attribute from ResponseBuilder, one call a command, in
 * the path's order, with the numbers as written (relative forms carry offsets).
 */
package svgdata;

public interface GetPayeeDetailsQuery {

    void startPath();

    void endPath();

    void movetoAbs(float x, float y);

    void movetoRel(float dx, float dy);

    void linetoAbs(float x, float y);

    void linetoRel(float dx, float dy);

    void linetoHorizontalAbs(float x);

    void linetoHorizontalRel(float dx);

    void linetoVerticalAbs(float y);

    void linetoVerticalRel(float dy);

    void closePath();

    void curvetoCubicAbs(float x1, float y1, float x2, float y2, float ex, float ey);

    void curvetoCubicRel(float dx1, float dy1, float dx2, float dy2, float dex, float dey);

    void curvetoCubicSmoothAbs(float x2, float y2, float ex, float ey);

    void curvetoCubicSmoothRel(float dx2, float dy2, float dex, float dey);

    void curvetoQuadraticAbs(float x1, float y1, float ex, float ey);

    void curvetoQuadraticRel(float dx1, float dy1, float dex, float dey);

    void curvetoQuadraticSmoothAbs(float ex, float ey);

    void curvetoQuadraticSmoothRel(float dex, float dey);

    void arcAbs(float rx, float ry, float angle, boolean largeArcFlag, boolean sweepFlag, float x, float y);

    void arcRel(float rx, float ry, float angle, boolean largeArcFlag, boolean sweepFlag, float dx, float dy);
}
