/*
 * Binds a CourseBanner to a banner item inflated from the course banner layout. On each bind it
 * sets the rounded image's corner radius, loads the cover with the configured placeholder, forces
 * the item's height to 144dp converted to pixels, and sets the title text. The radius, placeholder
 * and height are fixed when the binder is constructed.
 */
package com.melritec.libnews.uiLib;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melritec.core.image.ImageLoader;
import com.melritec.core.uitls.ScreenUtils;
import com.melritec.libnews.R;
import com.melritec.libnews.entity.CourseBanner;

import global.longbridge.libpierui.widget.RoundImageView;

import banner.BannerViewHolder;

public class CourseBannerBinder implements BannerViewHolder<CourseBanner> {

    private int radius;
    private int placeholder;
    private boolean enabled;
    private int width;
    private int bannerHeight;


    public CourseBannerBinder(int radius, int placeholder, boolean enabled) {
        this.radius = radius;
        this.placeholder = placeholder;
        this.enabled = enabled;
        this.width = -1;
        bannerHeight = ScreenUtils.dp2px(144.0F);
    }

    @Override
    public int getLayoutId() {
        return R.layout.news_course_banner_item;
    }

    @Override
    public void onBind(View child, CourseBanner banner, int position, int total) {
        RoundImageView ivBanner = child.findViewById(R.id.banner_image);
        ivBanner.setRadius(radius);
        ImageLoader.load(ivBanner, banner.getCover(), placeholder);

        ViewGroup.LayoutParams layoutparams = child.getLayoutParams();
        // Only a positive converted height overrides the layout's own height, so a zero result
        // keeps the height from the inflated layout.
        if (bannerHeight > 0) {
            layoutparams.height = bannerHeight;
        }

        TextView tvTitle = child.findViewById(R.id.tv_title);

        tvTitle.setText(banner.getTitle());

    }
}
