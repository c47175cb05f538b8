package tutorials

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Wraps the tutorial list under the ZenvoZo_App_Tutorials key.
 */
data class AppTutorialsResponse (@SerializedName("ZenvoZo_App_Tutorials")
                                 val zenvoZoAppTutorials: List<ZenvoZoAppTutorial>): Serializable
