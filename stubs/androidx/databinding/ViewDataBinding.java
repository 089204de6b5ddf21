// Stand-in for androidx.databinding:databinding-runtime (not served): ViewDataBinding, the base of generated bindings.
package androidx.databinding;

import android.view.View;

/** A binding holds the root view of the layout it was made from. */
public abstract class ViewDataBinding {
    private final View mRoot;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.mRoot = root;
        if (root != null) {
            BY_ROOT.put(root, this);
        }
    }

    public View getRoot() {
        return mRoot;
    }

    /** Each root view's binding, for DataBindingUtil.getBinding (weak: a dropped view takes its binding along). */
    static final java.util.Map<View, ViewDataBinding> BY_ROOT = new java.util.WeakHashMap<>();

    private androidx.lifecycle.LifecycleOwner lifecycleOwner;

    /** The owner the layout's bound LiveData follows (the stand-in binds none; the owner is kept). */
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        this.lifecycleOwner = owner;
    }

    public androidx.lifecycle.LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }
}
