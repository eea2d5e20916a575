/*
 * Small helpers the screens share: a connectivity check, a no-internet dialog, a touch block on
 * the window, the status bar look, and writes to the one preferences file that
 * MyLiveWallPaperService also reads.
 */
package lwp.water.karbala.utility

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import lwp.water.karbala.R

fun checkInternetConnection(context: Context): Boolean {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // With no active network the call gives null, and null == true is false, so offline counts as
    // unconnected.
    return connectivityManager.activeNetworkInfo?.isConnected == true
}

fun showNoInternetDialog(context: Context) {
    // The OK button has no listener, so it only dismisses the dialog.
    AlertDialog.Builder(context)
        .setMessage(R.string.no_internet)
        .setPositiveButton(android.R.string.ok, null)
        .show()
}

/** The window ignores touches until enableUserTouch. */
fun disableUserTouch(activity: Activity) {
    activity.window.setFlags(
        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
    )
}

fun enableUserTouch(activity: Activity) {
    activity.window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
}

/** Dark status bar icons, for a light screen. */
fun setLightStatusBar(activity: Activity) {
    val decorView = activity.window.decorView
    // OR keeps the flags already set and adds only the light-status-bar one.
    decorView.systemUiVisibility = decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
}

/** The image that MyLiveWallPaperService draws. */
fun saveImageToPreview(context: Context, imageURI: String) {
    prefs(context).edit().putString(AppConstants.PREVIEW_IMAGE, imageURI).apply()
}

fun saveWallpaperType(context: Context, typeId: Int) {
    prefs(context).edit().putInt(AppConstants.WALLPAPER_TYPE, typeId).apply()
}

/**
 * Every key of AppConstants is stored in this one private file.
 */
internal fun prefs(context: Context) =
    context.getSharedPreferences(AppConstants.APP_PREFS_CONTEXT, Context.MODE_PRIVATE)
