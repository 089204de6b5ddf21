/*
 * Measures a host by running the system ping command and reading its text output. LDNetPing makes
 * one blocking run of several packets and fills a PingTestResult with counts, loss and round-trip
 * times. LDNetTraceRoute is one shared instance that pings once per TTL on its own thread and
 * reports each hop to its listener as a "ttl ip time" line, the form TracerouteResult.parse reads.
 * Both collect the command's output through run.
 */
package com.melritec.libdebug.debug.net.netease;

import com.melritec.libdebug.debug.PingErrorCode;
import com.melritec.libdebug.debug.PingTestResult;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Network probes for the diagnosis page: ping and traceroute, run with the system's ping tool.
 */
public final class LDNetDiagnoService {
    /**
     * E.g. "4 packets transmitted, 3 received" gives sent 4, received 3; the optional word also
     * accepts "3 packets received".
     */
    private static final Pattern PACKETS = Pattern.compile("(\\d+) packets transmitted, (\\d+) (?:packets )?received");
    /**
     * E.g. "= 8.1/9.4/12.0/1.2 ms" gives min 8.1, avg 9.4, max 12.0; the caller also requires
     * "min/avg/max" on the line.
     */
    private static final Pattern RTT = Pattern.compile("= ([\\d.]+)/([\\d.]+)/([\\d.]+)");
    private static final Pattern FROM = Pattern.compile("[Ff]rom ([^\\s:()]+)");
    /**
     * Lowercase only, so "Time to live exceeded" never matches; "time=8.2 ms" yields 8.2.
     */
    private static final Pattern TIME = Pattern.compile("time=([\\d.]+)");

    private LDNetDiagnoService() {
    }

    /** Receives a diagnosis as it runs: each step's report, then the whole report. */
    public interface ITraceListener {
        void onTraceUpdated(String log);

        void onTraceFinished(String log);
    }

    private static List<String> run(List<String> command) throws IOException, InterruptedException {
        // Error output is merged into the lines; all output is read before waitFor, and the exit
        // status is not looked at.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        List<String> lines = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        }
        process.waitFor();
        return lines;
    }

    /** Pings a host count times with packets of size bytes, interval ms apart. */
    public static final class LDNetPing {
        private LDNetPing() {
        }

        public static PingTestResult ping(String host, int size, int interval, int count, int timeout) {
            PingTestResult result = new PingTestResult();
            result.setHost(host);
            try {
                // An unresolvable host ends here with UNKNOWN_HOST and no ping; otherwise the
                // command gets the numeric address.
                result.setIp(InetAddress.getByName(host).getHostAddress());
            } catch (UnknownHostException e) {
                result.setCode(PingErrorCode.UNKNOWN_HOST.getCode());
                result.setErrMsg(e.getMessage());
                return result;
            }
            List<String> command = new ArrayList<>();
            command.add("ping");
            command.add("-c");
            command.add(String.valueOf(count));
            command.add("-s");
            command.add(String.valueOf(size));
            command.add("-i");
            // Seconds with a decimal point whatever the device locale: 300 ms becomes "0.3".
            command.add(String.format(Locale.US, "%.1f", interval / 1000.0));
            command.add("-W");
            // Whole seconds, at least 1: 5000 gives 5, and 500 gives 0, which is raised to 1.
            command.add(String.valueOf(Math.max(1, timeout / 1000)));
            command.add(result.getIp());
            try {
                for (String line : run(command)) {
                    Matcher packets = PACKETS.matcher(line);
                    if (packets.find()) {
                        result.setSent(Integer.parseInt(packets.group(1)));
                        result.setReceived(Integer.parseInt(packets.group(2)));
                    }
                    Matcher rtt = RTT.matcher(line);
                    if (line.contains("min/avg/max") && rtt.find()) {
                        result.setMinRtt(Double.parseDouble(rtt.group(1)));
                        result.setAvgRtt(Double.parseDouble(rtt.group(2)));
                        result.setMaxRtt(Double.parseDouble(rtt.group(3)));
                    }
                }
            } catch (IOException | InterruptedException e) {
                result.setCode(PingErrorCode.UNEXPECTED_ERROR.getCode());
                result.setErrMsg(e.getMessage());
                return result;
            }
            // A fraction, not a percent: 4 sent and 3 received give 0.25; with no summary line
            // sent stays 0 and so does the rate.
            if (result.getSent() > 0) {
                result.setLossRate((result.getSent() - result.getReceived()) * 1.0 / result.getSent());
            }
            // Nothing received, including no summary line at all, counts as TIMEOUT; otherwise the
            // code stays SUCCESS.
            if (result.getReceived() == 0) {
                result.setCode(PingErrorCode.TIMEOUT.getCode());
            }
            return result;
        }
    }

    /**
     * Finds the routers on the way to a host: one ping per TTL, 1 up to maxTtl, until the host
     * itself answers. Runs on its own thread; one trace at a time.
     */
    public static final class LDNetTraceRoute {
        /** Progress of a trace: each hop as a line "ttl ip time", the host's address, the end. */
        public interface LDNetTraceRouteListener {
            void OnNetTraceFinished(boolean canceled);

            void OnNetTraceUpdated(String log);

            void onNetTraceDstIp(String dstIp);
        }

        private static final LDNetTraceRoute INSTANCE = new LDNetTraceRoute();

        /**
         * Set on the caller's thread, read on the trace thread.
         */
        private volatile LDNetTraceRouteListener listener;
        private volatile boolean running;
        private volatile boolean canceled;

        public static LDNetTraceRoute getInstance() {
            return INSTANCE;
        }

        public boolean isRunning() {
            return running;
        }

        public void cancel() {
            canceled = true;
        }

        public void initListener(LDNetTraceRouteListener listener) {
            this.listener = listener;
        }

        public void startTraceRoute(final String host, final int maxTtl) {
            running = true;
            // Clears an earlier cancel; running is true as soon as this returns.
            canceled = false;
            new Thread(() -> trace(host, maxTtl), "traceroute").start();
        }

        private void trace(String host, int maxTtl) {
            try {
                String dst = InetAddress.getByName(host).getHostAddress();
                LDNetTraceRouteListener l = listener;
                if (l != null) {
                    l.onNetTraceDstIp(dst);
                }
                // A cancel takes effect only after the ping in progress, which waits up to one
                // second (-W 1).
                for (int ttl = 1; ttl <= maxTtl && !canceled; ttl++) {
                    List<String> command = new ArrayList<>();
                    command.add("ping");
                    command.add("-c");
                    command.add("1");
                    command.add("-t");
                    command.add(String.valueOf(ttl));
                    command.add("-W");
                    command.add("1");
                    command.add(dst);
                    String hop = "*";
                    String time = "";
                    for (String line : run(command)) {
                        Matcher from = FROM.matcher(line);
                        if (from.find()) {
                            hop = from.group(1);
                        }
                        Matcher t = TIME.matcher(line);
                        if (t.find()) {
                            time = t.group(1) + "ms";
                        }
                    }
                    // Read again each hop, since the listener may be replaced or cleared
                    // mid-trace.
                    l = listener;
                    if (l != null) {
                        l.OnNetTraceUpdated((ttl + " " + hop + " " + time).trim());
                    }
                    // The host's own reply names dst and ends the trace before maxTtl.
                    if (hop.equals(dst)) {
                        break;
                    }
                }
            } catch (IOException | InterruptedException e) {
                // the trace ends with what it found so far
            } finally {
                // Runs on every end, including an unresolvable host, which throws an IOException.
                running = false;
                LDNetTraceRouteListener l = listener;
                if (l != null) {
                    l.OnNetTraceFinished(canceled);
                }
            }
        }
    }
}
