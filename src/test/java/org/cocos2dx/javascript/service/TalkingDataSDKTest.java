/*
 * Checks the line TalkingDataSDK logs under the TalkingData tag for each static call. These cover
 * init with app id and channel, account and level, charge request and success, and reward. They
 * also cover mission begin, completion and failure, events with JSON values, and item purchase and
 * use. Each expected list is in call order, so the tests also fix the order of logging.
 */
package org.cocos2dx.javascript.service;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.cocos2dx.javascript.AppTest;
import org.junit.Test;

public class TalkingDataSDKTest extends AppTest {

    @Test
    public void recordsTheAccountAndItsLevel() {
        start(true);
        TalkingDataSDK.initSDK("app-1", "store-3");
        TalkingDataSDK.setAccount("player-7");
        TalkingDataSDK.setLevel(5);
        // Three calls give five lines: besides the init and level lines, the account appears three
        // times, as new_player, then player-7, then player-7 with type TYPE1.
        assertEquals(Arrays.asList("init app-1 channel store-3", "account new_player", "account player-7",
                "account player-7 type TYPE1", "account player-7 level 5"), logged("TalkingData"));
    }

    @Test
    public void recordsTheChargeAndTheReward() {
        start(true);
        // Amounts are floats, so 6 and 60 are logged as 6.0 and 60.0.
        TalkingDataSDK.onChargeRequst("order-1", "gem-6", 6f, "CNY", 60f, "wechat");
        TalkingDataSDK.onChargeSuccess("order-1");
        TalkingDataSDK.onReward(10f, "daily");
        assertEquals(Arrays.asList("charge request order-1 gem-6 6.0 CNY 60.0 wechat", "charge success order-1",
                "reward 10.0 daily"), logged("TalkingData"));
    }

    @Test
    public void recordsMissionsAndTheirOutcome() {
        start(true);
        TalkingDataSDK.onBegin("stage-1");
        TalkingDataSDK.onCompleted("stage-1");
        // stage-2 was never begun, yet its failure is still logged along with its reason.
        TalkingDataSDK.onFailed("stage-2", "timeout");
        assertEquals(Arrays.asList("mission begin stage-1", "mission completed stage-1",
                "mission failed stage-2 timeout"), logged("TalkingData"));
    }

    @Test
    public void recordsEventsWithTheirJsonValuesOrNoneAndDropsMalformedJson() {
        start(true);
        // Parsed JSON is logged as a map, here {table=vip}. The text null logs the bare event, and
        // unparsable text logs nothing, so only two lines result.
        TalkingDataSDK.onEvent("win", "{\"table\":\"vip\"}");
        TalkingDataSDK.onEvent("open", "null");
        TalkingDataSDK.onEvent("broken", "{table");
        assertEquals(Arrays.asList("event win {table=vip}", "event open"), logged("TalkingData"));
    }

    @Test
    public void recordsPurchasedAndUsedItems() {
        start(true);
        // The count is logged as given, and the float price keeps its decimal, as in 1.5.
        TalkingDataSDK.onPurchase("chip", 3, 1.5f);
        TalkingDataSDK.onUse("chip", 2);
        assertEquals(Arrays.asList("purchase chip x3 at 1.5", "use chip x2"), logged("TalkingData"));
    }
}
