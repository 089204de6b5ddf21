/*
 * Lets other modules open a Flutter page by route name through ARouter, optionally immersive or as
 * a full-screen dialog.
 */
package com.melritec.common.router.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface FlutterService extends IProvider {

    void openFlutterPage(Context context, String routerName, boolean immersion);

    void openFlutterPageWithOptions(Context context, String routerName, boolean immersion, boolean isFullScreenDialog);
}
