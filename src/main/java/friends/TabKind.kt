package friends

/** The tab a screen shows: friends, the profile, or settings. */
enum class TabKind {
    Friends,
    Profile,
    Settings,
}
