/*
 * Interface with one no-argument callback, onAdClosed, for implementers.
 */
package lwp.water.karbala.base.listener

interface OnAdClosedListener {
    fun onAdClosed()
}
