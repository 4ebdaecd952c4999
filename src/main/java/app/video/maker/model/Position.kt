/*
 * Three enum constants, MVIDEO, MWORK and SETTINGS, carrying no data.
 */
package app.video.maker.model

enum class Position {
    MVIDEO, MWORK, SETTINGS
}
