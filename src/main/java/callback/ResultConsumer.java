package callback;

/** Takes the result an Rx stream emits (an io.reactivex Consumer under the app's name). */
public interface ResultConsumer<T> extends io.reactivex.functions.Consumer<T> {
}
