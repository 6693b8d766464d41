package util

import app.common.ParserConfig

/** The JSON text of [value], written by the app's one Gson. */
fun toJson(value: Any?): String = ParserConfig.gson.toJson(value)
