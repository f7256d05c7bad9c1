/*
 * Static entry points that Unity code calls to drive the AMoAdSdk library: conversion tracking,
 * the ad wall, the daily first-launch check, trigger ads and popups. Most methods wrap their SDK
 * call in runOnUiThread so the work happens on the activity's UI thread, while showWall,
 * isFirstOnToday and hideAllTriggerImageAd call straight through on the caller's thread. The class
 * keeps no state, so each call depends only on its arguments and the given activity. The
 * showTriggerForUnity overloads differ in which SDK entry they reach and which arguments they fill
 * with null or zero.
 */
package com.amoad.amoadsdk.unity;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.amoad.amoadsdk.AMoAdSdk;
import com.amoad.amoadsdk.AMoAdSdkTriggerImg;
import com.amoad.amoadsdk.AMoAdSdkWallActivity;
import com.amoad.amoadsdk.common.Util;
import com.amoad.amoadsdk.view.APSDKAdView;

import java.util.HashMap;

public class WallPlugin {

    /**
     * コンバージョン計測メソッド(UnityPlayerから呼び出し)
     */
    public static void sendConversion(final Activity activity) {
        // runOnUiThread runs the block at once when already on the UI thread and queues it
        // otherwise, so a non-UI caller returns before the conversion is sent.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AMoAdSdk.sendUUID(activity);
            }
        });
    }

    /**
     * 広告ウォール表示
     */
    public static void showWall(Activity unityActivity, String apiKey) {
        Intent intent = new Intent(unityActivity, AMoAdSdkWallActivity.class);
        // The key is stored under the extra name "appKey", not "apiKey".
        intent.putExtra("appKey", apiKey);
        unityActivity.startActivity(intent);
    }

    /**
     * 本日の初起動チェック
     *
     * @return 本日初起動であればtrue
     */
    public static boolean isFirstOnToday(Activity activity) {
        return AMoAdSdk.isFirstOnToday(activity);
    }

    /**
     * Picks the trigger kind by layoutName: null or empty builds an image trigger in a new
     * overlay, anything else hands the layout name to AMoAdSdkTriggerImg. The width, height and
     * badge sizes reach the SDK only on the image-trigger path.
     */
    public static void showTriggerForUnity(final String layoutName, final String appKey, final String triggerKey,
                                           final int marginLeftDip, final int marginTopDip, final int AdView_width_dp, final int AdView_height_dp, final int trigger_badge_width_dp, final int trigger_badge_height_dp, final String failImageName, final Activity activity) {//WebViewトリガーと画像トリガーが一つに。
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (layoutName == null || "".equals(layoutName)) {//レイアウトが設定されていなければ画像トリガーを呼び出す。
                    // The ad gets its own full-size FrameLayout, added over the existing activity
                    // content by addContentView so it draws above it.
                    FrameLayout contentView = new FrameLayout(activity);
                    activity.addContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    contentView.setFocusable(true);
                    contentView.setFocusableInTouchMode(true);

                    // Every setting travels as a string, so the int sizes go through
                    // String.valueOf; for example AdView_width_dp 320 becomes "320". failImageName
                    // is stored as given, even when null.
                    HashMap<String, String> map = new HashMap<>();// バナーに設定する項目をmapに格納
                    map.put("ad_type", "Trigger");//トリガー
                    map.put("app_key", appKey);
                    map.put("trigger_key", triggerKey);
                    map.put("AdView_width_dp", String.valueOf(AdView_width_dp));
                    map.put("AdView_height_dp", String.valueOf(AdView_height_dp));
                    map.put("trigger_badge_width_dp", String.valueOf(trigger_badge_width_dp));
                    map.put("trigger_badge_height_dp", String.valueOf(trigger_badge_height_dp));
                    map.put("trigger_fail_image", failImageName);

                    APSDKAdView adView = AMoAdSdk.createImgTrigger(map, activity);//描画

//        バナーを設置するlayoutパラメータ
                    FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    // Margins arrive in dip and are converted to pixels for the current display;
                    // only left and top are set, so the WRAP_CONTENT view is placed from the
                    // overlay's top-left corner.
                    lp.setMargins(Util.dip2Px(marginLeftDip, activity),//左マージンdip
                            Util.dip2Px(marginTopDip, activity),//上マージンdip
                            0, 0);
                    adView.setLayoutParams(lp);

                    contentView.addView(adView);
                } else {
                    // This path passes null for the web view name and hands over the margins
                    // unconverted, still in dip.
                    AMoAdSdkTriggerImg.showTriggerForUnity(appKey, triggerKey, layoutName, null, failImageName,marginLeftDip, marginTopDip, activity);
                }

            }
        });
    }

    /**
     * Banner form with no layout, web view or fail image: the SDK gets null for all three.
     */
    @Deprecated
    public static void showTriggerForUnity(final Activity activity, final String appKey, final String triggerKey,
                                           final int marginLeftDip, final int marginTopDip) {//UnityPlayerから呼び出し(バナー)
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AMoAdSdk.showTriggerForUnity(appKey, triggerKey, null, null, null, marginLeftDip, marginTopDip, activity);
            }
        });
    }

    /**
     * failLayoutName fills the SDK's layout slot and the web view slot is null, so this form
     * differs from the deprecated banner form only by the two fail arguments.
     */
    public static void showTriggerForUnity(final String appKey, final String triggerKey, final String failLayoutName, final String failImageName,
                                          final int marginLeftDip, final int marginTopDip, final Activity activity) {//UnityPlayerから呼び出し(バナー)
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AMoAdSdk.showTriggerForUnity(appKey, triggerKey, failLayoutName, null, failImageName, marginLeftDip, marginTopDip, activity);
            }
        });
    }

    /**
     * Interstitial form: layout and web view names pass through, with margins fixed at 0 and no
     * fail image.
     */
    @Deprecated
    public static void showTriggerForUnity(final Activity activity, final String appKey, final String triggerKey,
                                           final String layoutName, final String webviewName ) {//UnityPlayerから呼び出し(インタースティシャル)
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AMoAdSdk.showTriggerForUnity(appKey, triggerKey, layoutName, webviewName, null, 0, 0, activity);
            }
        });
    }

    @Deprecated
    public static void showTriggerForUnity(final Activity activity, final String triggerKey,
                                           final int marginLeft, final int marginTop){
        // Forwards with a null appKey; the int margins select the five-argument banner overload.
        showTriggerForUnity(activity, null, triggerKey, marginLeft, marginTop);
    }

    @Deprecated
    // UnityPlayerから呼び出す場合のメソッド
    public static void showTriggerForUnity(final Activity activity, final String triggerKey,
                                           final String layoutName, final String webviewName){
        // Forwards with a null appKey; the two String arguments select the five-argument
        // interstitial overload.
        showTriggerForUnity(activity, null, triggerKey, layoutName, webviewName);
    }

    public static void hideAllTriggerImageAd(final Activity activity) {
        AMoAdSdk.hideAllTriggerImageAd(activity);
    }

    public static void startPopupForUnity(final Activity activity,final String triggerKey){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AMoAdSdk.startPopupForUnity(activity, triggerKey);
            }
        });
    }

    public static void startPopupForUnity(final Activity activity, final String appKey, final String triggerKey){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AMoAdSdk.startPopupForUnity(activity, appKey, triggerKey);
            }
        });
    }
}
