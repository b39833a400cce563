/*
 * Helper that cannot be instantiated; unwrap returns the error held by an ErrorSource.
 */
package unnamed;

public final class Throwables {

    private Throwables() {

    }

    public static Throwable unwrap(ErrorSource errorSource) {
        return errorSource.getError();
    }
}
