package app.call

/** The media viewer's page key (kind 13: the messageId of the message on a page). */
typealias SingleCaptureLambda = ValueLambda
