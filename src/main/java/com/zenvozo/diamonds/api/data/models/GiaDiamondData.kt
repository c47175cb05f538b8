/*
 * Holds one GIA grading report for a diamond as a mutable, serializable value object, with nested
 * types for shape, finish, fancy color and detailed measurements. Every type has a no-arg
 * constructor that leaves fields at their defaults and a copy constructor that takes the fields of
 * another instance. The top-level copy shares its nested objects and lists with the source instead
 * of rebuilding them. Equality is by value: each equals stops at the first differing field, and
 * each hashCode feeds the same fields to Objects.hash. Instances can therefore act as set members
 * or map keys, provided they are not changed while stored.
 */
package com.zenvozo.diamonds.api.data.models

import com.zenvozo.core.utils.ListUtils
import java.io.Serializable
import java.util.ArrayList
import java.util.Objects

/**
 * Fields start null, except treatments and keyToSymbols, which start as empty read-only lists so
 * callers can iterate them without a null check.
 */
class GiaDiamondData() : Serializable {
	var reportDate: String? = null
	var reportType: String? = null
	var certificateId: String? = null
	var lab: String? = null
	var treatments = emptyList<String>()
	var isTreated: Boolean? = null
	var isTint: Boolean? = null
	var isLabGrown: Boolean? = null
	var measurements: GiaMeasurements? = null
	var origin: String? = null
	var finish: GiaFinish? = null
	var colorType: String? = null
	var colorShade: String? = null
	var color: String? = null
	var clarity: String? = null
	var fluorescenceColor: String? = null
	var fluorescenceIntensity: String? = null
	var weight: Double? = null
	var shape: GiaShape? = null

	var keyToSymbols = emptyList<String>()
	var fancyColor: GiaFancyColor? = null
	var reportComment: String? = null

	/**
	 * This is a shallow copy. Strings and boxed numbers are immutable, so sharing them does no
	 * harm. However, treatments, keyToSymbols, measurements, finish, shape and fancyColor become
	 * the same objects in both instances, so setting copy.finish?.polish also changes the source.
	 */
	constructor(other: GiaDiamondData) : this() {
		reportDate = other.reportDate
		reportType = other.reportType
		certificateId = other.certificateId
		lab = other.lab
		treatments = other.treatments
		isTreated = other.isTreated
		isTint = other.isTint
		isLabGrown = other.isLabGrown
		measurements = other.measurements
		keyToSymbols = other.keyToSymbols
		origin = other.origin
		finish = other.finish
		colorType = other.colorType
		colorShade = other.colorShade
		color = other.color
		clarity = other.clarity
		fluorescenceColor = other.fluorescenceColor
		fluorescenceIntensity = other.fluorescenceIntensity
		weight = other.weight
		shape = other.shape
		fancyColor = other.fancyColor
		reportComment = other.reportComment
	}

	/**
	 * Two reports are equal only when they are the same class and all 22 fields match. In each
	 * check, two nulls count as equal and null against non-null counts as different. Kotlin's !=
	 * is already null-safe, so each line amounts to a plain inequality test. Nested objects
	 * compare through their own equals, and lists compare element by element in order, so [A, B]
	 * differs from [B, A].
	 */
	override fun equals(o: Any?): Boolean {
		if (this === o) return true
		// Exact runtime class match rather than an is-check, so an instance never equals an object
		// of any other class, subclasses included.
		if (o == null || javaClass != o.javaClass) return false
		val data = o as GiaDiamondData
		if (if (reportDate != null) reportDate != data.reportDate else data.reportDate != null) return false
		if (if (reportType != null) reportType != data.reportType else data.reportType != null) return false
		if (if (certificateId != null) certificateId != data.certificateId else data.certificateId != null) return false
		if (if (lab != null) lab != data.lab else data.lab != null) return false
		if (if (treatments != null) treatments != data.treatments else data.treatments != null) return false
		if (if (isTreated != null) isTreated != data.isTreated else data.isTreated != null) return false
		if (if (isTint != null) isTint != data.isTint else data.isTint != null) return false
		if (if (isLabGrown != null) isLabGrown != data.isLabGrown else data.isLabGrown != null) return false
		if (if (measurements != null) measurements != data.measurements else data.measurements != null) return false
		if (if (keyToSymbols != null) keyToSymbols != data.keyToSymbols else data.keyToSymbols != null) return false
		if (if (origin != null) origin != data.origin else data.origin != null) return false
		if (if (finish != null) finish != data.finish else data.finish != null) return false
		if (if (colorType != null) colorType != data.colorType else data.colorType != null) return false
		if (if (colorShade != null) colorShade != data.colorShade else data.colorShade != null) return false
		if (if (color != null) color != data.color else data.color != null) return false
		if (if (clarity != null) clarity != data.clarity else data.clarity != null) return false
		if (if (fluorescenceColor != null) fluorescenceColor != data.fluorescenceColor else data.fluorescenceColor != null) return false
		if (if (fluorescenceIntensity != null) fluorescenceIntensity != data.fluorescenceIntensity else data.fluorescenceIntensity != null) return false
		if (if (weight != null) weight != data.weight else data.weight != null) return false
		if (if (shape != null) shape != data.shape else data.shape != null) return false
		if (if (fancyColor != null) fancyColor != data.fancyColor else data.fancyColor != null) return false
		return if (reportComment != null) reportComment == data.reportComment else data.reportComment == null
	}

	/**
	 * Hashes the same 22 fields that equals compares, so equal instances give equal hashes.
	 * Changing any of them after the object is put in a HashSet or used as a HashMap key leaves
	 * the entry filed under its old hash.
	 */
	override fun hashCode(): Int {
		return Objects.hash(reportDate, reportType, certificateId, lab, treatments, isTreated, isTint, isLabGrown, measurements, keyToSymbols, origin, finish, colorType, colorShade, color, clarity, fluorescenceColor, fluorescenceIntensity, weight, shape, fancyColor,
			reportComment)
	}

	/**
	 * Shape fields of the report, with optionalRapShapes starting as an empty mutable list rather
	 * than null.
	 */
	class GiaShape() : Serializable {
		var rapShape: String? = null
		var shape: String? = null
		var shapeName: String? = null
		var rapShapeAdvanced: String? = null
		var optionalRapShapes: MutableList<String> = ArrayList()

		/**
		 * Accepts null, in which case the result keeps the defaults: four null strings and an
		 * empty list. The list goes through ListUtils.copyOrEmpty, while the other copy
		 * constructors here assign list references directly.
		 */
		constructor(other: GiaShape?) : this() {
			if (other != null) {
				rapShape = other.rapShape
				shape = other.shape
				shapeName = other.shapeName
				rapShapeAdvanced = other.rapShapeAdvanced
				optionalRapShapes = ListUtils.copyOrEmpty(other.optionalRapShapes)
			}
		}

		override fun equals(o: Any?): Boolean {
			if (this === o) return true
			if (o == null || javaClass != o.javaClass) return false
			val shape1 = o as GiaShape
			if (if (rapShape != null) rapShape != shape1.rapShape else shape1.rapShape != null) return false
			if (if (shape != null) shape != shape1.shape else shape1.shape != null) return false
			if (if (shapeName != null) shapeName != shape1.shapeName else shape1.shapeName != null) return false
			// The last two checks fold into one return: a rapShapeAdvanced mismatch yields false,
			// and otherwise the result is whether the option lists match element by element in
			// order.
			return if (if (rapShapeAdvanced != null) rapShapeAdvanced != shape1.rapShapeAdvanced else shape1.rapShapeAdvanced != null) false else optionalRapShapes == shape1.optionalRapShapes
		}

		override fun hashCode(): Int {
			return Objects.hash(rapShape, shape, shapeName, rapShapeAdvanced, optionalRapShapes)
		}
	}

	/**
	 * Cut grade, polish and symmetry from the report, all as nullable strings.
	 */
	class GiaFinish(): Serializable {
		var cutGrade: String? = null
		var polish: String? = null
		var symmetry: String? = null

		constructor(other: GiaFinish) : this() {
			cutGrade = other.cutGrade
			polish = other.polish
			symmetry = other.symmetry
		}

		override fun equals(o: Any?): Boolean {
			if (this === o) return true
			if (o == null || javaClass != o.javaClass) return false
			val finish = o as GiaFinish
			if (if (cutGrade != null) cutGrade != finish.cutGrade else finish.cutGrade != null) return false
			// A polish mismatch returns false, and otherwise symmetry decides. For example, both
			// polish "EX" with symmetry "VG" against null gives false.
			return if (if (polish != null) polish != finish.polish else finish.polish != null) false else symmetry == finish.symmetry
		}

		override fun hashCode(): Int {
			return Objects.hash(cutGrade, polish, symmetry)
		}
	}

	/**
	 * Fancy color description, split into dominant and secondary colors, intensity, overtones,
	 * distribution and origin.
	 */
	class GiaFancyColor() : Serializable {
		var fancyColorFullName: String? = null
		var dominantColor: String? = null
		var secondaryColor: String? = null
		var fancyColorIntensity: String? = null
		var fancyColorOvertones: MutableList<String>? = null
		var fancyColorDistribution: String? = null
		var fancyColorOrigin: String? = null

		/**
		 * fancyColorOvertones is assigned by reference, so the copy and its source share one
		 * mutable list; adding an overtone through one shows up in the other.
		 */
		constructor(other: GiaFancyColor) : this() {
			fancyColorFullName = other.fancyColorFullName
			dominantColor = other.dominantColor
			secondaryColor = other.secondaryColor
			fancyColorIntensity = other.fancyColorIntensity
			fancyColorOvertones = other.fancyColorOvertones
			fancyColorDistribution = other.fancyColorDistribution
			fancyColorOrigin = other.fancyColorOrigin
		}

		override fun equals(o: Any?): Boolean {
			if (this === o) return true
			if (o == null || javaClass != o.javaClass) return false
			val that = o as GiaFancyColor
			if (if (fancyColorFullName != null) fancyColorFullName != that.fancyColorFullName else that.fancyColorFullName != null) return false
			if (if (dominantColor != null) dominantColor != that.dominantColor else that.dominantColor != null) return false
			if (if (secondaryColor != null) secondaryColor != that.secondaryColor else that.secondaryColor != null) return false
			if (if (fancyColorIntensity != null) fancyColorIntensity != that.fancyColorIntensity else that.fancyColorIntensity != null) return false
			// Overtones compare by element and order, and a null list is not equal to an empty
			// one.
			if (if (fancyColorOvertones != null) fancyColorOvertones != that.fancyColorOvertones else that.fancyColorOvertones != null) return false
			return if (if (fancyColorDistribution != null) fancyColorDistribution != that.fancyColorDistribution else that.fancyColorDistribution != null) false else fancyColorOrigin == that.fancyColorOrigin
		}

		override fun hashCode(): Int {
			return Objects.hash(fancyColorFullName, dominantColor, secondaryColor, fancyColorIntensity, fancyColorOvertones, fancyColorDistribution, fancyColorOrigin)
		}
	}

	/**
	 * Adds proportion, girdle and culet details on top of Measurements, all nullable and starting
	 * null.
	 */
	class GiaMeasurements() : Measurements() {
		var starLength: Long? = null
		var pavilionDepth: Double? = null
		var pavilionAngle: Double? = null
		var lowerHalf: Double? = null
		var girdleSizeMin: String? = null
		var girdleSizeMax: String? = null
		var girdleCondition: String? = null
		var girdlePercent: Double? = null
		var depthPercent: Double? = null
		var culetSize: String? = null
		var crownHeight: Double? = null
		var crownAngle: Double? = null
		var tablePercent: Double? = null

		/**
		 * Copies only the thirteen fields declared in this class; nothing here reads or sets
		 * members of Measurements.
		 */
		constructor(other: GiaMeasurements) : this() {
			starLength = other.starLength
			pavilionDepth = other.pavilionDepth
			pavilionAngle = other.pavilionAngle
			lowerHalf = other.lowerHalf
			girdleSizeMin = other.girdleSizeMin
			girdleSizeMax = other.girdleSizeMax
			girdleCondition = other.girdleCondition
			girdlePercent = other.girdlePercent
			depthPercent = other.depthPercent
			culetSize = other.culetSize
			crownHeight = other.crownHeight
			crownAngle = other.crownAngle
			tablePercent = other.tablePercent
		}

		/**
		 * Compares the same thirteen fields without calling super.equals, so two instances are
		 * equal whenever these fields match.
		 */
		override fun equals(o: Any?): Boolean {
			if (this === o) return true
			if (o == null || javaClass != o.javaClass) return false
			val that = o as GiaMeasurements
			if (if (starLength != null) starLength != that.starLength else that.starLength != null) return false
			if (if (pavilionDepth != null) pavilionDepth != that.pavilionDepth else that.pavilionDepth != null) return false
			if (if (pavilionAngle != null) pavilionAngle != that.pavilionAngle else that.pavilionAngle != null) return false
			if (if (lowerHalf != null) lowerHalf != that.lowerHalf else that.lowerHalf != null) return false
			if (if (girdleSizeMin != null) girdleSizeMin != that.girdleSizeMin else that.girdleSizeMin != null) return false
			if (if (girdleSizeMax != null) girdleSizeMax != that.girdleSizeMax else that.girdleSizeMax != null) return false
			if (if (girdleCondition != null) girdleCondition != that.girdleCondition else that.girdleCondition != null) return false
			if (if (girdlePercent != null) girdlePercent != that.girdlePercent else that.girdlePercent != null) return false
			if (if (depthPercent != null) depthPercent != that.depthPercent else that.depthPercent != null) return false
			if (if (culetSize != null) culetSize != that.culetSize else that.culetSize != null) return false
			if (if (crownHeight != null) crownHeight != that.crownHeight else that.crownHeight != null) return false
			if (if (crownAngle != null) crownAngle != that.crownAngle else that.crownAngle != null) return false
			return if (tablePercent != null) tablePercent == that.tablePercent else that.tablePercent == null
		}

		/**
		 * Hashes exactly the fields equals compares, keeping equal instances on equal hashes.
		 */
		override fun hashCode(): Int {
			return Objects.hash(starLength, pavilionDepth, pavilionAngle, lowerHalf, girdleSizeMin, girdleSizeMax, girdleCondition, girdlePercent, depthPercent, culetSize, crownHeight, crownAngle, tablePercent)
		}
	}

}
