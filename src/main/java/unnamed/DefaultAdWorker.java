/*
 * Adds nothing to SimpleAdWorker and only gives its behavior a concrete name.
 */
package unnamed;

public class DefaultAdWorker extends SimpleAdWorker {
}
