/*
 * Loads and shows rewarded video ads through the Bytedance open ad SDK and reports ad events to
 * the Cocos JavaScript side. Calls must come in order: init stores the activity, initRewardAd
 * initializes the SDK and builds the shared ad native and ad slot, reloadRewardBaseVideoAd loads
 * an ad into a static field, and showRewardVideoAd plays that ad. SDK work runs on the UI thread.
 * Every script notification goes through runOnGLThread, and evalString calls a method on the
 * default export of the 'BytedanceSDK' module.
 */
package org.cocos2dx.javascript.service;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

import java.lang.ref.WeakReference;
import java.util.Locale;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

public class BytedanceSDK extends SDKClass implements SDKInterface {
    /**
     * Built in initRewardAd and reused by every load request; it stays null until that method's
     * UI-thread task has run.
     */
    private static AdSlot adSlot;
    /**
     * Created from the activity right after TTAdSdk.init; reloadRewardBaseVideoAd needs it to be
     * set.
     */
    private static TTAdNative mTTAdNative;
    /**
     * Holds the latest loaded ad; each successful load replaces it, and it stays null until the
     * first load succeeds.
     */
    private static TTRewardVideoAd mttRewardVideoAd;
    /**
     * Weak reference, so this class does not keep the activity alive; methods read it with get()
     * and cast it to AppActivity where GL-thread dispatch is needed.
     */
    private static WeakReference<Activity> mainActive;

    @Override
    public void init(final Context context) {
        super.init(context);
        mainActive = new WeakReference<Activity>((Activity) context);
        // Asks the ad manager to request the permissions it needs, using this context.
        TTAdSdk.getAdManager().requestPermissionIfNecessary(context);
    }

    public static void initRewardAd(final String appid, final String CodeId) {
        final Context context = mainActive.get();
        // Returns without doing anything when the activity has been collected, which leaves the
        // SDK uninitialized.
        if (context == null) {
            return;
        }
        // Unlike BuglySDK, this asks for phone-state and storage permission on every call, before
        // the SDK is set up.
        ActivityCompat.requestPermissions(mainActive.get(),
                new String[]{android.Manifest.permission.READ_PHONE_STATE,
                        android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        // SDK init, ad native creation and slot building run in one UI-thread task, so
        // createAdNative is always called after TTAdSdk.init.
        mainActive.get().runOnUiThread(new Runnable() {
            public void run() {
                TTAdSdk.init(context, new TTAdConfig.Builder()
                        .appId(appid)
                        .useTextureView(true) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
                        .appName("APP测试媒体")
                        .titleBarTheme(1)
                        .allowShowNotify(true) //是否允许sdk展示通知栏提示
                        .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
                        .directDownloadNetworkType(4) //允许直接下载的网络状态
                        .supportMultiProcess(true)//是否支持多进程
                        .asyncInit(true)
                        .build());
                mTTAdNative = TTAdSdk.getAdManager().createAdNative(mainActive.get());
                // The slot fixes the code id, an ad count of 2 and the size hints for every later
                // load; a different code id needs another initRewardAd call.
                adSlot = new AdSlot.Builder()
                        .setCodeId(CodeId)
                        .setSupportDeepLink(true)
                        .setAdCount(2)
                        .setExpressViewAcceptedSize(500, 500)
                        .setImageAcceptedSize(1080, 1920)
                        .setRewardName("金币") //奖励的名称
                        .setRewardAmount(3)  //奖励的数量
                        .setUserID("")//用户id
                        .setOrientation(1) //期望视频的播放方向
                        .setMediaExtra("media_extra") //用户透传的信息
                        .build();
            }
        });
    }

    public static void reloadRewardBaseVideoAd() {

        // Requires initRewardAd to have finished, because the load uses mTTAdNative and adSlot;
        // the cast also requires the stored activity to be an AppActivity.
        final AppActivity app = (AppActivity) mainActive.get();
        app.runOnUiThread(new Runnable() {
            public void run() {
                // Results arrive through this listener, and each script notification is posted
                // with runOnGLThread so that evalString runs on the engine's GL thread.
                mTTAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
                    @Override
                    public void onError(int code, String message) {
                        // A load failure reaches the script as onVideoLoadError; the code and
                        // message are not passed on.
                        app.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {

                                Cocos2dxJavascriptJavaBridge.evalString(String.format(Locale.CHINA, "var bytedance = __require('BytedanceSDK').default\n" + "bytedance.onVideoLoadError()"));

                            }
                        });
                    }

                    //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
                    @Override
                    public void onRewardVideoCached() {
                        // Only this callback marks the ad ready with setReady(true);
                        // onRewardVideoAdLoad stores the ad but does not tell the script.
                        app.runOnGLThread(new Runnable() {
                            @Override
                            public void run() {

                                Cocos2dxJavascriptJavaBridge.evalString(String.format(Locale.CHINA, "var bytedance = __require('BytedanceSDK').default\n" + "bytedance.setReady(true)"));

                            }
                        });
                    }

                    //视频广告的素材加载完毕，比如视频url等，在此回调后，可以播放在线视频，网络不好可能出现加载缓冲，影响体验。
                    @Override
                    public void onRewardVideoAdLoad(TTRewardVideoAd ad) {

                        // Replaces any earlier ad, so showRewardVideoAd plays the most recent
                        // load.
                        mttRewardVideoAd = ad;
                        // Listeners are attached as soon as the ad arrives, so close,
                        // playback-error and reward events can reach the script.
                        mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                            // Show and bar-click events are ignored.
                            @Override
                            public void onAdShow() {
                            }

                            @Override
                            public void onAdVideoBarClick() {
                            }

                            // Closing the ad sends videoClosed to the script.
                            @Override
                            public void onAdClose() {
                                ((AppActivity) mainActive.get()).runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        Cocos2dxJavascriptJavaBridge.evalString(String.format(Locale.CHINA, "var bytedance = __require('BytedanceSDK').default\n" + "bytedance.videoClosed()"));

                                    }
                                });
                            }

                            //视频播放完成回调
                            @Override
                            public void onVideoComplete() {


                            }

                            // A playback error reuses onVideoLoadError, so the script cannot tell
                            // it apart from a load failure.
                            @Override
                            public void onVideoError() {
                                ((AppActivity) mainActive.get()).runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        Cocos2dxJavascriptJavaBridge.evalString(String.format(Locale.CHINA, "var bytedance = __require('BytedanceSDK').default\n" + "bytedance.onVideoLoadError()"));

                                    }
                                });


                            }

                            //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                            @Override
                            public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                                // An unverified reward ends here, with no script call.
                                if (!rewardVerify) {
                                    return;
                                }
                                ((AppActivity) mainActive.get()).runOnGLThread(new Runnable() {
                                    @Override
                                    public void run() {

                                        // The script is told the reward finished only when
                                        // rewardVerify holds; rewardAmount and rewardName are not
                                        // passed on.
                                        Cocos2dxJavascriptJavaBridge.evalString(String.format(Locale.CHINA, "var bytedance = __require('BytedanceSDK').default\n" + "bytedance.doRewardFinish()"));

                                    }
                                });


                            }

                            // A skip sends nothing to the script.
                            @Override
                            public void onSkippedVideo() {

                            }
                        });
                        // Download events for app-download ads are received but not acted on.
                        mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                            @Override
                            public void onIdle() {
                            }

                            @Override
                            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            }

                            @Override
                            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            }

                            @Override
                            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            }

                            @Override
                            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            }

                            @Override
                            public void onInstalled(String fileName, String appName) {
                            }
                        });
                    }
                });
            }
        });
    }

    public static void showRewardVideoAd() {
        // Needs an earlier successful load; the stored ad is shown on the UI thread over the
        // current activity.
        mainActive.get().runOnUiThread(new Runnable() {
            public void run() {

                mttRewardVideoAd.showRewardVideoAd(mainActive.get());
            }
        });
    }
}
