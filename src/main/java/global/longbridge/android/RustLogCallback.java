/*
 * Receives log and error callbacks from the native engine and forwards them to a local logger and
 * a reporting service. Errors are reported only when the service is initialized and the engine is
 * ready. Log maps are joined into one string, always written locally at debug level, and sent to
 * the service only once it is initialized.
 */
package global.longbridge.android;

import androidx.annotation.NonNull;

import com.melritec.common.router.service.IVolcengineService;
import com.melritec.common.rust.RustEngine;
import com.melritec.core.uitls.CollectionUtils;
import com.melritec.core.uitls.LogUtils;

import java.util.Map;

import uniffi.engine_uniffi.Level;
import uniffi.engine_uniffi.LogCallback;

class RustLogCallback implements LogCallback {

    final IVolcengineService service;

    RustLogCallback(IVolcengineService service) {
        this.service = service;
    }

    @Override
    public void err(@NonNull String tag, @NonNull String msg, @NonNull Map<String, String> map) {
        // Both conditions must hold; otherwise the error is dropped. A fresh Throwable with an
        // empty message goes along with the error.
        if (!service.isApmInsightInited() || !RustEngine.INSTANCE.isEngineReady()) return;
        service.reportCustomErr(msg, tag, new Throwable(""), map);
    }

    @Override
    public void log(@NonNull Level level, @NonNull String tag, @NonNull Map<String, String> msg) {
        // The early return for an empty map also guarantees a trailing comma exists for
        // deleteCharAt below.
        if (CollectionUtils.isEmptyMap(msg)) return;
        if (tag == null) tag = "";
        StringBuffer sb = new StringBuffer();
        for (Map.Entry<String, String> entry : msg.entrySet()) {
            sb.append(entry.getKey()).append("=").append(entry.getValue()).append(",");
        }
        // Entries join as key=value pairs, for example "a=1,b=2", in the map's iteration order.
        String content = sb.deleteCharAt(sb.length() - 1).toString();
        LogUtils.debug(tag, content);
        if (service.isApmInsightInited()) {
            // TRACE, DEBUG and INFO all go to d, WARN to w and ERROR to e; any other level is sent
            // nowhere.
            if (level.equals(Level.TRACE)) {
                service.d(tag, content);
            } else if (level.equals(Level.DEBUG)) {
                service.d(tag, content);
            } else if (level.equals(Level.INFO)) {
                service.d(tag, content);
            } else if (level.equals(Level.WARN)) {
                service.w(tag, content);
            } else if (level.equals(Level.ERROR)) {
                service.e(tag, content);
            }
        }
    }
}
