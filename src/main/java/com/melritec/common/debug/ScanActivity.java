package com.melritec.common.debug;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.melritec.common.R;

/**
 * Reads a code for the caller and returns it under "result". No barcode decoder is bundled, so the
 * code is entered by hand (or handed in as the "code" extra); back cancels.
 */
public class ScanActivity extends AppCompatActivity {
    public static final String EXTRA_ONLY_CAMERA = "only_from_camera";

    public static void startScan(Activity activity, int requestCode, boolean onlyFromCamera) {
        Intent intent = new Intent(activity, ScanActivity.class).putExtra(EXTRA_ONLY_CAMERA, onlyFromCamera);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        EditText input = new EditText(this);
        input.setId(R.id.scan_code_input);
        String given = getIntent().getStringExtra("code");
        if (given != null) {
            input.setText(given);
        }
        Button done = new Button(this);
        done.setId(R.id.scan_code_done);
        done.setText(android.R.string.ok);
        done.setOnClickListener(v -> {
            setResult(RESULT_OK, new Intent().putExtra("result", input.getText().toString()));
            finish();
        });
        root.addView(input);
        root.addView(done);
        setContentView(root);
    }
}
