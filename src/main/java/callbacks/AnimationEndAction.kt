package callbacks

/** What runs when an animator ends (EndCallbackListener). */
typealias AnimationEndAction = () -> Unit
