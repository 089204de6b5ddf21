// Stand-in for DSBridge (com.github.wendux:DSBridge-Android, not served): receives the value a
// JavaScript handler returned to a DWebView.callHandler call.
package wendu.dsbridge;

public interface OnReturnValue<T> {
    void onValue(T retValue);
}
