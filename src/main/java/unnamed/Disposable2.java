/*
 * Two-operation contract: request with a long count, and cancel.
 */
package unnamed;

public interface Disposable2 {
    void request(long n);
    void cancel();
}
