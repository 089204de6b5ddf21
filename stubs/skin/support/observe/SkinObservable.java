// Stand-in for skin-support's SkinObservable (skin.support:skin-support, not served): the list of
// SkinObservers that a skin change is announced to.
package skin.support.observe;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SkinObservable {
    private final List<SkinObserver> observers = new CopyOnWriteArrayList<>();

    public void addObserver(SkinObserver observer) {
        if (observer != null && !observers.contains(observer)) {
            observers.add(observer);
        }
    }

    public void deleteObserver(SkinObserver observer) {
        observers.remove(observer);
    }

    /** Tells every observer that the skin changed. */
    public void notifyUpdateSkin(Object arg) {
        for (SkinObserver observer : observers) {
            observer.updateSkin(this, arg);
        }
    }
}
