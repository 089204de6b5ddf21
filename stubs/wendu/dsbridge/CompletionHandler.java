// Stand-in for DSBridge (com.github.wendux:DSBridge-Android, not served): the handler a Java bridge
// method gets for an asynchronous call; what it completes with goes back to the page's callback.
package wendu.dsbridge;

public interface CompletionHandler<T> {
    /** Sends the final value; the page's callback is released. */
    void complete(T retValue);

    /** Completes with no value. */
    void complete();

    /** Sends an intermediate value; the page's callback stays registered. */
    void setProgressData(T value);
}
