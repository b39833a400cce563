// Stand-in for the DSBridge-Android library (wendu.dsbridge), which no registry serves: only the members this project calls.
package wendu.dsbridge;

/**
 * Hands the result of an asynchronous JavaScript call back to the page.
 */
public interface CompletionHandler<T> {

    /**
     * Final result; the page's callback is then released.
     */
    void complete(T retValue);

    /**
     * Finished without a result.
     */
    void complete();

    /**
     * Intermediate result; the page's callback stays registered.
     */
    void setProgressData(T value);
}
