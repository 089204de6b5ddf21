// Stand-in for Aliyun's phone-number auth SDK (one-click carrier login; vendor AAR, not served):
// the delegate that receives the custom view inflated inside the auth page.
package com.mobile.auth.gatewayauth.ui;

import android.view.View;

public abstract class AbstractPnsViewDelegate {
    private View rootView;

    public abstract void onViewCreated(View view);

    /** Hands the inflated custom view to the delegate. */
    public void attach(View view) {
        rootView = view;
        onViewCreated(view);
    }

    public View getRootView() {
        return rootView;
    }

    public View findViewById(int id) {
        return rootView == null ? null : rootView.findViewById(id);
    }
}
