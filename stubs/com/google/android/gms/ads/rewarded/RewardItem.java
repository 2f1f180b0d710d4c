package com.google.android.gms.ads.rewarded;

/** Stand-in for Google Mobile Ads' reward: the stand-in rewarded ad grants one "reward". */
public interface RewardItem {
    String getType();

    int getAmount();
}
