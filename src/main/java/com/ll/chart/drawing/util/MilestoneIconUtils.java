package com.ll.chart.drawing.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.ll.chart.drawing.entity.KlineMilestone;
import com.ll.chart.drawing.entity.KlineMilestoneWithTimestamp;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The icons of the company actions over the K-line chart: one small round badge per kind of action
 * present (a letter on its colour: D dividend, S split, R reverse split, E earnings report).
 */
public final class MilestoneIconUtils {
    private MilestoneIconUtils() {
    }

    /** An icon per action kind found in the list, keyed by kind. Interrupted when the loading thread is. */
    public static Map<String, Bitmap> loadIcons(List<KlineMilestoneWithTimestamp> milestones, Context context) throws InterruptedException {
        Map<String, Bitmap> icons = new LinkedHashMap<>();
        if (milestones == null) {
            return icons;
        }
        float density = context.getResources().getDisplayMetrics().density;
        for (KlineMilestoneWithTimestamp item : milestones) {
            if (Thread.interrupted()) {
                throw new InterruptedException("milestone icons");
            }
            for (KlineMilestone milestone : item.milestones) {
                if (milestone.type != null && !icons.containsKey(milestone.type)) {
                    icons.put(milestone.type, badge(milestone.type, density));
                }
            }
        }
        return icons;
    }

    private static Bitmap badge(String type, float density) {
        int size = Math.max(1, Math.round(13 * density));
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        String letter;
        switch (type) {
            case "Split":
                paint.setColor(Color.parseColor("#7A5AF8"));
                letter = "S";
                break;
            case "ReverseSplit":
                paint.setColor(Color.parseColor("#F79009"));
                letter = "R";
                break;
            case "Report":
                paint.setColor(Color.parseColor("#2F7BFF"));
                letter = "E";
                break;
            default:
                paint.setColor(Color.parseColor("#12B76A"));
                letter = "D";
                break;
        }
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(size * 0.7f);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(letter, size / 2f, size * 0.75f, paint);
        return bitmap;
    }
}
