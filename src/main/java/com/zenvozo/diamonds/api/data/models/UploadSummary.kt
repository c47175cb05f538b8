/*
 * Describes one upload run: its file format, date, lot counts and any error or warning text, with
 * a status string that the two checks below classify. isFailed and inProgress compare uploadStatus
 * only with the STATUS_FINISHED_SUCCESSFULLY and STATUS_FAILED constants. isExpanded is the one
 * mutable property.
 */
package com.zenvozo.diamonds.api.data.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

class UploadSummary(@SerializedName("uploadID") val uploadId: Long,
                    val uploadType: String,
                    val fileFormat: String,
                    val stockReplaced: Boolean,
                    val dateUploaded: Date,
                    val uploadStatus: String,
                    val numLotReceived: Int,
                    val numValidLots: Int,
                    val numInvalidLots: Int,
                    val duration: String,
                    val numLotsAdded: Int,
                    val numLotsUpdated: Int,
                    val numLotsDeleted: Int,
                    val errorMessages: String?,
                    val warningMessages: String?) : Serializable {
    /**
     * Not a constructor parameter, so it starts false on each new instance.
     */
    var isExpanded: Boolean = false

    /**
     * Status checks use exact string equality, so case, spaces and punctuation such as the comma
     * in STATUS_UPDATING_DB must match the stored value.
     */
    companion object {
        const val STATUS_STARTING = "Starting"
        const val STATUS_WAITING = "Waiting"
        const val STATUS_PREPARING_FOR_DB = "Preparing for database"
        const val STATUS_FILE_VALIDATION = "File validation"
        const val STATUS_UPDATING_DB = "Updating Database,"
        const val STATUS_NEW_IN = "New In"
        const val STATUS_FAILED = "Failed"
        const val STATUS_FINISHED_SUCCESSFULLY = "Finished successfully"
        const val MESSAGE_EMPTY_FILE = "empty file"
        const val MESSAGE_VALIDATION_FAILED = "validation failed"
        const val MESSAGE_MAPPING_FAILED = "mapping failed"
        const val MESSAGE_UPLOAD_FAILED = "upload failed"
    }

    fun isFailed(): Boolean {
        return uploadStatus == STATUS_FAILED
    }

    /**
     * Any status other than the two final ones counts as in progress: "Waiting" gives true,
     * "Failed" gives false, and an unknown string also gives true.
     */
    fun inProgress(): Boolean {
        return uploadStatus != STATUS_FINISHED_SUCCESSFULLY && !isFailed()
    }
}
