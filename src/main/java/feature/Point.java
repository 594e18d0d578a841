/*
 * Both values are stored as given, with no range check.
 */
package feature;

// a point on the preview, each coordinate from 0 to 1; either may be null
public class Point {
    public final Double x;
    public final Double y;

    public Point(Double x, Double y) {
        this.x = x;
        this.y = y;
    }
}
