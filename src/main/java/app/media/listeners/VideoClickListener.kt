/*
 * Receives the file path of a saved video the user tapped.
 */
package app.media.listeners

abstract class VideoClickListener {
    abstract fun onVideoClick(path: String)
}
