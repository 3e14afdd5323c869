// Replaces ContainerScrollType of the hellocharts fork (lecho.lib.hellocharts); a replacement written from the app's calls.
package lecho.lib.hellocharts.gesture;

public enum ContainerScrollType {
    HORIZONTAL, VERTICAL
}
