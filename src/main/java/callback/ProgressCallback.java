package callback;

/** A transfer's progress (bytes done of total) and its result. */
public interface ProgressCallback<T> extends request.RequestCallback<T> {
}
