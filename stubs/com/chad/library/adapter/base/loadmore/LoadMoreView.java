// Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.github.CymChad), not served: the load-more footer description.
package com.chad.library.adapter.base.loadmore;

public abstract class LoadMoreView {

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();
}
