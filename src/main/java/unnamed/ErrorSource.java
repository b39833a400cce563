/*
 * Base type whose subclasses supply a Throwable through the protected getError.
 */
package unnamed;

public abstract class ErrorSource {
	protected ErrorSource() {
	}

	protected abstract Throwable getError();
}
