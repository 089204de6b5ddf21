package global.longbridge.android.tab;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melritec.account.mvp.ui.activity.SettingActivity;

import global.longbridge.android.R;

/** The main tab page for mine — the member's own page; the router gives it for /account/tab. */
@Route(path = "/account/tab")
public class AccountTabFragment extends TabPageFragment {
    @Override
    protected int getTitleRes() {
        return R.string.main_tab_mine;
    }

    /** Under the title: the entry to the settings home. */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView settings = new TextView(view.getContext());
        settings.setId(R.id.mine_settings_entry);
        settings.setText(R.string.account_setting);
        settings.setPadding(48, 24, 48, 24);
        settings.setOnClickListener(v -> SettingActivity.start(v.getContext()));
        ((ViewGroup) view).addView(settings, 1);
    }
}
