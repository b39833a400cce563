package unnamed;

/**
 * A callback without argument (Kotlin callers pass a lambda: {@code { ... }}).
 *
 * @param <R> result type ({@code Unit} for plain callbacks)
 */
@FunctionalInterface
public interface Callback4<R> {

    R invoke();
}
