package unnamed;

/**
 * A one-argument callback (Kotlin callers pass a lambda: {@code { value -> ... }}).
 *
 * @param <P> argument type
 * @param <R> result type ({@code Unit} for plain callbacks)
 */
@FunctionalInterface
public interface Callback2<P, R> {

    R invoke(P value);
}
