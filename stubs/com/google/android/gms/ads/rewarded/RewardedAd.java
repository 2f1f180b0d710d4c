package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.StandInAd;

/**
 * Stand-in for Google Mobile Ads' rewarded ad (not served; the ad service can't be had here), in
 * both generations: the older new RewardedAd(context, unitId) / loadAd / isLoaded / show(activity,
 * RewardedAdCallback) and the newer static load / show(activity, OnUserEarnedRewardListener). Every
 * load succeeds at once; a show of a loaded ad uses it up and reports opened, the reward (type
 * "reward", amount 1), then closed. All of it is posted to the main looper. An older show of an ad
 * that is not loaded reports onRewardedAdFailedToShow(ERROR_CODE_NOT_READY).
 */
public class RewardedAd {
    private static final RewardItem REWARD = new RewardItem() {
        @Override
        public String getType() {
            return "reward";
        }

        @Override
        public int getAmount() {
            return 1;
        }
    };

    private boolean loaded;
    private FullScreenContentCallback fullScreenContentCallback;

    public RewardedAd(Context context, String adUnitId) {
    }

    public static void load(Context context, String adUnitId, AdRequest request, RewardedAdLoadCallback callback) {
        StandInAd.post(() -> {
            RewardedAd ad = new RewardedAd(context, adUnitId);
            ad.loaded = true;
            callback.onAdLoaded(ad);
        });
    }

    public void loadAd(AdRequest request, RewardedAdLoadCallback callback) {
        StandInAd.post(() -> {
            loaded = true;
            callback.onRewardedAdLoaded();
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show(Activity activity, RewardedAdCallback callback) {
        if (!loaded) {
            StandInAd.post(() -> callback.onRewardedAdFailedToShow(RewardedAdCallback.ERROR_CODE_NOT_READY));
            return;
        }
        loaded = false;
        StandInAd.post(() -> {
            callback.onRewardedAdOpened();
            callback.onUserEarnedReward(REWARD);
            callback.onRewardedAdClosed();
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        fullScreenContentCallback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        loaded = false;
        StandInAd.post(() -> {
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdShowedFullScreenContent();
            }
            listener.onUserEarnedReward(REWARD);
            if (fullScreenContentCallback != null) {
                fullScreenContentCallback.onAdDismissedFullScreenContent();
            }
        });
    }
}
