package app.util

/** An empty object made by CallActionHandler's code 14; it carries nothing of its own. */
class Holder
