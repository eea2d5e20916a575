/*
 * Walks from MainActivity through SettingsActivity to FullImageListActivity against the wallpaper
 * server of stubs/wallpaper-api, run as a child process for the whole class. Each test first waits
 * for MainActivity to cache the server's list, then follows the started intents to the grid, whose
 * positions 0 to 14 hold the bundled wallpapers and 15 on the listed ones. Background work is
 * awaited by polling, and the engine is drawn into a bitmap to see which image it shows.
 */
package lwp.water.karbala

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.ConnectivityManager
import android.view.View
import android.view.WindowManager
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import lwp.water.karbala.base.MainActivity
import lwp.water.karbala.base.MyLiveWallPaperService
import lwp.water.karbala.settings.FullImageListActivity
import lwp.water.karbala.settings.SettingsActivity
import lwp.water.karbala.utility.AppConstants
import lwp.water.karbala.utility.ImageUtils
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.io.File
import java.net.Socket

/** From the app's start to the wallpaper grid, against the stand-in wallpaper API of stubs/. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WallpaperGridTest {

    companion object {
        private var server: Process? = null

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // Runs the server's single source file with the JVM running the tests; inheritIO puts
            // its output in the test log.
            val java = File(System.getProperty("java.home"), "bin/java").path
            server = ProcessBuilder(java, "stubs/wallpaper-api/WallpaperApiServer.java").inheritIO().start()
            // Up to 300 tries 100 ms apart, about 30 s; returns at the first connection that
            // succeeds.
            repeat(300) {
                if (runCatching { Socket("127.0.0.1", 8089).close() }.isSuccess) return
                Thread.sleep(100)
            }
            fail("the wallpaper API stand-in did not start")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server?.destroy()
        }

        private fun waitFor(what: String, condition: () -> Boolean) {
            // Same 30 s budget; the assertion fails the test naming what was awaited.
            val end = System.currentTimeMillis() + 30_000
            while (!condition()) {
                assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
                // Idling delivers results posted to the main thread; the sleep lets background
                // threads get on.
                ShadowLooper.idleMainLooper()
                Thread.sleep(50)
            }
        }
    }

    private lateinit var grid: FullImageListActivity
    /**
     * Same file name and mode as the app's prefs helper, so it reads what the app wrote.
     */
    private val prefs get() = grid.getSharedPreferences(AppConstants.APP_PREFS_CONTEXT, Context.MODE_PRIVATE)

    private fun <T : Activity> follow(from: Activity, type: Class<T>): T {
        // Consumes the intent, so the next call sees only later starts.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(type.name, intent.component!!.className)
        return Robolectric.buildActivity(type, intent).setup().get()
    }

    @Before
    fun openGridFromTheStart() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // MainActivity's fetch writes APP_IMAGE_INFO from a background thread, and the grid built
        // later reads it.
        waitFor("the wallpaper list") {
            main.getSharedPreferences(AppConstants.APP_PREFS_CONTEXT, Context.MODE_PRIVATE)
                .getString(AppConstants.APP_IMAGE_INFO, "")!!.isNotEmpty()
        }
        main.findViewById<Button>(R.id.btnSettings).performClick()
        val settings = follow(main, SettingsActivity::class.java)
        settings.findViewById<Button>(R.id.btnChooseWallpaper).performClick()
        assertTrue(settings.isFinishing)
        grid = follow(settings, FullImageListActivity::class.java)
    }

    private fun tile(position: Int): View {
        val recycler = grid.findViewById<RecyclerView>(R.id.recyclerBackgroundImages)
        // Sized and laid out by hand at 1080 × 20,000 px, since findViewHolderForAdapterPosition
        // gives null for any position without a laid-out view, and the !! turns that into a
        // failure.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20_000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 20_000)
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The colour that the live wallpaper's engine draws now. */
    private fun wallpaperColour(): Int {
        val service = Robolectric.setupService(MyLiveWallPaperService::class.java)
        // The engine scales the chosen image to fill this 8 × 8 bitmap; its middle pixel is
        // sampled.
        val bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)
        (service.onCreateEngine() as MyLiveWallPaperService.WallpaperEngine).drawImage(Canvas(bitmap))
        return bitmap.getPixel(4, 4)
    }

    private fun assertPreviewOpened() {
        val intent = shadowOf(grid).nextStartedActivity
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.action)
        assertEquals(MyLiveWallPaperService::class.java.name,
            intent.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT)!!.className)
    }

    private fun assetColour(name: String) =
        grid.assets.open(name).use { BitmapFactory.decodeStream(it) }.getPixel(0, 0)

    @Test
    fun gridShowsTheBundledThenTheListedWallpapers() {
        val adapter = grid.findViewById<RecyclerView>(R.id.recyclerBackgroundImages).adapter!!
        // 15 bundled tiles plus the 3 the server's list is expected to hold.
        assertEquals(15 + 3, adapter.itemCount)
        assertEquals(View.GONE, grid.findViewById<View>(R.id.progressBar).visibility)
    }

    @Test
    fun gridOpensEmptyBeforeAnyListIsCached() {
        // commit writes synchronously, so the cleared file is in place before the new grid reads
        // it.
        prefs.edit().clear().commit()
        grid = Robolectric.buildActivity(FullImageListActivity::class.java).setup().get()
        assertEquals(View.GONE, grid.findViewById<View>(R.id.progressBar).visibility)
    }

    @Test
    fun choosingABundledWallpaperSavesItAndOpensThePreview() {
        tile(2).performClick()
        assertEquals("asset:///wp3.jpg", prefs.getString(AppConstants.PREVIEW_IMAGE, null))
        assertEquals(AppConstants.WallpaperType.ONLINE_IMAGE.typeId, prefs.getInt(AppConstants.WALLPAPER_TYPE, 0))
        assertPreviewOpened()
        assertEquals(assetColour("wp3.jpg"), wallpaperColour())
        // wp1.jpg is the engine's fallback, so this shows the saved choice was read.
        assertNotEquals(assetColour("wp1.jpg"), wallpaperColour())
    }

    @Test
    fun choosingAListedWallpaperDownloadsItBehindTheOverlay() {
        tile(15).performClick()
        assertEquals(View.VISIBLE, grid.findViewById<View>(R.id.cardProgress).visibility)
        assertEquals(View.VISIBLE, grid.findViewById<View>(R.id.backDrop).visibility)
        assertTrue(grid.window.attributes.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE != 0)

        // peek leaves the intent for assertPreviewOpened to consume.
        waitFor("the preview") { shadowOf(grid).peekNextStartedActivity() != null }
        ShadowLooper.idleMainLooper()
        assertEquals(View.GONE, grid.findViewById<View>(R.id.cardProgress).visibility)
        assertEquals(View.GONE, grid.findViewById<View>(R.id.backDrop).visibility)
        assertEquals(0, grid.window.attributes.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        assertPreviewOpened()
        val stored = prefs.getString(AppConstants.PREVIEW_IMAGE, null)!!
        assertTrue(stored.startsWith(grid.filesDir.path))
        assertEquals(File("stubs/wallpaper-api/images/101.png").length(), File(stored).length())
        // Tile 15 is the first name in the server's sorted list, 101.png, so the engine now draws
        // its colour.
        assertEquals(Color.rgb(20, 20, 20), wallpaperColour())
    }

    @Test
    fun aFailedDownloadLiftsTheOverlayAndOpensNoPreview() {
        // A single listed entry, so tile 15 is it; the server answers 404 for an image not in its
        // folder.
        prefs.edit().putString(AppConstants.APP_IMAGE_INFO, "{\"appDatumModels\":[{\"wallpapers\":" +
            "[{\"id\":\"104\",\"name\":\"104\",\"imageURI\":\"http://127.0.0.1:8089/images/104.png\"}]}]}").commit()
        grid = Robolectric.buildActivity(FullImageListActivity::class.java).setup().get()
        tile(15).performClick()
        waitFor("the no-internet dialog") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals(View.GONE, grid.findViewById<View>(R.id.cardProgress).visibility)
        assertEquals(0, grid.window.attributes.flags and WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
        assertNull(shadowOf(grid).nextStartedActivity)
        // openStream fails before the .part file is created, so nothing is stored under 104.
        assertEquals("", ImageUtils.loadFilePathFromStorage(grid, "104"))
    }

    @Test
    fun offlineOnlyBundledWallpapersAndStoredCopiesCanBeChosen() {
        // Downloaded on the test thread while the network is still up, giving tile 15 a stored
        // copy.
        ImageUtils.saveToInternalStorage(grid, "http://127.0.0.1:8089/images/101.png", "101")
        val connectivity = grid.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, so checkInternetConnection now reports false.
        shadowOf(connectivity).setActiveNetworkInfo(null)

        tile(2).performClick()
        assertPreviewOpened()

        // Tile 16, a listed image with no stored copy, gets the dialog instead of a download.
        tile(16).performClick()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        assertNull(shadowOf(grid).nextStartedActivity)
        assertEquals(View.GONE, grid.findViewById<View>(R.id.cardProgress).visibility)

        tile(15).performClick()
        waitFor("the preview") { shadowOf(grid).peekNextStartedActivity() != null }
        assertPreviewOpened()
    }

    @Test
    fun upGoesBackToSettings() {
        // Up finishes the grid and restarts SettingsActivity, which finished itself on the way in.
        grid.onSupportNavigateUp()
        assertTrue(grid.isFinishing)
        assertEquals(SettingsActivity::class.java.name, shadowOf(grid).nextStartedActivity.component!!.className)
    }
}
