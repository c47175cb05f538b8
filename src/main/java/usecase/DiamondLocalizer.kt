package usecase

import com.zenvozo.diamonds.api.data.models.Diamond
import io.reactivex.functions.Function

/**
 * The step the search use cases run each diamond through before the screens get it (written from
 * its callers). The first commit holds no body for it; the diamond goes on as the back end sent it.
 */
class DiamondLocalizer : Function<Diamond, Diamond> {

    override fun apply(diamond: Diamond): Diamond = diamond
}
