/*
 * Robolectric tests of how IndicatorSettings merges stored parameter values and chart line choices
 * with an IndicatorConfig2. That config is built from JSON arrays of parameter definitions and
 * chart definitions. The first test covers each merge rule and checks that the merged settings
 * survive a round trip through JSON text. The second checks that a fractional value is kept.
 */
package com.melritec.market.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IndicatorSettingsTest {

    @Test
    public void mergeKeepsSavedValuesRefillsZeroAndSkipsColorParams() {
        // Parameters: len defaults to 20, mult to 2, up is a color parameter, and n defaults to 9.
        // Charts: basis has a key, upper has only a title, and vol is a bar.
        IndicatorConfig2 boll = new IndicatorConfig2(
                JSONArray.parseArray("[{name:'len',defval:'20'},{name:'mult',defval:'2'},"
                        + "{name:'up',type:'color',defval:'#f00'},{name:'n',defval:'9'}]"),
                JSONArray.parseArray("[{key:'basis',color:'#0F0',defmark:true},{title:'upper',color:'#00f'},"
                        + "{key:'vol',type:'bar'}]"));
        // what was saved earlier, read back from its stored text
        String saved = "{\"params\":{\"len\":{\"value\":\"0\"},\"mult\":{\"value\":\"3\"}},"
                + "\"charts\":{\"basis\":{\"is_selected\":false,\"color\":\"#00ff00\"}}}";
        JSONObject stored = JSON.parseObject(saved);
        IndicatorSettings settings = new IndicatorSettings(stored.getJSONObject("params"), stored.getJSONObject("charts"));

        // The check runs before the merge and compares against the stored values: len 0 and mult
        // 3.
        assertTrue(settings.isParamsChanged(boll)); // mult 3 differs from defval 2
        settings.mergeParams(boll);
        settings.mergeCharts(boll);

        assertEquals("20", settings.getParamValue("len")); // a stored 0 counts as unset
        assertEquals("3", settings.getParamValue("mult"));
        // n was never stored, so the merge fills it with its defval.
        assertEquals("9", settings.getParamValue("n"));
        // The merge skips the color parameter, so its value reads as an empty string rather than
        // '#f00'.
        assertEquals("", settings.getParamValue("up"));
        assertFalse(settings.isSelected("basis")); // a deselected line stays deselected
        // upper had no key, so it is stored under its title. Because nothing was saved for it, it
        // comes out selected, and its color '#00f' is written in six-digit form.
        assertTrue(settings.isSelected("upper"));
        assertEquals("#0000ff", settings.getColor("upper"));
        assertFalse(settings.getCharts().containsKey("vol")); // bar charts are not lines

        // saved and read back: the same settings
        IndicatorSettings reread = new IndicatorSettings(
                JSON.parseObject(JSON.toJSONString(settings.getParams())),
                JSON.parseObject(JSON.toJSONString(settings.getCharts())));
        // Both objects are written to JSON text and parsed back, and the results must equal the
        // merged settings.
        assertTrue(reread.isSameParams(settings.getParams()));
        assertTrue(reread.isSameCharts(settings.getCharts()));
    }

    @Test
    public void mergeKeepsASavedFractionalMultiplier() {
        IndicatorConfig2 boll = new IndicatorConfig2(
                JSONArray.parseArray("[{name:'len',defval:'20'},{name:'mult',defval:'2'}]"), null);
        JSONObject stored = JSON.parseObject("{\"params\":{\"mult\":{\"value\":\"0.5\"}}}");
        IndicatorSettings settings = new IndicatorSettings(stored.getJSONObject("params"), null);

        settings.mergeParams(boll);

        // Only a stored zero counts as unset. A value of 0.5 is kept, not replaced by defval 2.
        assertEquals("0.5", settings.getParamValue("mult"));
    }
}
