/*
 * Checks the profiler's leak check. With it switched on, an activity that is destroyed but still
 * referenced appears by class name in the next sample record, and that record carries a memory
 * figure. Reading the data a second time returns no records.
 */
package com.melritec.performance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.melritec.performance.manager.ProfilerManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The profiler's sample with the GC-leak check on reports a destroyed activity that is still held. */
@RunWith(RobolectricTestRunner.class)
public class PerformanceStartTest {
    @Test
    public void gcLeakCheckReportsRetainedActivity() {
        ProfilerManager.INSTANCE.gcLeakCheck(true);
        // The controller stays referenced until the last line, so the destroyed activity cannot be
        // collected before the sample is taken.
        ActivityController<FragmentActivity> leaked = Robolectric.buildActivity(FragmentActivity.class).setup();
        leaked.pause().stop().destroy();

        // Takes one sample; getPerformanceData then returns it under data.records.
        ProfilerManager.INSTANCE.addData();
        JSONObject data = JSON.parseObject(ProfilerManager.INSTANCE.getPerformanceData()).getJSONObject("data");
        JSONObject record = data.getJSONArray("records").getJSONObject(0);
        assertEquals("[\"androidx.fragment.app.FragmentActivity\"]", record.getJSONArray("activityLeaks").toJSONString());
        // Either spelling of the memory key is accepted, as long as its value is above zero.
        assertTrue(record.getFloatValue("jVMMemoryUsage") > 0 || record.getFloatValue("jvmMemoryUsage") > 0);
        // each sample is reported once
        assertTrue(JSON.parseObject(ProfilerManager.INSTANCE.getPerformanceData()).getJSONObject("data").getJSONArray("records").isEmpty());
        // Touching the controller here keeps the activity reachable through the whole sample,
        // which is what makes it count as retained.
        leaked.get();
    }
}
