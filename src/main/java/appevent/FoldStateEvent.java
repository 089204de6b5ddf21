package appevent;

/** Posted when a foldable screen folds or unfolds: the home screen reopens its split page. */
public class FoldStateEvent {
}
