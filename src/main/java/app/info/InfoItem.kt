package app.info

import java.io.Serializable

/** A titled paragraph shown in an explanation dialog (DescribeSomethingDialog). */
data class InfoItem(
    val title: String,
    val description: String,
) : Serializable
