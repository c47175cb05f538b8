/*
 * Gives each interaction source its own draw node that counts presses from the source's
 * interaction stream and paints a translucent rounded rectangle over the content while any press
 * is active. The factory compares by color and corner radius, so equal instances count as the same
 * indication.
 */
package app.ripple

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.invalidateDraw
import androidx.compose.ui.Modifier
import kotlinx.coroutines.launch

/**
 * Press feedback for clickable rows: while the element is pressed, a light grey veil is drawn over
 * its content (clipped by whatever shape the caller clipped to), with rounded corners of
 * [cornerRadius] where one is given (the compare columns' icons).
 */
class CustomIndication(
    private val color: Color = Color.Gray.copy(alpha = 0.2f),
    private val cornerRadius: CornerRadius = CornerRadius.Zero,
) : IndicationNodeFactory {

    override fun create(interactionSource: InteractionSource): DelegatableNode =
        PressVeilNode(interactionSource, color, cornerRadius)

    override fun equals(other: Any?): Boolean = other is CustomIndication && other.color == color && other.cornerRadius == cornerRadius

    override fun hashCode(): Int = 31 * color.hashCode() + cornerRadius.hashCode()

    private class PressVeilNode(
        private val interactionSource: InteractionSource,
        private val color: Color,
        private val cornerRadius: CornerRadius,
    ) : Modifier.Node(), DrawModifierNode {
        private var pressed = false

        override fun onAttach() {
            // Runs in the node's scope, so collection stops when the node is detached.
            coroutineScope.launch {
                // A counter rather than a flag keeps the veil up while overlapping presses are
                // held: two presses and one release still leave it drawn.
                var presses = 0
                interactionSource.interactions.collect { interaction ->
                    when (interaction) {
                        is PressInteraction.Press -> presses++
                        is PressInteraction.Release, is PressInteraction.Cancel -> presses--
                    }
                    val now = presses > 0
                    // Redraw is requested only when the pressed state flips, not on every
                    // interaction.
                    if (now != pressed) {
                        pressed = now
                        invalidateDraw()
                    }
                }
            }
        }

        override fun ContentDrawScope.draw() {
            drawContent()
            // Drawn after the content so it lies on top, filling the node's whole draw area.
            if (pressed) drawRoundRect(color, cornerRadius = cornerRadius)
        }
    }
}
