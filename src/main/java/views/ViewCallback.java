/*
 * An empty callback interface that declares no methods for implementers.
 */
package views;

public interface ViewCallback {
}
