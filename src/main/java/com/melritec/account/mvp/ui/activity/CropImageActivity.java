package com.melritec.account.mvp.ui.activity;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.melritec.account.R;
import com.melritec.common.base.FBaseActivity;
import com.melritec.common.uiLib.dialog.SelectPhotosDialog;
import com.melritec.common.utils.ToastUtils;
import com.melritec.common.webview.LBJsApi;
import com.melritec.core.uitls.BitmapUtils;

import java.io.File;

/**
 * A web page's picture cut to the shape it asks (LBJsApi.openImageChooser, RouteTable.cropImage /
 * circleCropImage): "account_id" carries the path of the picture the photo dialog took, "wh_scale"
 * the width:height asked, "circle" a round picture (cut square). The page shows the largest centred
 * part of that shape; confirming saves it as a PNG in the cache and hands its path to
 * LBJsApi.pendingPhotoCallback, whose upload answers the web page. A picture that can't be read is
 * refused. Leaving it without OK (back) hands the callback no path, which the web page hears as a
 * cancel.
 */
public class CropImageActivity extends FBaseActivity {
    private Bitmap cropped;

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_crop_image;
    }

    @Override
    protected void initParams() {
        Bitmap picture = BitmapUtils.decodeFile(getIntent().getStringExtra("account_id"));
        float scale = getIntent().getBooleanExtra("circle", false) ? 1f : getIntent().getFloatExtra("wh_scale", 1f);
        if (picture == null || scale <= 0) {
            return;
        }
        int width = Math.max(1, Math.min(picture.getWidth(), Math.round(picture.getHeight() * scale)));
        int height = Math.max(1, Math.min(picture.getHeight(), Math.round(width / scale)));
        cropped = Bitmap.createBitmap(picture, (picture.getWidth() - width) / 2, (picture.getHeight() - height) / 2, width, height);
    }

    @Override
    protected void initViews() {
        if (cropped == null) {
            ToastUtils.showToast(R.string.account_crop_image_unreadable);
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.iv_crop_image)).setImageBitmap(cropped);
        findViewById(R.id.btn_next).setOnClickListener(v -> confirm());
    }

    private void confirm() {
        File file = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".png");
        SelectPhotosDialog.PhotoSelectListener callback = LBJsApi.pendingPhotoCallback;
        if (BitmapUtils.saveToFile(cropped, file.getPath()) && callback != null) {
            callback.onSelected(file.getPath());
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Still set as the page closes (also when it closed itself on an unreadable picture): OK did
        // not hand the picture on (confirm's upload clears it).
        SelectPhotosDialog.PhotoSelectListener callback = LBJsApi.pendingPhotoCallback;
        if (isFinishing() && callback != null) {
            callback.onSelected(null);
        }
    }
}
