/*
 * Callbacks for a stream: subscription handle, values, error and completion.
 */
package unnamed;

public interface ReactiveObserver<T> {

    void onSubscribe(Disposable2 d);

    void onNext(T val);

    void onError(final Throwable throwable);

    void onComplete();

}
