/*
 * An empty marker interface with no methods, so implementing it adds no behavior.
 */
package component;

public interface Component {
}
