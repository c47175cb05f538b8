/*
 * Serializable holder for a report's girdle bounds, condition and percentage. Its copy constructor
 * accepts null and then leaves every field null.
 */
package com.zenvozo.diamonds.api.data.models

import java.io.Serializable

class GiaGirdle() : Serializable {
	var girdleMax: String? = null
	var girdleCondition: String? = null
	var girdleMin: String? = null
	var girdlePercent: Double? = null
	constructor(other: GiaGirdle?) : this() {
		if (other != null) {
			girdleMax = other.girdleMax
			girdleCondition = other.girdleCondition
			girdleMin = other.girdleMin
			girdlePercent = other.girdlePercent
		}
	}
}
