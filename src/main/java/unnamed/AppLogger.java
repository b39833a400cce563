/*
 * Logging contract with plain, warning and error-with-throwable levels.
 */
package unnamed;

public interface AppLogger {

    void log(String str);

    void warn(String str);

    void error(String str, Throwable th);
}
