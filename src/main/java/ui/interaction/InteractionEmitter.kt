/*
 * Supplies a MutableInteractionSource that drops everything: collectors of its flow receive
 * nothing, so no press, hover or focus state is ever observed.
 */
package ui.interaction

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.MutableInteractionSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Interaction source that never publishes interactions and accepts every emitted one.
 */
internal class InteractionEmitter : MutableInteractionSource {

    override val interactions: Flow<Interaction> = emptyFlow()

    override suspend fun emit(interaction: Interaction) {
    }

    override fun tryEmit(interaction: androidx.compose.foundation.interaction.Interaction): Boolean {
        // Always true, so callers never see a failed emit.
        return true
    }
}
