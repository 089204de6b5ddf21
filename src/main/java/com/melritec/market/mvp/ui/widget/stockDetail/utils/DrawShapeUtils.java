/*
 * Moves drawn chart shapes between the LBCharts bridge and KLineDataCenter: edited shapes are sent
 * as updates, and created shapes are saved and then re-fetched. Both methods read a JSON array
 * from the bridge using the same int handle and process its elements in order. Both swallow any
 * exception after printing it. The two static fields persist across calls and across counters, so
 * the save deduplication compares each shape with whatever shape was accepted last, for any chart.
 */
package com.melritec.market.mvp.ui.widget.stockDetail.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.melritec.common.quoteCenter.QuoteUtils;
import com.melritec.common.tracker.LbTrackerManager;
import com.melritec.core.uitls.LogUtils;
import com.melritec.lib.lbcharts.LBChartsManager;
import com.melritec.market.mvp.model.data.KLineDataCenter;

import java.util.HashMap;
import java.util.Map;

public class DrawShapeUtils {
    /**
     * The last control_points string and wall-clock time accepted for saving. They are written
     * before the save request, so a save that later fails still blocks a repeat of the same
     * points.
     */
    private static String lastControlPoints = null;
    private static long lastSaveTime = 0;

    public static void updateEditedDrawShapes(int params, String counterId) {
        try {
            JSONArray shapes = null;

            // The bridge returns the edited records as a JSON string. An exception while parsing
            // or on any element ends the loop, so the later shapes are not sent.
            shapes = JSON.parseArray(LBChartsManager.getInstance().getBridge().editedRecordList(params));
            if (shapes.size() > 0) {
                for (int k = 0; k < shapes.size(); k++) {
                    JSONObject shape = shapes.getJSONObject(k);
                    LogUtils.i("LBChartsDrawUtils", "updateDrawShapes shape : " + shape);
                    LogUtils.i("LBChartsDrawUtils", LBChartsManager.getInstance().getBridge().getCurrentDrawShapeConfig(params));
                    // One tracking event is sent per edited shape, before its update request.
                    trackDrawOperation("画线编辑", counterId);
                    KLineDataCenter.getInstance().updateDrawShapes(shape, new KLineDataCenter.OperateDrawShapeCallback() {
                        @Override
                        public void onSuccess() {
                            // Runs once per successful shape update, so a batch of three edits
                            // clears the bridge's edit record up to three times.
                            LBChartsManager.getInstance().getBridge().drawClearCompleteEditRecord(params);
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void saveCreatedDrawShapes(int params, String counterId, int mPeriod) {
        try {
            JSONArray shapes = JSON.parseArray(LBChartsManager.getInstance().getBridge().createdRecordList(params));
            if (shapes.size() > 0) {
                for (int k = 0; k < shapes.size(); k++) {
                    JSONObject shape = shapes.getJSONObject(k);
                    // A shape without shape_data throws here, and the catch below then ends the
                    // whole batch.
                    String controlPoints = shape.getJSONObject("shape_data").getString("control_points");
                    // A shape with the same non-empty control_points as the last one saved ends
                    // the whole call, and so does a call starting under 500 ms after the last save.
                    // Later shapes in the batch are then not saved. Example: last save at t=1000
                    // ms, so a call at t=1300 ms returns.
                    if (TextUtils.equals(controlPoints, lastControlPoints) && !TextUtils.isEmpty(controlPoints)) {
                        return;
                    } else if (k == 0 && System.currentTimeMillis() - lastSaveTime < 500) {
                        return;
                    } else {
                        // Accepting a shape updates both fields, so each later shape in the batch
                        // is compared with the one just before it.
                        lastControlPoints = controlPoints;
                        lastSaveTime = System.currentTimeMillis();
                    }
                    LogUtils.i("LBChartsDrawUtils", "Index is " + k + " save draw shape : " + shape);
                    KLineDataCenter.getInstance().saveDrawShape(shape, new KLineDataCenter.OperateDrawShapeCallback() {
                        @Override
                        public void onSuccess() {
                            // After each successful save, reloads the counter's shapes for the
                            // period over KLineDataCenter's minTimestamp to maxTimestamp range, as
                            // read when the callback runs.
                            KLineDataCenter.getInstance().getDrawShape(counterId, mPeriod, KLineDataCenter.getInstance().minTimestamp, KLineDataCenter.getInstance().maxTimestamp);
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void ignoreDrawEvent(String counterId, int count) {
    }

    /**
     * Sends a tracking event for a draw action, with the counter type choosing the event id and
     * level. The primary check runs first, so it wins when both type checks match, and any other
     * counter uses the last event.
     */
    public static void trackDrawOperation(String name, String counterId) {
        Map<String, String> prop = new HashMap<>();
        prop.put("position_name", name);
        prop.put("counter_id", counterId);
        prop.put("is_old_kchart", "true");
        if (QuoteUtils.isPrimaryCounterType(counterId)) {
            LbTrackerManager.trackEvent("80005", 2, name, prop);
        } else if (QuoteUtils.isSecondaryCounterType(counterId)) {
            LbTrackerManager.trackEvent("80006", 2, name, prop);
        } else {
            LbTrackerManager.trackEvent("80000", 3, name, prop);
        }
    }
}
