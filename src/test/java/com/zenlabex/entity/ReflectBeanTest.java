/*
 * Checks KitSpeedLog's two map views. toMapForSave leaves out _id and turns the number 12 set as
 * speedName into the string "12". It parses "5.0" to a Double, gives speedTime as a plain Date
 * instead of a Timestamp, and adds a _createAt Date. toMap still holds speedTime as a Timestamp.
 */
package com.zenlabex.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenlabex.kitlog.model.KitSpeedLog;

import java.sql.Timestamp;
import java.util.Date;
import java.util.Map;

import org.junit.Test;

public class ReflectBeanTest {

    @Test
    public void saveMapDropsIdAndTurnsTimestampsIntoDates() throws Exception {
        KitSpeedLog log = new KitSpeedLog();
        log.setProperty("speedName", 12);
        log.setProperty("speedValue", "5.0");
        log.setProperty("speedTime", 1000L);

        Map<String, Object> map = log.toMapForSave();

        assertFalse(map.containsKey("_id"));
        assertEquals("12", map.get("speedName"));
        assertEquals(5.0, (Double) map.get("speedValue"), 0);
        Object time = map.get("speedTime");
        assertFalse(time instanceof Timestamp);
        assertEquals(new Date(1000L), time);
        assertTrue(map.get("_createAt") instanceof Date);
        assertEquals(new Timestamp(1000L), log.toMap().get("speedTime"));
    }
}
