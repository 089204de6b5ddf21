package banner;

import android.view.View;

/**
 * Fills one page of a banner: the banner inflates getLayoutId() for a page and calls onBind with the page's
 * item, its position and the number of pages.
 */
public interface BannerViewHolder<T> {
    int getLayoutId();

    void onBind(View itemView, T data, int position, int totalSize);
}
