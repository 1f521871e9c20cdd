// Stand-in for the MiMo ad SDK's banner, which can't be had here: loads answer later on the main
// looper (an empty code id fails), the ad is one plain bar, and nothing is downloaded.
package com.miui.zeus.mimo.sdk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * showAd adds the bar to the container at once and then reports onAdShow followed by
 * onRenderSuccess; a tap on the text reports onAdClick, and Close reports onAdDismiss without
 * removing the bar.
 */
public class BannerAd {

    public interface BannerDownloadListener {
        void onDownloadStarted();
        void onDownloadPaused();
        void onDownloadFailed(int errorCode);
        void onDownloadFinished();
        void onDownloadProgressUpdated(int progress);
        void onInstallFailed(int errorCode);
        void onInstallStart();
        void onInstallSuccess();
        void onDownloadCancel();
    }

    public interface BannerLoadListener {
        void onBannerAdLoadSuccess();
        void onAdLoadFailed(int errorCode, String errorMsg);
    }

    public interface BannerInteractionListener {
        void onAdClick();
        void onAdShow();
        void onAdDismiss();
        void onRenderSuccess();
        void onRenderFail(int errorCode, String msg);
    }

    public void setDownLoadListener(BannerDownloadListener listener) {
    }

    public void loadAd(final String codeId, final BannerLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (TextUtils.isEmpty(codeId)) {
                listener.onAdLoadFailed(-1, "empty code id");
            } else {
                listener.onBannerAdLoadSuccess();
            }
        });
    }

    public void showAd(Activity activity, ViewGroup container, final BannerInteractionListener listener) {
        TextView ad = new TextView(activity);
        ad.setText("Ad");
        ad.setTextColor(Color.BLACK);
        ad.setBackgroundColor(Color.YELLOW);
        ad.setOnClickListener(v -> listener.onAdClick());
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(v -> listener.onAdDismiss());
        LinearLayout bar = new LinearLayout(activity);
        bar.addView(ad, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        bar.addView(close);
        container.addView(bar);
        listener.onAdShow();
        listener.onRenderSuccess();
    }
}
