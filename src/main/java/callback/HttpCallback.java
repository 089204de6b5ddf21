package callback;

/** The same answer contract as ApiCallback, under the name older callers use. */
public abstract class HttpCallback<T> extends ApiCallback<T> {
}
