/*
 * Declares an empty listener type that has no methods to implement.
 */
package unnamed;

public interface FocusListener {
}
