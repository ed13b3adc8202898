package toggles

/** The clear-history dialog's "also clear for" row (kind 23 flips the state). */
typealias ToggleLambda = app.call.StateSetterAction
