/*
 * Drives MainActivity through Robolectric: the tab strip shows both tab titles, and the Settings,
 * Preview and More Apps buttons start the expected intents. The preview tests follow
 * MainFragment's interstitial ad, using the InterstitialAd of stubs/ads, which delivers each load
 * on the main looper and, when shown, closes at once or fails when loaded over an hour ago.
 */
package lwp.water.karbala

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.widget.Button
import android.widget.TextView
import androidx.viewpager.widget.PagerTabStrip
import lwp.water.karbala.base.MainActivity
import lwp.water.karbala.base.MyLiveWallPaperService
import lwp.water.karbala.base.ui.main.MainFragment
import lwp.water.karbala.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * JUnit makes a new test instance for each test, so each test gets a freshly set-up activity.
     */
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun click(id: Int): Intent? {
        activity.findViewById<Button>(id).performClick()
        // Null when the click started nothing.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun startShowsBothTabs() {
        val strip = activity.findViewById<PagerTabStrip>(R.id.tabs)
        val titles = (0 until strip.childCount).map { (strip.getChildAt(it) as TextView).text.toString() }
        assertTrue(titles.contains(activity.getString(R.string.tab_text_1)))
        assertTrue(titles.contains(activity.getString(R.string.tab_text_2)))
    }

    @Test
    fun settingsButtonOpensSettings() {
        assertEquals(SettingsActivity::class.java.name, click(R.id.btnSettings)!!.component!!.className)
    }

    @Test
    fun previewShowsLoadedAdFirstThenOpensAtOnceWhileTheNextAdLoads() {
        // Runs the load posted during setup, so an ad is ready before the first click.
        ShadowLooper.idleMainLooper()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        assertNotNull(fragment.mInterstitialAd)

        // The ad is shown and dismissed: the preview opens and a fresh ad is requested.
        assertPreview(click(R.id.btnPreview))
        assertNull(fragment.mInterstitialAd)
        // Before the fresh ad has loaded, the preview opens at once.
        assertPreview(click(R.id.btnPreview))
        // Delivers the load requested after the first showing.
        ShadowLooper.idleMainLooper()
        assertNotNull(fragment.mInterstitialAd)
    }

    @Test
    fun previewOpensWhenAnExpiredAdFailsToShow() {
        // Runs the pending load and moves the clock on 2 hours, past the 3,600,000 ms expiry, so
        // show reports a failure instead of a dismissal.
        ShadowLooper.idleMainLooper(2, TimeUnit.HOURS)
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<MainFragment>().single()
        assertPreview(click(R.id.btnPreview))
        assertNull(fragment.mInterstitialAd)
        ShadowLooper.idleMainLooper()
        assertNotNull(fragment.mInterstitialAd)
    }

    private fun assertPreview(intent: Intent?) {
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent!!.action)
        assertEquals(ComponentName(activity, MyLiveWallPaperService::class.java),
            intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))
        // NO_HISTORY keeps the preview screen off the back stack.
        assertTrue(intent.flags and Intent.FLAG_ACTIVITY_NO_HISTORY != 0)
    }

    @Test
    fun moreAppsButtonOpensTheStorePage() {
        val intent = click(R.id.btnMoreApps)!!
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // dataString is the URI exactly as parsed from the string resource.
        assertEquals(activity.getString(R.string.more_apps_url), intent.dataString)
    }
}
