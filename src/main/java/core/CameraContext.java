/*
 * An empty handle that camera features receive and keep.
 */
package core;

public class CameraContext {
}
