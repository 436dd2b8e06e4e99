/*
 * Callback for interstitial outcomes: a load failure with its error code, or the ad being closed.
 */
package com.obmebex.grawroclaw.helpers;

public interface IGooleInterstitial {
    void onInterstitialFailed(int errorCode);
    void onInterstitialClosed();
}
