package global.longbridge.android.tab;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.melritec.account.AccountManager;
import com.melritec.account.mvp.ui.activity.SettingActivity;
import com.melritec.account.mvvm.ui.widget.mine.AccountMineUserInfoView2;
import com.melritec.android.mdcomment.export.api.TopicActivityApi;
import com.melritec.android.mdcomment.export.entity.MemberSocial;

import callback.ApiCallback;

import global.longbridge.android.R;

/** The main tab page for mine — the member's own page; the router gives it for /account/tab. */
@Route(path = "/account/tab")
public class AccountTabFragment extends TabPageFragment {
    @Override
    protected int getTitleRes() {
        return R.string.main_tab_mine;
    }

    private AccountMineUserInfoView2 userInfo;

    /** Under the title: the member's header (AccountMineUserInfoView2), then the entry to the settings home. */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        userInfo = new AccountMineUserInfoView2(requireActivity(), null);
        userInfo.setId(R.id.mine_user_info);
        ((ViewGroup) view).addView(userInfo, 1);
        TextView settings = new TextView(view.getContext());
        settings.setId(R.id.mine_settings_entry);
        settings.setText(R.string.account_setting);
        settings.setPadding(48, 24, 48, 24);
        settings.setOnClickListener(v -> SettingActivity.start(v.getContext()));
        ((ViewGroup) view).addView(settings, 2);
    }

    /** Each time the tab shows: a member's header loads the member info, account status and social counts again. */
    @Override
    public void onResume() {
        super.onResume();
        if (!AccountManager.getInstance().isLogin()) {
            return;
        }
        userInfo.refresh();
        userInfo.loadHistoryCount();
        TopicActivityApi.getMemberSocial(AccountManager.getInstance().getMemberId()).enqueue(new ApiCallback<MemberSocial>() {
            @Override
            public void onReqSuccess(MemberSocial data) {
                if (userInfo != null) {
                    userInfo.applyMemberSocial(data);
                }
            }

            @Override
            public void onReqFailed(int code, String message) {
            }
        });
    }
}
