/*
 * Loads Publisher banners and AdMob interstitials, and picks personalized or non-personalized
 * requests from the consent state kept by RodoHelper. A banner shows or hides its container
 * depending on whether the ad loads. An interstitial is shown as soon as it loads, and its failure
 * or closing is reported through an optional IGooleInterstitial callback.
 */
package com.obmebex.grawroclaw.helpers;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.doubleclick.PublisherAdRequest;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

public class GoogleAdvertsHelper {

    public static void showGoogleBanner(ViewGroup layout, PublisherAdView publisherAdView) {
        PublisherAdRequest adRequest;
        // Without consent to personalization, the "npa" extra set to "1" asks AdMob for
        // non-personalized ads.
        if (!RodoHelper.getAdvertsPersonalizationFlag()) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new PublisherAdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        } else {
            adRequest = new PublisherAdRequest.Builder().build();
        }
        // The container keeps its current visibility until loading ends. It then becomes visible
        // on success, or is removed from the layout on failure.
        publisherAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);
                layout.setVisibility(View.GONE);
            }
        });
        publisherAdView.loadAd(adRequest);
    }

    public static void showInterstitial(final Context context, String bannerId, IGooleInterstitial loopback) {
        InterstitialAd mInterstitialAd;
        // newInterstitialAd attaches the listener before loadAd runs, so the load result reaches
        // it.
        mInterstitialAd = newInterstitialAd(context, bannerId, loopback);
        AdRequest adRequest;
        if (!RodoHelper.getAdvertsPersonalizationFlag()) {
            Bundle extras = new Bundle();
            extras.putString("npa", "1");
            adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        } else {
            adRequest = new AdRequest.Builder().build();
        }
        mInterstitialAd.loadAd(adRequest);
    }

    private static InterstitialAd newInterstitialAd(Context context, String bannerId, final IGooleInterstitial loopback) {
        final InterstitialAd interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(bannerId);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // The ad is shown immediately on load rather than kept for later.
                interstitialAd.show();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // The callback is optional; when it is null, failures and closes go unreported.
                if(null != loopback)
                    loopback.onInterstitialFailed(errorCode);
            }

            @Override
            public void onAdClosed() {
                if(null != loopback)
                    loopback.onInterstitialClosed();
            }
        });
        return interstitialAd;
    }
}
