package app.home

import android.content.Context

/**
 * Gives the screenshot code of HomeFragment the context whose external files directory holds the
 * saved pictures.
 */
class ScreenshotHelperProvider(val context: Context)
