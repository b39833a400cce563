/*
 * SimpleAdWorker subclass that adds nothing, so all its behavior is the parent's.
 */
package unnamed;

public class NoopAdWorker extends SimpleAdWorker {}
