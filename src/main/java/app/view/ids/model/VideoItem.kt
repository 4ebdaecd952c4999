package app.view.ids.model

import org.json.JSONArray

/** A static input of the template (python.json "static_inputs"): a file of the template with its arguments. */
class VideoItem(
    val name: String,
    val videoPath: String,
    val prefix: JSONArray,
    val postfix: JSONArray
)
