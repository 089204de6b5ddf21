package com.melritec.account.mvp.ui.activity;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.melritec.account.R;
import com.melritec.common.base.FBaseActivity;
import com.melritec.common.global.entity.UploadUrl;
import com.melritec.common.manager.UploadManager;
import com.melritec.common.utils.MediaPickerUtils;
import com.melritec.core.uitls.FileUtils;

import java.io.File;

/**
 * A web page's document or face photo (LBJsApi.openMediaPicker, RouteTable.passportScan, started
 * for LBJsApi.REQUEST_CODE): "type" 0 a document, 1 a face; "data" the upload service the web page
 * names; "bucket" the camera it asks ("front" for the front one). The device's camera opens at
 * once; the photo goes to the upload server and the page returns its "url", "key" and local
 * "filePath" (MediaPickCallback hands them to the web page). A capture given up returns
 * RESULT_CANCELED (the web page hears "user cancel"); a failed upload says so and offers another photo.
 */
public class PassportScanActivity extends FBaseActivity {
    private static final int REQUEST_CAMERA = 1;
    private File photo;
    private TextView status;

    @Override
    protected int getLayoutId() {
        return R.layout.account_activity_open_account_status;
    }

    @Override
    protected void initParams() {
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_page_title)).setText(getIntent().getIntExtra("type", 0) == 1
                ? R.string.account_passport_scan_face : R.string.account_passport_scan_document);
        status = findViewById(R.id.tv_page_body);
        Button again = findViewById(R.id.btn_next);
        again.setText(R.string.account_passport_scan_again);
        again.setOnClickListener(v -> takePhoto());
        takePhoto();
    }

    private void takePhoto() {
        photo = MediaPickerUtils.createImageFile(this, REQUEST_CAMERA, "front".equals(getIntent().getStringExtra("bucket")));
        if (photo == null) {
            status.setText(R.string.camera_unavailable_hint);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        if (resultCode != RESULT_OK || photo == null || photo.length() == 0) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        String path = photo.getPath();
        showProgress();
        UploadManager.upload(getIntent().getStringExtra("data"), null, FileUtils.readBytes(path), path, "jpg", new UploadManager.UploadCallback() {
            @Override
            public void onProgress(long progress, long total, int percent, String key) {
            }

            @Override
            public void onSuccess(UploadUrl uploadUrl) {
                dismissProgress();
                setResult(RESULT_OK, new Intent().putExtra("url", uploadUrl.url).putExtra("key", uploadUrl.key).putExtra("filePath", path));
                finish();
            }

            @Override
            public void onFailure(String msg) {
                dismissProgress();
                status.setText(R.string.common_upload_fail);
            }
        }, this);
    }
}
