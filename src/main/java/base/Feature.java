/*
 * Names a feature that a service client can declare; Features holds the telemetry one.
 */
package base;

public class Feature {
    public final String name;

    public Feature(String name) {
        this.name = name;
    }
}
