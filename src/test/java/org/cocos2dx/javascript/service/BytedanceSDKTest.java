/*
 * Checks what BytedanceSDK sends the script, read through AppTest.scripts, and initRewardAd must
 * run before a load. A load reports readiness, and a show sends the reward and close calls. A
 * second show of the same ad reports a video error, a failed verification drops the reward, and an
 * empty second id makes the load fail.
 */
package org.cocos2dx.javascript.service;

import static org.junit.Assert.assertEquals;

import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.util.Arrays;

import org.cocos2dx.javascript.AppTest;
import org.junit.Test;

public class BytedanceSDKTest extends AppTest {

    @Test
    public void loadsAnAdThenPlaysItToTheReward() {
        start(true);
        // With a non-empty second id the load succeeds, so the script gets setReady(true).
        BytedanceSDK.initRewardAd("5000001", "900000001");
        BytedanceSDK.reloadRewardBaseVideoAd();
        assertEquals(Arrays.asList("bytedance.setReady(true)"), scripts());
        BytedanceSDK.showRewardVideoAd();
        assertEquals(Arrays.asList("bytedance.setReady(true)", "bytedance.doRewardFinish()",
                "bytedance.videoClosed()"), scripts());
    }

    @Test
    public void anAdShownTwiceSendsAVideoError() {
        start(true);
        BytedanceSDK.initRewardAd("5000001", "900000001");
        BytedanceSDK.reloadRewardBaseVideoAd();
        BytedanceSDK.showRewardVideoAd();
        BytedanceSDK.showRewardVideoAd();
        // Index 3 is the fourth script: setReady, doRewardFinish and videoClosed from the first
        // show come before the error from the repeated show.
        assertEquals("bytedance.onVideoLoadError()", scripts().get(3));
    }

    @Test
    public void aRewardThatFailsVerificationIsNotFinished() {
        start(true);
        BytedanceSDK.initRewardAd("5000001", "900000001");
        BytedanceSDK.reloadRewardBaseVideoAd();
        // The flag is static, so the finally block restores true even if the show throws, keeping
        // later tests unaffected.
        TTRewardVideoAd.setVerifiesForTest(false);
        try {
            BytedanceSDK.showRewardVideoAd();
        } finally {
            TTRewardVideoAd.setVerifiesForTest(true);
        }
        // With verification false, doRewardFinish is absent but videoClosed still arrives.
        assertEquals(Arrays.asList("bytedance.setReady(true)", "bytedance.videoClosed()"), scripts());
    }

    @Test
    public void aFailedLoadSendsALoadError() {
        start(true);
        // The empty second id makes the load fail before any ad exists, so setReady never appears.
        BytedanceSDK.initRewardAd("5000001", "");
        BytedanceSDK.reloadRewardBaseVideoAd();
        assertEquals(Arrays.asList("bytedance.onVideoLoadError()"), scripts());
    }
}
