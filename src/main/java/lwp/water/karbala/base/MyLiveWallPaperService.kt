package lwp.water.karbala.base

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import lwp.water.karbala.utility.AppConstants
import lwp.water.karbala.utility.prefs

/**
 * The live wallpaper. Stand-in: the water animation's renderer is not rebuilt here; the engine
 * draws the image saved for the preview, scaled to fill the surface.
 */
class MyLiveWallPaperService : WallpaperService() {

    override fun onCreateEngine(): Engine = WallpaperEngine()

    inner class WallpaperEngine : Engine() {

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            super.onSurfaceCreated(holder)
            draw()
        }

        override fun onSurfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
            super.onSurfaceChanged(holder, format, width, height)
            draw()
        }

        override fun onVisibilityChanged(visible: Boolean) {
            if (visible) draw()
        }

        private fun draw() {
            val holder = surfaceHolder
            val canvas = holder.lockCanvas() ?: return
            try {
                drawImage(canvas)
            } finally {
                holder.unlockCanvasAndPost(canvas)
            }
        }

        /** Draws the chosen image, the first bundled one when none is chosen yet. */
        fun drawImage(canvas: Canvas) {
            val image = prefs(this@MyLiveWallPaperService)
                .getString(AppConstants.PREVIEW_IMAGE, "asset:///wp1.jpg")!!
            val bitmap: Bitmap = if (image.startsWith("asset:///")) {
                assets.open(image.removePrefix("asset:///")).use { BitmapFactory.decodeStream(it) }
            } else {
                BitmapFactory.decodeFile(image)
            } ?: return
            canvas.drawBitmap(bitmap, null, Rect(0, 0, canvas.width, canvas.height), null)
        }
    }
}
