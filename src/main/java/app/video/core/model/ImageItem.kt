package app.video.core.model

import org.json.JSONArray

/** A picture of the template (python.json "images"); path changes when a cropped picture replaces it. */
class ImageItem(
    val name: String,
    val w: Int,
    val h: Int,
    @JvmField var path: String,
    val prefix: JSONArray,
    val postfix: JSONArray
)
