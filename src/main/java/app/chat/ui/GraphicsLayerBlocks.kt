package app.chat.ui

/** graphicsLayer blocks of the chat screens; mode 8 scales the layer by the animated value in both directions. */
typealias GraphicsLayerBlocks = LayerStateBlock
