package app.ui3

import app.ui.f0_2

import s.l_2

internal object ToggleIndicationFactory : f0_2 {
    
    override fun b(interactionSource: l_2): y0.m_2 =
        ToggleIndicationNode(
            source = interactionSource
        )
    
    /**
     * Stateless singleton, so identity equality and a fixed hash are consistent.
     */
    override fun hashCode(): Int = 1175041
    
    override fun equals(other: Any?): Boolean = other === this
}
