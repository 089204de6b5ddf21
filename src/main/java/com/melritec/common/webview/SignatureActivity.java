/*
 * Builds its screen in code: the signer's name from the "user_name" extra, a SignView, then the
 * Clear and OK buttons. SignView records touches into one Path and tracks whether any line was
 * drawn. save() renders the view into a bitmap of the view's size and hands it to
 * BitmapUtils.saveToFile. The activity finishes with RESULT_OK only when that call reports
 * success.
 */
package com.melritec.common.webview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.melritec.common.R;
import com.melritec.core.uitls.BitmapUtils;

import java.io.File;

/**
 * The member signs with a finger; "done" saves the signature as a PNG in the cache and returns its
 * path under "path" (request 18 of the web page). "Clear" starts over; nothing drawn, nothing saved.
 */
public class SignatureActivity extends AppCompatActivity {
    private SignView signView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        TextView name = new TextView(this);
        name.setText(getIntent().getStringExtra("user_name"));
        root.addView(name);
        signView = new SignView(this);
        signView.setId(R.id.signature_view);
        // Height 0 with weight 1 gives the signature area all the height left after the name and
        // the buttons.
        root.addView(signView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button clear = new Button(this);
        clear.setId(R.id.signature_clear);
        clear.setText(R.string.common_signature_clear);
        clear.setOnClickListener(v -> signView.clear());
        Button done = new Button(this);
        done.setId(R.id.signature_done);
        done.setText(android.R.string.ok);
        done.setOnClickListener(v -> save());
        root.addView(clear);
        root.addView(done);
        setContentView(root);
    }

    private void save() {
        if (signView.isEmpty()) {
            return;
        }
        // Math.max(1, …) keeps createBitmap from getting a zero width or height, which it rejects,
        // for a view not yet laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, signView.getWidth()), Math.max(1, signView.getHeight()), Bitmap.Config.ARGB_8888);
        // View.draw paints the white background as well as the path, so the PNG has no transparent
        // areas.
        signView.draw(new Canvas(bitmap));
        // The time stamp gives each save its own file name in the cache directory.
        File file = new File(getCacheDir(), "signature_" + System.currentTimeMillis() + ".png");
        // When the save fails, no result is set and the screen stays open for another try.
        if (BitmapUtils.saveToFile(bitmap, file.getPath())) {
            setResult(RESULT_OK, new Intent().putExtra("path", file.getPath()));
            finish();
        }
    }

    /** The drawing surface: each finger stroke becomes a path. */
    static class SignView extends View {
        private final Path path = new Path();
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        /**
         * Becomes false only on a move, so a tap without movement leaves the signature empty and
         * save() does nothing.
         */
        private boolean empty = true;

        SignView(Context context) {
            super(context);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(6f);
            setBackgroundColor(Color.WHITE);
        }

        boolean isEmpty() {
            return empty;
        }

        void clear() {
            path.reset();
            empty = true;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            canvas.drawPath(path, paint);
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Each touch-down starts a new sub-path at the finger, so separate strokes are not
                // joined by a line.
                path.moveTo(event.getX(), event.getY());
            } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
                path.lineTo(event.getX(), event.getY());
                empty = false;
            }
            invalidate();
            // Returning true claims the gesture, so the MOVE events after DOWN keep arriving here.
            return true;
        }
    }
}
