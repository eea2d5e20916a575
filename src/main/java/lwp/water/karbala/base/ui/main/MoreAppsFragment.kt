/*
 * Builds the More Apps tab: the inflated layout's one button starts an ACTION_VIEW intent on the
 * URL in R.string.more_apps_url, so the system picks the app that opens it.
 */
package lwp.water.karbala.base.ui.main

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.fragment.app.Fragment
import lwp.water.karbala.R

/**
 * More Apps tab. Its button opens the publisher's apps in the store.
 */
class MoreAppsFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached here; the fragment manager adds the returned view to container itself.
        val root = inflater.inflate(R.layout.fragment_more_apps, container, false)

        root.findViewById<Button>(R.id.btnMoreApps).setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.more_apps_url))))
        }
        return root
    }
}
