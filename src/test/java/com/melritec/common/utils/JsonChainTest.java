/*
 * JsonChain is a singleton cursor. parse sets the current object, enter and enterIndex move into
 * it, and get, toMap and put act where it points. Each chain therefore starts from parse or reset.
 */
package com.melritec.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class JsonChainTest {

    @Test
    public void walksIntoObjectsAndArraysAndPutsText() {
        String quote = "{\"data\":{\"stock\":{\"symbol\":\"700.HK\",\"price\":388.2},"
                + "\"depths\":[{\"side\":\"bid\",\"vol\":100},{\"side\":\"ask\",\"vol\":300}]}}";
        assertEquals("700.HK", JsonChain.INSTANCE.parse(quote).enter("data").enter("stock").get("symbol"));
        // The cursor still rests on "stock" from the line above, which has no "missing" key, so
        // the result is null.
        assertNull(JsonChain.INSTANCE.get("missing"));

        HashMap<String, Object> ask = JsonChain.INSTANCE.parse(quote).enter("data").enterIndex("depths", 1).toMap("");
        assertEquals("ask", ask.get("side"));
        assertEquals(300, ask.get("vol"));

        // The null value is dropped, so only two keys remain, and the number is read back as the
        // string "5".
        JSONObject built = JsonChain.INSTANCE.reset().put("count", 5).put("open", true).put("skip", null).getJson();
        assertEquals("5", built.opt("count"));
        assertEquals(Boolean.TRUE, built.opt("open"));
        assertEquals(2, built.length());
    }
}
