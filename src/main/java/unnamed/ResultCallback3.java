/*
 * Generic callback with a success value, a failure signal and completion.
 */
package unnamed;

public interface ResultCallback3<T> {

    void onSuccess(T value);

    void onFailure();

    void onComplete();
}
