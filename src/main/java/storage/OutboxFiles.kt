package storage

/** The outbox's file name for entry [id] of [kind] ("photo", "voice", ...). */
fun outboxFileName(id: Long, kind: String): String = kind + "-" + (if (id < 0) -id else id)
