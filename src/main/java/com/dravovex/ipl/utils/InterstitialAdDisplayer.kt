/*
 * Builds one interstitial ad for the given context, sets its unit id from a string resource and
 * starts loading it at construction; displayInterstitial shows it only once loading has finished.
 */
package com.dravovex.ipl.utils

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.InterstitialAd
import com.dravovex.ipl.R

class InterstitialAdDisplayer(private val context: Context) {
    private val interstitialAd = InterstitialAd(context)
    private val adRequest: AdRequest

    init {

        // The unit id has to be set before loadAd is called below.
        interstitialAd.adUnitId = context.getString(R.string.interstitial_ad_unit)

        adRequest = AdRequest.Builder().build()

        interstitialAd.loadAd(adRequest)
    }

    fun displayInterstitial() {
        // If loading is unfinished or failed, the call does nothing, and nothing here requests
        // another load.
        if (interstitialAd.isLoaded) {
            interstitialAd.show()
        }
    }
}
