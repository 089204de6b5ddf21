package codeevent;

/** An in-app signal by code (e.g. "code_awake_xgsurfaceview"), with optional data. */
public class CodeEvent<T> {
    private final String code;
    private final T data;

    public CodeEvent(String code) {
        this(code, null);
    }

    public CodeEvent(String code, T data) {
        this.code = code;
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public T getData() {
        return data;
    }
}
