/*
 * Checks that PayVo.trans parses a pay message from the keys in REQUIRED alone, fills in defaults
 * for the absent optional keys, and logs then rethrows a JSONException when a required key is
 * missing.
 */
package com.vo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PayVoTest {

    private static final String REQUIRED = "{\"roleId\":\"r1\",\"roleName\":\"Hero\",\"balance\":\"10\",\"amount\":\"6\","
            + "\"productName\":\"60 gems\",\"count\":60,\"productId\":\"gem1\",\"zoneId\":\"z1\",\"zoneName\":\"Z\","
            + "\"cpOrderId\":\"o1\",\"vipLevel\":null}";

    @Test
    public void optionalKeysTakeTheirDefaults() throws JSONException {
        PayVo pay = PayVo.trans(REQUIRED);
        assertEquals("gem1", pay.productId);
        assertEquals(60, pay.count);
        assertEquals(1, pay.gameLevel);
        assertEquals(0, pay.vipLevel);
        assertEquals(0, pay.ratio);
        // The concatenation is "" only if all three are empty strings; a null among them would add
        // "null".
        assertEquals("", pay.developerUrl + pay.productNameNoCount + pay.extraData);
    }

    @Test
    public void missingRequiredKeyIsLoggedAndRethrown() {
        String noBalance = REQUIRED.replace("\"balance\":\"10\",", "");
        assertThrows(JSONException.class, () -> PayVo.trans(noBalance));
        // The first entry under the tag "com.vo" must end with the rejected input string.
        assertTrue(ShadowLog.getLogsForTag("com.vo").get(0).msg.endsWith(noBalance));
    }
}
