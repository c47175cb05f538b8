/*
 * Serializable shape filter with a public shapes list, a private labShapes list and a private
 * isAdvancedShape flag, all three used in equals and hashCode.
 */
package com.zenvozo.diamonds.api.network.request

import com.zenvozo.core.utils.ListUtils

import java.io.Serializable
import java.util.Objects

class ShapeFilter : Serializable {
    private var labShapes: List<String> = ArrayList()
    private var isAdvancedShape = false
    var shapes: List<String> = ArrayList()

    constructor()

    constructor(shapeFilter: ShapeFilter) {
        // labShapes is assigned by reference, so the copy and the source share that list object,
        // while shapes goes through ListUtils.copyOrEmpty.
        labShapes = shapeFilter.labShapes
        isAdvancedShape = shapeFilter.isAdvancedShape
        shapes = ListUtils.copyOrEmpty(shapeFilter.shapes)
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) return true
        if (null == obj || this@ShapeFilter.javaClass != obj.javaClass) return false
        val other = obj as ShapeFilter
        // Order counts here: the same shapes listed in a different order make the filters unequal.
        return !(isAdvancedShape != other.isAdvancedShape || labShapes != other.labShapes ||
                shapes != other.shapes)
    }

    override fun hashCode(): Int {
        return Objects.hash(labShapes, isAdvancedShape, shapes)
    }
}
