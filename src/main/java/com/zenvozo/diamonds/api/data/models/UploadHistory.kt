/*
 * Serializable wrapper whose single field holds the list of upload summaries.
 */
package com.zenvozo.diamonds.api.data.models

import java.io.Serializable

class UploadHistory(val uploadHistory: ArrayList<UploadSummary>) : Serializable
