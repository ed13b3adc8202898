package app.chat.ui

/**
 * A click that hands a fixed number to its receiver: [send] gets [kind] (FavoritesButtonContent's
 * "Избранное" row sends 6, its cancel button 5).
 */
class ConstantSender(private val kind: Int, private val send: M5.c_2) : M5.a_2 {
    override fun invoke(): Any? = send.b(kind)
}
