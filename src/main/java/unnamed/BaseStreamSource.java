/*
 * Subclasses report a length and open an InputStream; both methods may throw any Throwable.
 */
package unnamed;

import java.io.InputStream;

/**
 * 可多次打开的数据源
 */
public abstract class BaseStreamSource {

    protected abstract long length() throws Throwable;

    protected abstract InputStream openStream() throws Throwable;
}
