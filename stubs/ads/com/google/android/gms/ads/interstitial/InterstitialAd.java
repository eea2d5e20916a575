/* Stand-in for the ad SDK (com.google.android.gms.ads), which no registry here serves: only what the app calls. */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Every load succeeds on the main looper; showing acts as if the user closed the ad at once. An ad
 * loaded more than an hour ago has expired and fails to show.
 */
public class InterstitialAd {
  private static final long EXPIRY_MILLIS = 60 * 60 * 1000;
  private final long loadedAt = SystemClock.elapsedRealtime();
  private FullScreenContentCallback callback;

  public static void load(Context context, String adUnitId, AdRequest request,
      InterstitialAdLoadCallback loadCallback) {
    new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new InterstitialAd()));
  }

  public void setFullScreenContentCallback(FullScreenContentCallback callback) {
    this.callback = callback;
  }

  public void show(Activity activity) {
    if (callback != null && SystemClock.elapsedRealtime() - loadedAt > EXPIRY_MILLIS) {
      callback.onAdFailedToShowFullScreenContent(new AdError("The ad has expired."));
    } else if (callback != null) {
      callback.onAdShowedFullScreenContent();
      callback.onAdDismissedFullScreenContent();
    }
  }
}
