package chartcallback;

/** Told once the chart engine has taken a new config (applyConfig). */
public interface ConfigUpdateCallback {
    void onConfigUpdated();
}
