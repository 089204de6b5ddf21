/*
 * Listens to each network request in order to time it and publish a remote log event. onStart
 * records a start time, and onResponse turns that time and the connection time into durations. It
 * then rewrites the URL into a template form, reads the request id and codes, and posts the
 * response line and body to EventBus. onFailure refreshes certificates after an SSL handshake
 * failure and reads the same URL and header details from the request.
 */
package global.longbridge.android;

import android.net.Uri;

import com.melritec.common.certificate.CertificateManager;
import com.melritec.common.global.entity.RemoteLogEvent;
import com.melritec.core.network.ApiResponse;
import com.melritec.core.network.NetworkEventListener;
import com.melritec.core.network.PathVariable;
import com.melritec.core.network.RequestConfig;
import com.melritec.core.network.RequestMeta;
import com.melritec.core.uitls.CollectionUtils;
import com.melritec.core.uitls.TimeZoneUtils;

import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class HttpEventListener implements NetworkEventListener {
    /**
     * Written by onStart and read by logResponseTiming, so one instance times only one request at
     * a time.
     */
    private long requestStartNanos;

    private void handleSslError(Throwable t) {
        if (t instanceof SSLHandshakeException) {
            CertificateManager.getInstance().refreshCertificates();
        }
    }

    private void logResponseTiming(Request request,
                                   Response response,
                                   ApiResponse anetResponse,
                                   long tcpTime,
                                   long responseBodyLength) {

        // Any missing argument drops both the timing and the log event.
        if (request == null || response == null ||
                anetResponse == null) {
            return;
        }

        // All three durations are in milliseconds: starting at 0, with 500 ms now elapsed and
        // tcpTime of 120 ms, httpTime is 500, tcpDuration 120 and transferDuration about 380.
        long httpTime = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - requestStartNanos);
        long tcpDuration = TimeUnit.NANOSECONDS.toMillis(tcpTime);
        long transferDuration = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - requestStartNanos - tcpTime);

        // Success means a business code from 200 to 299 inclusive. On success the message is the
        // HTTP status message if HTTP failed, else "". On failure it is the message of the
        // response's error.
        boolean success = anetResponse.getCode() <= 299 && anetResponse.getCode() >= 200;
        String errorMsg = success ?
                (!response.isSuccessful() ? response.message() : "") :
                anetResponse.getError().getMessage();
        logRequestTags(request, response, anetResponse, httpTime, errorMsg, tcpDuration, transferDuration);
        sendResponseLog(response, anetResponse, httpTime);
    }

    private void logRequestTags(Request request,
                                Response response,
                                ApiResponse anetResponse,
                                long httpTime,
                                String errorMsg,
                                long tcpDuration,
                                long transferDuration) {
        try {
            RequestMeta meta = request.tag(RequestMeta.class);
            if (meta != null) {
                RequestConfig config = meta.config;
                String url = String.valueOf(request.url());
                if (!CollectionUtils.isEmpty(config.pathVariables)) {
                    for (PathVariable pathVariable : config.pathVariables) {
                        Uri uri = Uri.parse(url);
                        String hostUrl = uri.getPath();
                        // A URL with no path ends the method without reading the remaining tags.
                        if (hostUrl == null) return;
                        url = url.replace(hostUrl, "");
                        url = url + config.path.replace("{" + pathVariable.getName() + "}",
                                ":" + pathVariable.getName());
                    }
                }
                String requestId = response.header("x-request-id");

                // The HTTP code is kept only for unsuccessful responses, and the business code
                // only outside 200–299.
                String code = response.isSuccessful() ? "" :
                        (String.valueOf(response.code()));

                boolean success = anetResponse.getCode() <= 299 && anetResponse.getCode() >= 200;
                String businessCode = success ? "" : String.valueOf(anetResponse.getCode());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void logFailureTags(Request request, Throwable t) {
        if (request == null)
            return;
        try {
            RequestMeta meta = request.tag(RequestMeta.class);
            if (meta != null) {
                RequestConfig config = meta.config;
                String url = String.valueOf(request.url());
                // Applies the same URL templating as logRequestTags, so failures and responses
                // group under the same URL.
                if (!CollectionUtils.isEmpty(config.pathVariables)) {
                    for (PathVariable pathVariable : config.pathVariables) {
                        Uri uri = Uri.parse(url);
                        String hostUrl = uri.getPath();
                        if (hostUrl == null) return;
                        url = url.replace(hostUrl, "");
                        url = url + config.path.replace("{" + pathVariable.getName() + "}",
                                ":" + pathVariable.getName());
                    }
                }

                String RequestId = request.header("x-request-id");

                String errorMsg = t.getMessage();

                String statusCode = "";

                // The status code is taken from the message of the exception's cause and stays ""
                // when there is no cause.
                if (t.getCause() != null) {
                    statusCode = t.getCause().getMessage();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Formats a two-line entry, "RESPONSE_INFO" with code, message, URL and elapsed ms, then
     * "RESPONSE_BODY" with the body, stamps it with the current time, and posts it.
     */
    private void sendResponseLog(Response response,
                                  ApiResponse anetResponse,
                                  long elapsedTimeMs) {
        RemoteLogEvent event = new RemoteLogEvent();
        event.setTime_stamp(TimeZoneUtils.formatTimestamp(System.currentTimeMillis()));
        StringBuilder builder = new StringBuilder();
        builder.append("RESPONSE_INFO-----> ").append(anetResponse.getCode()).append(" ")
                .append(response.message()).append(" ")
                .append(response.request().url()).append(" (")
                .append(elapsedTimeMs).append("ms)");
        builder.append("\n");
        builder.append("RESPONSE_BODY-----> ").append(anetResponse.getBody());
        event.setContent(builder.toString());
        // 发布网络请求相关事件
        EventBus.getDefault().post(event);
    }

    @Override
    public void onResponse(Request request, Response response, ApiResponse anetResponse,
                           long tcpTime, long responseBodyLength) {
        logResponseTiming(request, response, anetResponse, tcpTime, responseBodyLength);
    }

    @Override
    public void onFailure(Request request, Throwable t) {
        // Certificates are refreshed before the failure details are read, and only for
        // SSLHandshakeException.
        handleSslError(t);
        logFailureTags(request, t);
    }

    @Override
    public void onStart() {
        requestStartNanos = System.nanoTime();
    }

    @Override
    public NetworkEventListener clone() {
        return new HttpEventListener();
    }

}
