package lwp.water.karbala.settings

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import lwp.water.karbala.R

/**
 * The wallpaper's settings: opens the wallpaper grid. It finishes on the way, since the grid's Back
 * starts it again.
 */
class SettingsActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settings)

        findViewById<Button>(R.id.btnChooseWallpaper).setOnClickListener {
            startActivity(Intent(this, FullImageListActivity::class.java))
            finish()
        }
    }
}
