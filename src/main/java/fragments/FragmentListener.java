/*
 * An interface with no methods, so implementing it requires nothing.
 */
package fragments;

public interface FragmentListener {
}
