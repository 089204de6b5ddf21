package com.melritec.wealth.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.melritec.common.base.FBaseTrackActivity;
import com.melritec.common.mvp.BasePresenter;
import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.TradeService;

import java.lang.ref.WeakReference;

/**
 * Base of the screens that show trade-account data (records, statements): once trading is locked
 * again (the trade token is no longer valid) the screen closes, so no account data stays shown.
 */
public abstract class TokenInvalidWatcherBaseActivity extends FBaseTrackActivity<BasePresenter> {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TradeService tradeService = RouteTable.INSTANCE.tradeService().route().get();
        if (tradeService != null) {
            tradeService.addTradeStateListener(new TokenWatcher(this));
        }
    }

    /** Nothing beyond the page id is tracked for these screens. */
    @Override
    public String getControlValue() {
        return null;
    }

    /** Holds the screen weakly: the trade service outlives it. */
    private static final class TokenWatcher implements TradeService.TradeStateListener {
        private final WeakReference<TokenInvalidWatcherBaseActivity> screen;

        TokenWatcher(TokenInvalidWatcherBaseActivity activity) {
            screen = new WeakReference<>(activity);
        }

        @Override
        public void onTradeStateChanged(boolean enabled) {
            TokenInvalidWatcherBaseActivity activity = screen.get();
            if (!enabled && activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
