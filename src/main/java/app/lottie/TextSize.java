/*
 * Immutable name with a width and height, passed as name, width, height.
 */
package app.lottie;

public final class TextSize {
    public final float height;
    public final String name;
    public final float width;

    public TextSize(String name, float width, float height) {
        this.name = name;
        this.height = height;
        this.width = width;
    }
}
