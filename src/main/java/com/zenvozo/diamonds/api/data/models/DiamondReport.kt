/*
 * Serializable grading report record holding the shape, lab, symbol keys, comment, and the place
 * and date of issue. It can be built empty, from all fields, or by copying another report.
 */
package com.zenvozo.diamonds.api.data.models

import java.io.Serializable
import java.util.Date

class DiamondReport : Serializable {
    /**
     * Private with no accessor, so only the constructors set it and only the copy constructor
     * reads it.
     */
    private var reportType: Int? = null
    var reportShape: String? = null
    var keyToSymbols: List<String>? = null
    var reportIssueLocation: String? = null
    var comment: String? = null
    var lab: String? = null
    var reportIssueDate: Date? = null

    constructor() {}
    constructor(
        reportType: Int?,
        shape: String?,
        keyToSymbols: List<String>?,
        reportIssueLocation: String?,
        comment: String?,
        lab: String?,
        reportIssueDate: Date?
    ) {
        this.reportType = reportType
        this.reportShape = shape
        this.keyToSymbols = keyToSymbols
        this.reportIssueLocation = reportIssueLocation
        this.comment = comment
        this.lab = lab
        this.reportIssueDate = reportIssueDate
    }

    constructor(report: DiamondReport?) {
        if (report == null) return
        reportType = report.reportType
        reportShape = report.reportShape
        // keyToSymbols and the issue Date are assigned by reference, so the copy shares those
        // mutable objects with the source.
        keyToSymbols = report.keyToSymbols
        reportIssueLocation = report.reportIssueLocation
        comment = report.comment
        lab = report.lab
        reportIssueDate = report.reportIssueDate
    }

    companion object {
        const val LAB_GIA = "GIA"
    }
}
