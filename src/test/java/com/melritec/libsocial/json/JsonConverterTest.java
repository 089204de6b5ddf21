/*
 * Checks that JsonConverter writes a Date as epoch milliseconds, reads a known field back, and
 * returns null rather than throwing on malformed JSON.
 */
package com.melritec.libsocial.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Date;

import org.junit.Test;

public class JsonConverterTest {

    static class Payload {
        String title;
        Date time;
    }

    @Test
    public void datesGoOutAsEpochMillisAndBadJsonGivesNull() {
        JsonConverter converter = new JsonConverter();
        Payload p = new Payload();
        p.title = "hi";
        p.time = new Date(1500);
        // new Date(1500) is written as the bare number 1500.
        assertEquals("{\"title\":\"hi\",\"time\":1500}", converter.toJson(p));
        assertEquals("hi", converter.fromJson("{\"title\":\"hi\"}", Payload.class).title);
        assertNull(converter.fromJson("{not json", Payload.class));
    }
}
