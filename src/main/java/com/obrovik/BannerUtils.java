/*
 * Shows a banner ad from the BannerAd SDK at the bottom of an activity, through one shared
 * instance. showBanner makes sure a full-screen RelativeLayout overlay exists on the given
 * activity, clears it, creates a new BannerAd and starts loading it. On load success,
 * showBannerReal adds a bottom-aligned container to the overlay and asks the ad to render into it.
 * The overlay and the current ad live in fields shared across calls, and each container is taken
 * off the overlay again when its ad is clicked or dismissed. Download and install events are only
 * logged.
 */
package com.obrovik;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.miui.zeus.mimo.sdk.BannerAd;

public class BannerUtils {

    public static final String TAG = "THINKMAN-BANNER";
    /**
     * Created eagerly when the class loads, so getInstance never returns null and every caller
     * shares the same overlay and ad fields.
     */
    private static BannerUtils mInstance = new BannerUtils();
    private RelativeLayout mNormalContainer = null;
    private BannerAd mBannerAd = null;

    private BannerUtils() {
    }

    private void init(Activity activity) {
        // The overlay spans the whole window, and addContentView stacks it on top of the
        // activity's existing content instead of replacing it, so the game view underneath stays
        // visible.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mNormalContainer = new RelativeLayout(activity);
        activity.addContentView(mNormalContainer, params);
    }

    public static BannerUtils getInstance() {
        return mInstance;
    }

    public void showBanner(final Activity activity, final String codeId) {
        // The overlay is built on the activity passed in, and reused while later calls pass the
        // same one.
        if (null == mNormalContainer || mNormalContainer.getContext() != activity) {
            init(activity);
        }

        // Drops banner containers left from an earlier call before a new ad is requested.
        mNormalContainer.removeAllViews();
        // Each call makes a fresh ad object and overwrites the field; showBannerReal reads this
        // field, so it renders whichever ad the latest call created.
        mBannerAd = new BannerAd();
        mBannerAd.setDownLoadListener(new BannerAd.BannerDownloadListener() {
            @Override
            public void onDownloadStarted() {
                Log.e(TAG, "onDownloadStarted");
            }

            @Override
            public void onDownloadPaused() {
                Log.e(TAG, "onDownloadPaused");
            }

            @Override
            public void onDownloadFailed(int errorCode) {
                Log.e(TAG, "onDownloadFailed, errorCode = " + errorCode);
            }

            @Override
            public void onDownloadFinished() {
                Log.e(TAG, "onDownloadFinished");
            }

            @Override
            public void onDownloadProgressUpdated(int progress) {
                Log.e(TAG, "onDownloadProgressUpdated " + progress + "%");
            }

            @Override
            public void onInstallFailed(int errorCode) {
                Log.e(TAG, "onInstallFailed, errorCode = " + errorCode);
            }

            @Override
            public void onInstallStart() {
                Log.e(TAG, "onInstallStart");
            }

            @Override
            public void onInstallSuccess() {
                Log.e(TAG, "onInstallSuccess");
            }

            @Override
            public void onDownloadCancel() {
                Log.e(TAG, "onDownloadCancel");
            }
        });
        mBannerAd.loadAd(codeId, new BannerAd.BannerLoadListener() {
            @Override
            public void onBannerAdLoadSuccess() {
                // Runs only after a successful load; on failure nothing is added to the overlay
                // and only the error is logged.
                showBannerReal(activity);
            }

            @Override
            public void onAdLoadFailed(int errorCode, String errorMsg) {
                Log.e(TAG, "errorCode = " + errorCode + ",  errorMsg = " + errorMsg);
            }
        });
    }

    private void showBannerReal(Activity activity) {
        //填入可视区域父容器
        final RelativeLayout container = new RelativeLayout(activity);
        container.setPadding(0, 0, 0, 0);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Width follows the overlay, height follows the ad, and the container is pinned to the
        // bottom edge.
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        mNormalContainer.addView(container, params);
        mBannerAd.showAd(activity, container, new BannerAd.BannerInteractionListener() {
            @Override
            public void onAdClick() {
                Log.d(TAG, "onAdClick");
                // Only this container is removed, so the overlay stays attached and can be reused
                // by the next showBanner call on the same activity.
                mNormalContainer.removeView(container);
            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow");
            }

            @Override
            public void onAdDismiss() {
                Log.d(TAG, "onAdDismiss");
                mNormalContainer.removeView(container);
            }

            @Override
            public void onRenderSuccess() {
                Log.d(TAG, "onRenderSuccess");
            }

            @Override
            public void onRenderFail(int errorCode, String msg) {
                Log.e(TAG, "onRenderFail errorCode " + errorCode + " errorMsg " + msg);
            }
        });
    }
}
