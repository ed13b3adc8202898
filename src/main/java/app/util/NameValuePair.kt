package app.util

/** A named value, written out as "name<TAB>value". */
data class NameValuePair(val name: String, val value: String)
