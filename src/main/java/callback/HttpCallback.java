package callback;

/** The same answer contract as ApiCallback, under the name older callers use. */
public interface HttpCallback<T> extends ApiCallback<T> {
}
