package lwp.water.karbala.base.ui.main

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import lwp.water.karbala.R
import lwp.water.karbala.base.MyLiveWallPaperService
import lwp.water.karbala.settings.SettingsActivity

/**
 * Home tab. The preview button shows an interstitial first when one is loaded, and opens the
 * wallpaper preview when it is dismissed or fails to show.
 */
class MainFragment : Fragment() {

    /**
     * Null until a load succeeds, and reset to null on load failure, once the ad is shown, or when
     * it fails to show. The preview button branches on this.
     */
    var mInterstitialAd: InterstitialAd? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Loading starts here so an ad may be ready by the time the preview button is tapped.
        initInterstitialAds()
    }

    fun initInterstitialAds() {
        Log.e("Ads","--- initInterstitialAds()");
        // An interstitial can be shown only once, so this is called again after each dismissal to
        // keep a fresh ad loading.
        InterstitialAd.load(context,getString(R.string.admob_interstitial_unit_id_key), AdRequest.Builder().build(), object : InterstitialAdLoadCallback(){
            override fun onAdFailedToLoad(adError: LoadAdError) {
                Log.e("Ads","--- onAdFailedToLoad() "+adError.message);
                mInterstitialAd = null;
            }

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                Log.e("Ads","--- onAdLoaded()");

                mInterstitialAd = interstitialAd;
                mInterstitialAd?.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Called when fullscreen content is dismissed.
                        Log.e("Ads","--- onAdLoaded().onAdDismissedFullScreenContent()");
                        // The next ad is requested before the preview opens, so it can load while
                        // the user is in the picker.
                        initInterstitialAds()
                        openLiveWallpaperPreview()
                    }


                    override fun onAdShowedFullScreenContent() {
                        // Called when fullscreen content is shown.
                        Log.e("Ads","--- onAdLoaded().onAdShowedFullScreenContent()");
                        // Cleared on show so a second tap cannot show the same ad again. Until the
                        // reload completes, taps go straight to the preview.
                        mInterstitialAd = null
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // For example an expired ad: it is dropped and replaced, and the preview
                        // opens as if it had been dismissed.
                        Log.e("Ads","--- onAdLoaded().onAdFailedToShowFullScreenContent() "+adError.message);
                        mInterstitialAd = null
                        initInterstitialAds()
                        openLiveWallpaperPreview()
                    }
                })
            }
        });
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val root = inflater.inflate(R.layout.fragment_main, container, false)

        root.findViewById<Button>(R.id.btnPreview).setOnClickListener {
            // With no loaded ad the preview opens at once, so the button never waits on ad
            // loading.
            if (mInterstitialAd != null) {
                Log.e("Ads","--- mInterstitialAd != null");
                mInterstitialAd?.show(requireActivity())
            } else {
                Log.e("Ads","--- mInterstitialAd == null");
                openLiveWallpaperPreview()
            }
        }

        root.findViewById<Button>(R.id.btnSettings).setOnClickListener {
            openSettingsActivity()
        }
        return root
    }

    internal fun openLiveWallpaperPreview(){
        val previewIntent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
        // `context?.let` yields null when the fragment is detached, and then the extra carries no
        // component.
        previewIntent.putExtra(
            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,  context?.let { ComponentName(it, MyLiveWallPaperService::class.java
            ) }
        )
        // The picker is not kept on the back stack after the user leaves it.
        previewIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        startActivity(previewIntent)
    }

    private fun openSettingsActivity() {
        startActivity(Intent(requireContext(), SettingsActivity::class.java))
    }

    companion object {
        /**
         * The fragment argument representing the section number for a
         * fragment.
         */
        private const val ARG_SECTION_NUMBER = "section_number"

        /**
         * Returns a new instance of this fragment for the given section
         * number.
         */
        @JvmStatic
        fun newInstance(sectionNumber: Int): MainFragment {
            // Values passed through arguments survive fragment recreation, unlike constructor
            // parameters.
            return MainFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_SECTION_NUMBER, sectionNumber)
                }
            }
        }
    }
}
