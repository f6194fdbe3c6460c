/*
 * An interface with no methods, so implementing it requires nothing.
 */
package events;

public interface EventCallback {
}
