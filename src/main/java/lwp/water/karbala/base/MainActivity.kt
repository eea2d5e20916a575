package lwp.water.karbala.base

import android.os.AsyncTask
import android.os.Bundle
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager.widget.ViewPager
import lwp.water.karbala.R
import lwp.water.karbala.base.ui.main.SectionsPagerAdapter
import lwp.water.karbala.utility.AppConstants
import lwp.water.karbala.utility.prefs
import java.io.IOException
import java.net.URL

/**
 * Launcher activity: the Home and More Apps tabs. It also fetches the wallpaper list, which
 * FullImageListActivity reads from preferences.
 */
class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        findViewById<ViewPager>(R.id.view_pager).adapter =
            SectionsPagerAdapter(this, supportFragmentManager)
        fetchWallpaperList()
    }

    private fun fetchWallpaperList() {
        val apiUrl = getString(R.string.wallpaper_api_url)
        // The body is cached as it came, under APP_IMAGE_INFO. Offline, the cache keeps its last value.
        AsyncTask.execute {
            try {
                val body = URL(apiUrl).readText()
                prefs(this).edit().putString(AppConstants.APP_IMAGE_INFO, body).apply()
            } catch (e: IOException) {
                Log.e("API", "--- wallpaper list not fetched: " + e.message)
            }
        }
    }
}
