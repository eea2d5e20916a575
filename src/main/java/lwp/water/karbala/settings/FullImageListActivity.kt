/*
 * Shows a three-column grid of wallpaper choices: fifteen bundled asset images followed by the
 * wallpapers of the first app entry in the cached API response. The activity passes itself to the
 * adapter as its listener, and onImageSelected handles each choice. A bundled image is saved for
 * preview directly. A remote one is first downloaded to internal storage on a background thread,
 * with a progress card shown and touch disabled. Both paths record the wallpaper type and open the
 * system live wallpaper preview for MyLiveWallPaperService.
 */
package lwp.water.karbala.settings

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import lwp.water.karbala.R
import lwp.water.karbala.apiHelper.APIResponseModel
import lwp.water.karbala.apiHelper.AppDataModel
import lwp.water.karbala.apiHelper.Wallpaper
import lwp.water.karbala.base.MyLiveWallPaperService
import lwp.water.karbala.settings.adapter.FullImageListAdapter
import lwp.water.karbala.settings.listeners.OnImageSelectedListener
import lwp.water.karbala.utility.AppConstants
import lwp.water.karbala.utility.ImageUtils
import lwp.water.karbala.utility.checkInternetConnection
import lwp.water.karbala.utility.disableUserTouch
import lwp.water.karbala.utility.enableUserTouch
import lwp.water.karbala.utility.saveImageToPreview
import lwp.water.karbala.utility.saveWallpaperType
import lwp.water.karbala.utility.setLightStatusBar
import lwp.water.karbala.utility.showNoInternetDialog

class FullImageListActivity : AppCompatActivity(), OnImageSelectedListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setLightStatusBar(this)
        setContentView(R.layout.activity_full_image_list)

        // The up arrow this enables is handled in onSupportNavigateUp.
        setSupportActionBar(findViewById(R.id.toolbar))
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // Reads the API response cached in preferences under APP_IMAGE_INFO; there is no network
        // fetch here. Before anything is cached, Gson reads the empty default as null, taken as an
        // empty response.
        val strJson = getSharedPreferences(AppConstants.APP_PREFS_CONTEXT, Context.MODE_PRIVATE)
            .getString(AppConstants.APP_IMAGE_INFO, "")
        val gson = Gson()
        val apiResponse: APIResponseModel =
            gson.fromJson(strJson, APIResponseModel::class.java) ?: APIResponseModel(null)

        processResponse(apiResponse)
    }

    /**
     * Routes the up arrow through onBackPressed, so both ways out lead to SettingsActivity.
     */
    override fun onSupportNavigateUp(): Boolean {
        onBackPressed()
        return super.onSupportNavigateUp()
    }

    /**
     * Starts SettingsActivity explicitly and finishes this screen without calling super, so
     * leaving never just pops back to an earlier screen.
     */
    override fun onBackPressed() {
        startActivity(Intent(this, SettingsActivity::class.java))
        finish()
    }

    /**
     * The progress bar is hidden first, so it goes away even when there is no data. With a null or
     * empty appDatumModels the method returns before any adapter is set, and the grid stays empty,
     * bundled images included.
     */
    private fun processResponse(apiResponse: APIResponseModel) {

        findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE

        if ((apiResponse.appDatumModels == null) || (apiResponse.appDatumModels.isEmpty())) return
        // Only the first app entry is read; any later entries are ignored.
        val appDataModel: AppDataModel = apiResponse.appDatumModels[0]

        val wallpapers = appDataModel.wallpapers
        // Bundled images come first, so remote wallpapers start at index 15. For example, 4 remote
        // wallpapers give a 19-item list.
        val localWallpapers = getLocalWallpapers()
        localWallpapers.addAll(wallpapers)
        val mAdapter =
            FullImageListAdapter(localWallpapers, this)
        // With three columns, the 15 bundled images fill exactly five rows before the remote ones
        // begin.
        findViewById<RecyclerView>(R.id.recyclerBackgroundImages).layoutManager =
            GridLayoutManager(this, 3)
        findViewById<RecyclerView>(R.id.recyclerBackgroundImages).setHasFixedSize(true)
        // With no extra view cache, items scrolled back into view are rebound through the adapter.
        findViewById<RecyclerView>(R.id.recyclerBackgroundImages).setItemViewCacheSize(0)
        findViewById<RecyclerView>(R.id.recyclerBackgroundImages).adapter = mAdapter
    }

    /**
     * Builds a fresh list on each call. Ids and names run from "1" to "15", and each URI has the
     * asset: prefix that onImageSelected checks.
     */
    private fun getLocalWallpapers() : ArrayList<Wallpaper> {
        val localList = arrayListOf<Wallpaper>()
        localList.add(Wallpaper("1","1","asset:///wp1.jpg"))
        localList.add(Wallpaper("2","2","asset:///wp2.jpg"))
        localList.add(Wallpaper("3","3","asset:///wp3.jpg"))
        localList.add(Wallpaper("4","4","asset:///wp4.jpg"))
        localList.add(Wallpaper("5","5","asset:///wp5.jpg"))
        localList.add(Wallpaper("6","6","asset:///wp6.jpg"))
        localList.add(Wallpaper("7","7","asset:///wp7.jpg"))
        localList.add(Wallpaper("8","8","asset:///wp8.jpg"))
        localList.add(Wallpaper("9","9","asset:///wp9.jpg"))
        localList.add(Wallpaper("10","10","asset:///wp10.jpg"))
        localList.add(Wallpaper("11","11","asset:///wp11.jpg"))
        localList.add(Wallpaper("12","12","asset:///wp12.jpg"))
        localList.add(Wallpaper("13","13","asset:///wp13.jpg"))
        localList.add(Wallpaper("14","14","asset:///wp14.jpg"))
        localList.add(Wallpaper("15","15","asset:///wp15.jpg"))

        return localList
    }

    /**
     * imageId is the key used both to find a stored file and to save a new download.
     */
    override fun onImageSelected(imageURI: String, imageId: String) {

        // An empty string here means no file is stored for this id.
        val filePath = ImageUtils.loadFilePathFromStorage(this, imageId)
        // A connection is needed only for a remote image with no stored file for its id, so bundled
        // images and an image saved earlier can still be chosen offline.
        if ((filePath == "") && !imageURI.startsWith("asset:") && (!checkInternetConnection(this))) {
            showNoInternetDialog(this)
            return
        }

        // The asset URI itself is saved for preview, with no copy made. The recorded type is
        // ONLINE_IMAGE, the same as after a download.
        if (imageURI.startsWith("asset:")) {
            saveImageToPreview(this, imageURI)
            saveWallpaperType(this, AppConstants.WallpaperType.ONLINE_IMAGE.typeId)
            openLiveWallpaperPreview()
            return
        }
        // The card and backdrop cover the grid, and touch stays disabled until the posted UI block
        // restores it.
        findViewById<CardView>(R.id.cardProgress).visibility = View.VISIBLE
        findViewById<View>(R.id.backDrop).visibility = View.VISIBLE
        disableUserTouch(this)
        // The download runs off the main thread. View changes are posted back with runOnUiThread.
        // A failed download saves nothing and opens no preview; the no-internet dialog tells of it.
        AsyncTask.execute {
            // runCatching turns any exception from the download or save into saved = false.
            val saved = runCatching { ImageUtils.saveToInternalStorage(this, imageURI, imageId) }.isSuccess
            // The wallpaper type is recorded only after a successful save.
            if (saved) saveWallpaperType(this, AppConstants.WallpaperType.ONLINE_IMAGE.typeId)
            runOnUiThread {
                findViewById<CardView>(R.id.cardProgress).visibility = View.GONE
                findViewById<View>(R.id.backDrop).visibility = View.GONE
                enableUserTouch(this)
                if (!saved) showNoInternetDialog(this)
            }
            // This runs on the background thread, after the UI restore has been posted, not inside
            // runOnUiThread.
            if (saved) openLiveWallpaperPreview()
        }
    }

    /**
     * The component extra names MyLiveWallPaperService, so the system screen opens on this
     * wallpaper. NO_HISTORY keeps that screen out of the back stack once it is left.
     */
    private fun openLiveWallpaperPreview() {
        val previewIntent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)

        previewIntent.putExtra(
            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(
                this, MyLiveWallPaperService::class.java))
        previewIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
        startActivity(previewIntent)
    }

    override fun onAdSelected(redirectURL: String) {
    }
}
