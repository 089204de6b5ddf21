/*
 * Fills a compact share card for a stock group and reports when it is ready. Construction inflates
 * the layout, binds the view fields and gives the card a stroked background. bindData then writes
 * the group's title, optional description, stock and subscriber counts, creation date and creator.
 * The BindCallback fires when the creator's avatar load ends, whether it succeeds or fails, or at
 * once when there is no creator, so a caller can wait for the image before using the view.
 */
package com.melritec.libcomment.uilib;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.melritec.common.global.entity.StockListInfo;
import com.melritec.common.global.entity.User;
import com.melritec.common.uiLib.UserAvatarView;
import com.melritec.common.utils.ShapeDrawables;
import com.melritec.core.uitls.NumberUtils;
import com.melritec.core.uitls.StringUtils;
import com.melritec.core.uitls.TimeZoneUtils;
import com.melritec.libcomment.R;
import com.melritec.libcomment.R2;

import java.util.Date;

import z5.ImageLoadCallback;

public class StockGroupMiniShareView extends FrameLayout {

    @BindView(R2.id.tv_title)
    TextView tvTitle;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.tv_stock_num_data)
    TextView tvStockNumData;
    @BindView(R2.id.tv_flow_data)
    TextView tvFlowData;
    @BindView(R2.id.tv_create_time)
    TextView tvCreateTime;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.view_user_avatar)
    UserAvatarView viewUserAvatar;
    @BindView(R2.id.cl_bg)
    ConstraintLayout clBg;

    public StockGroupMiniShareView(Context context) {
        super(context);
        initView(context);
    }

    public StockGroupMiniShareView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public StockGroupMiniShareView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, R.layout.view_topic_stock_warrant_share, this);
        // Binding must follow the inflate, because the fields are looked up among the inflated
        // children, and the next line already reads clBg.
        ButterKnife.bind(this, this);
        clBg.setBackground(ShapeDrawables.INSTANCE.createResStrokedDrawable(R.color.front_bg_color, 16, R.color.text_color_2, 0.5f));
    }

    public void bindData(StockListInfo stockListItem, BindCallback callback) {
        // A null item returns before any callback, so a caller waiting on onComplete gets no call
        // for it.
        if (stockListItem == null) {
            return;
        }
        tvTitle.setText(stockListItem.getName());
        if (StringUtils.isEmpty(stockListItem.getDescription())) {
            tvContent.setVisibility(GONE);
        } else {
            tvContent.setVisibility(VISIBLE);
            tvContent.setText(stockListItem.getDescription());
        }
        tvStockNumData.setText(String.valueOf(stockListItem.getStocks_count()));
        tvFlowData.setText(String.valueOf(stockListItem.getSubscribers_count()));
        // created_at is read as seconds and multiplied into milliseconds for Date, so 1700000000
        // becomes 1700000000000. The result is then formatted as year-month-day into the
        // stock_group_create_at string.
        tvCreateTime.setText(String.format(getResources().getString(R.string.stock_group_create_at), TimeZoneUtils.formatDate(new Date(NumberUtils.parseLong(stockListItem.getCreated_at()) * 1000L), "yyyy-MM-dd")));
        User user = stockListItem.getCreator();
        if (user != null) {
            tvName.setText(user.getName());
            // Success and failure both end in onComplete, so the callback marks the end of the
            // avatar load rather than its success.
            viewUserAvatar.loadAvatar(user, new ImageLoadCallback<Drawable>() {
                @Override
                public void onSuccess(Drawable s) {
                    if (callback != null) {
                        callback.onComplete();
                    }
                }

                @Override
                public void onFail() {
                    if (callback != null) {
                        callback.onComplete();
                    }
                }
            });
        } else {
            // Without a creator there is no avatar to load, so completion is reported right away.
            if (callback != null) {
                callback.onComplete();
            }
        }
    }

    public interface BindCallback {
        void onComplete();
    }
}
