/*
 * Contract for objects exposing a log tag and an SLF4J logger.
 */
package unnamed;

public interface LogTagProvider {
    String getTag();

    org.slf4j.Logger getLogger();
}
