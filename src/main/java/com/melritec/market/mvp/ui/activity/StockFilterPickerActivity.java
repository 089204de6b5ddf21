package com.melritec.market.mvp.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import appevent.NavigateClearEvent;

/**
 * The screener's indicator picker page, below the results page: once the results page saves a
 * screener it posts a NavigateClearEvent naming this class, and the picker closes with it.
 */
public class StockFilterPickerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNavigateClear(NavigateClearEvent event) {
        if (event != null && event.targets.contains(getClass())) {
            finish();
        }
    }
}
