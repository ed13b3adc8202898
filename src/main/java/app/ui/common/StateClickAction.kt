package app.ui.common

/** A checkbox row's click (kind 4 flips the state). */
typealias StateClickAction = app.call.StateSetterAction
