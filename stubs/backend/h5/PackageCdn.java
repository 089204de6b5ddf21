// Stands in for the CDN that serves H5 offline packages (not reachable here): files put on it are
// served by path; it records which files were downloaded and gives each file's md5.
package backend.h5;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

public class PackageCdn extends Dispatcher {
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<String> downloads = new ArrayList<>();

    public synchronized void put(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    public synchronized String md5(String path) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(files.get(path))) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The paths downloaded, in order. */
    public synchronized List<String> downloads() {
        return new ArrayList<>(downloads);
    }

    @Override
    public synchronized MockResponse dispatch(RecordedRequest request) {
        String path = request.getRequestUrl() == null ? "" : request.getRequestUrl().encodedPath();
        byte[] bytes = files.get(path);
        if (bytes == null) {
            return new MockResponse().setResponseCode(404);
        }
        downloads.add(path);
        return new MockResponse().setBody(new Buffer().write(bytes));
    }
}
