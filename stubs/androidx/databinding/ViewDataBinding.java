// Stand-in for androidx.databinding:databinding-runtime (not served): ViewDataBinding, the base of generated bindings.
package androidx.databinding;

import android.view.View;

/** A binding holds the root view of the layout it was made from. */
public abstract class ViewDataBinding {
    private final View mRoot;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }
}
