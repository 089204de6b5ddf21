/*
 * A non-cancelable dialog that warns about repeat orders and offers a "don't remind again"
 * checkbox. open() builds the dialog, stores the callback directly on the instance and shows it
 * with the class's simple name as the fragment tag. preInit sets the title and the two buttons.
 * onViewCreated finds the checkbox and makes links in the tip text clickable. Confirm notifies the
 * callback and then saves, through the account service, whether the warning should appear again.
 * Cancel only notifies and dismisses.
 */
package com.melritec.mdtrade.widget.normal;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.melritec.common.router.RouteTable;
import com.melritec.common.router.service.AccountService;
import com.melritec.common.uiLib.dialog.BaseDialog;
import com.melritec.trade.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class RepeatOrderRiskView extends BaseDialog {

    /**
     * Resolved through the router when the dialog object is constructed; the confirm handler uses
     * it to store the reminder preference.
     */
    AccountService accountService = RouteTable.router.accountService().navigate().getProvider();
    private CheckBox cbNoRepeat;
    private TextView tvNoRepeat;
    private RiskCallback callback;

    /**
     * The callback is held only in a field, not in fragment arguments, and both button handlers
     * tolerate it being null.
     */
    public static void open(FragmentManager fragmentManager, RiskCallback callback) {
        RepeatOrderRiskView instance = new RepeatOrderRiskView();
        instance.callback = callback;
        instance.show(fragmentManager, RepeatOrderRiskView.class.getSimpleName());
    }

    @Override
    protected int getContentLayoutResId() {
        return R.layout.market_view_repeat_order_freeze;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With this off, back presses and outside touches do not close the dialog, so it only
        // closes through one of the two buttons.
        setCancelable(false);
        this.initView(view);
    }

    void initView(View view) {
        cbNoRepeat = view.findViewById(R.id.cb_no_repeat);
        tvNoRepeat = view.findViewById(R.id.tv_no_repeat);
        TextView tvContent = view.findViewById(R.id.tv_content);
        tvContent.setText(R.string.market_repeat_order_freeze_tip);
        // LinkMovementMethod is what makes any clickable spans in the tip string respond to taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void preInit() {
        setTitle(R.string.market_repeat_order_freeze);
        // Cancel leaves the stored reminder preference unchanged.
        setLeftBtn(R.string.comm_cancel, v -> {
            if (callback != null) {
                callback.onCancel();
            }
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        setRightBtn(R.string.comm_confirm, v -> {
            if (callback != null) {
                callback.onConfirm();
            }
            // keep showing the tip unless "don't remind again" is checked
            accountService.setShowRepeatOrderRisk(!cbNoRepeat.isChecked());
            dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public interface RiskCallback {
        void onConfirm();

        void onCancel();
    }
}
