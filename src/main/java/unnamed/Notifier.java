/*
 * Callback with a single method taking any number of untyped arguments.
 */
package unnamed;

public interface Notifier {
    void invoke(Object... args);
}
