/*
 * Draws a price line chart on a Compose Canvas with a 2:1 aspect ratio. Chart converts dp sizes to
 * pixels during composition and asks buildAxisLabels for five padded axis values. The draw block
 * then lays out horizontal grid lines with their values, a unit label above the plot, and a
 * polyline through the entries. buildAxisLabels takes its padded range from parseAxisRange.
 * markersIndexes picks the points that get a full-height marker, a larger dot and their price;
 * every other point gets a short tick at the baseline.
 */
package app.chart

import android.graphics.Paint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.typography.AppTheme
import chart.LineChartEntity
import java.text.DecimalFormat
import kotlin.math.abs

@Composable
fun Chart(
    topPadding : Dp = AppTheme.dimensions.chartPadding,
    containerModifier: Modifier = Modifier
        .background(AppTheme.colors.background)
        .padding(top = topPadding),
    entries : List<LineChartEntity>?,
    lineColor : Color = AppTheme.colors.gridLine,
    axisColor : Color = AppTheme.colors.secondaryText,
    seriesColor : Color = AppTheme.colors.accent,
    pointColor : Color = AppTheme.colors.accent,
    labelSize : TextUnit = 11.sp,
    priceLabelSize : TextUnit = 12.sp,
    labelColor : Color = AppTheme.colors.secondaryText,
    axisLabelSize : TextUnit = 12.sp,
    showXAxis : Boolean = true,
    showYAxis : Boolean = true,
    unitLabel : String = "\$/ct (/100)",
    valueLabelSize : TextUnit = 10.sp,
    strokeWidth : Dp = 4.dp,
) {

    // Axis values under 10 and every marker price keep one decimal place; axis values of 10 and
    // above are rounded to whole numbers.
    val priceFormat = DecimalFormat("#,###,###.#")
    val roundPriceFormat = DecimalFormat("#,###,###")

    // dpToPx is a composable, so it cannot run inside the draw lambda; every dp size is converted
    // here instead.
    val paintStrokeWidth = strokeWidth.dpToPx()
    val topPaddingPx = topPadding.dpToPx()

    // Computed before onDraw checks the entries; for null or empty entries it is an empty list,
    // and the draw block returns before reading it.
    val chartLabels = buildAxisLabels(entries)

    // The 1 dp value is the thickness of the two axis lines; divergentMax is the 0.25 dp thickness
    // of grid lines, markers and ticks.
    val minDivergentWithFourDigits = 1.dp.dpToPx()
    val divergentMax = 0.25.dp.dpToPx()

    val labelPadding = 0.5.dp.dpToPx()

    // In the draw block, startX is the plot height (canvas height minus the bottom label strip)
    // and also the baseline y, while startY is the horizontal extent. maxTextHeightOffset is half
    // a label width estimated from the last axis value's text length, and it is the x of the
    // vertical line. Grid lines are xDistance apart. Points are spaced by (startY minus 1.3 times
    // the estimated width) / 1.1, divided by the entry count.
    Canvas(
        modifier = containerModifier
            .aspectRatio(2f),
        onDraw = {
            if (entries.isNullOrEmpty()) return@Canvas
            val markerIndexes = entries.size.markersIndexes()

            // space below the chart reserved for the point labels
            val maxTextWidth = (labelSize * 1.5f).toPx()

            val maxTextHeight = (chartLabels.last().toString().length * (axisLabelSize.toPx() / 1.75)).toInt()
            val maxTextHeightF = maxTextHeight * 1.3f
            val absMaxTextHeight = abs(maxTextHeight).toFloat()
            val maxTextHeightOffset = absMaxTextHeight / 2


            val startX = size.height - maxTextWidth
            val startY = size.width - 1.4f * maxTextHeightOffset

            val xDistance = startX / (chartLabels.size - 1)
            val yDelta = (startY - maxTextHeightF) / 1.1

            val distanceBetweenPoints = (yDelta / entries.size).toFloat()


            if (showYAxis) {
                // Horizontal line along the baseline at y = startX, startY wide and 1 dp thick.
                drawRect(
                    color = lineColor,
                    topLeft = Offset(maxTextHeightOffset,startX),
                    size = Size(startY, minDivergentWithFourDigits)
                )

            }

            if (showXAxis) {
                // Vertical line at x = maxTextHeightOffset, running from the top of the canvas
                // down to the baseline.
                drawRect(
                    color = lineColor,
                    topLeft =  Offset(maxTextHeightOffset,0f),
                    size = Size(minDivergentWithFourDigits,startX)
                )
            }

            val unitLabelTextSize = valueLabelSize.toPx() / 1.25f

            val unitLabelPaint = Paint()
            val unitLabelShader = Brush.horizontalGradient(
                colors = listOf(seriesColor,seriesColor),
            )

            val unitLabelOffset = topPaddingPx
            val unitLabelStart = Offset(maxTextHeightOffset / 2,-unitLabelOffset / 1.6f)
            val unitLabelEnd = Size(unitLabelTextSize,unitLabelTextSize)

            drawRect(
                unitLabelShader,
                unitLabelStart,
                unitLabelEnd
            )

            val unitLabelTextSizeFactor = unitLabel.length

            val unitLabelOffsetX = unitLabelTextSizeFactor * valueLabelSize.toPx() / 2.5f

            unitLabelPaint.textSize = valueLabelSize.toPx()
            unitLabelPaint.color = labelColor.toArgb()
            unitLabelPaint.textAlign = Paint.Align.CENTER

            drawContext.canvas.nativeCanvas.drawText(
                unitLabel,
                unitLabelOffsetX,
                -unitLabelOffset / 2.5f,
                unitLabelPaint
            )

            chartLabels.forEachIndexed { index, value ->
                val df = if (value < 10f) priceFormat else roundPriceFormat
                // Axis values are centred near the left edge. y climbs from the baseline, so index
                // 0 (the smallest value) sits on the baseline and the last value sits at y = 0.
                val x = maxTextHeightOffset / 20
                val y = (startX - index * xDistance)
                // Every label except the first has its text baseline moved half a text size below
                // its grid line; the bottom label is not moved and stays above the baseline.
                val d = if (index == 0) 0f else axisLabelSize.toPx() / 2f
                drawContext.canvas.nativeCanvas.apply {
                    // For example, 2.5 prints as 2.5 and 130.0 prints as 130.
                    val label = df.format(value)
                    drawText(
                        label,
                        x,
                        d + y,
                        Paint().apply {
                            textSize = axisLabelSize.toPx()
                            color = labelColor.toArgb()
                            textAlign = Paint.Align.CENTER
                        }
                    )
                }

                // Grid line across the full plot width at this axis value's height.
                drawRect(
                    color = lineColor,
                    topLeft = Offset(maxTextHeightOffset, y),
                    size = Size(startY, divergentMax),
                )
            }
            val maxValue = chartLabels.last()
            val minValue = chartLabels.first()

            var previousPoint: Offset? = null
            entries.forEachIndexed { index, it ->

                val point = Offset(
                    maxTextHeightF + (labelPadding + distanceBetweenPoints) * index, (startX) - ((it.value - minValue) / (maxValue - minValue) * startX)
                )
                // point.y maps the value linearly between the first and last axis values. With
                // axis values 60 to 340 and startX at 400 px, a value of 200 lands at 400 -
                // (140/280) × 400 = 200 px, halfway up. point.x starts at maxTextHeightF and
                // advances by distanceBetweenPoints plus 0.5 dp per index.
                val currentPoint = Offset(
                    point.x,
                    point.y
                )

                // Each segment runs from the previous point to this one, so the first entry draws
                // only its dot.
                previousPoint?.let {
                    drawLine(
                        color = seriesColor,
                        start = Offset(it.x,it.y),
                        end = currentPoint,
                        strokeWidth = paintStrokeWidth
                    )
                }

                // Small dot of half the stroke width on every point, drawn after the segment so it
                // covers the joint.
                drawCircle(
                    color = pointColor,
                    center = currentPoint,
                    radius = paintStrokeWidth * 0.5f
                )

                // Marker points get a full-height 0.25 dp line, a dot 1.3 times the stroke width,
                // their bottom label if it is not empty, and their price above the point.
                if (index in markerIndexes) {
                    drawRect(
                        color = axisColor,
                        topLeft = Offset(point.x, 0f),
                        size = Size(divergentMax,startX)
                    )

                    drawCircle(
                        color = pointColor,
                        center = currentPoint,
                        radius = paintStrokeWidth * 1.3f
                    )

                    // The bottom label sits one label size below the baseline, inside the strip
                    // that maxTextWidth reserves.
                    if (it.bottomLabel.isNotEmpty()){
                        drawContext.canvas.nativeCanvas.apply {
                            drawText(
                                entries[index].bottomLabel,
                               point.x + labelPadding / 2f,
                                startX + labelSize.toPx(),
                                Paint().apply {
                                    textSize = labelSize.toPx()
                                    color = axisColor.toArgb()
                                    textAlign = Paint.Align.CENTER
                                }
                            )
                        }
                    }

                    // The negative offset lifts the price text one label size above the point.
                    val forTextVerticalPadding = -labelSize.toPx()

                    drawContext.canvas.nativeCanvas.apply {
                        // Formatted with priceFormat behind a dollar sign, so 1234.56 shows as
                        // $1,234.6 where the comma is the grouping separator.
                        val valueString = it.value
                        drawText(
                            "$" + priceFormat.format(valueString),
                            point.x,
                            point.y + forTextVerticalPadding,
                            Paint().apply {
                                textSize = priceLabelSize.toPx()
                                color = axisColor.toArgb()
                                textAlign = Paint.Align.CENTER
                            }
                        )
                    }
                } else {
                    // Non-marker points get a tick at the baseline that is one twentieth of the
                    // plot height tall.
                    val paddingForMarkerOffset = startX / 20
                    drawRect(
                        color = axisColor,
                        topLeft = Offset(point.x,startX - paddingForMarkerOffset),
                        size = Size(divergentMax,paddingForMarkerOffset),
                    )
                }

                // Kept so the next entry can draw its segment from here.
                previousPoint = point
            }
        }
    )
}

/**
 * Returns an empty list for null or empty data; otherwise returns entriesCount axis values
 * spanning the padded range of the entry values. Each value is formatted with "#.#" and parsed
 * back, which rounds it to one decimal, so 136.666… becomes 136.7.
 */
fun buildAxisLabels(lineChartData: List<LineChartEntity>?, entriesCount: Int = 5): List<Float> {
    val format = DecimalFormat("#.#")
    if (lineChartData.isNullOrEmpty()) return emptyList()
    // The entry value goes through its string form to become the Double that parseAxisRange takes.
    val maxPrice = lineChartData.maxBy { it.value }.value.toString().toDouble()
    val minPrice = lineChartData.minBy { it.value }.value.toString().toDouble()
    return parseAxisRange(entriesCount = entriesCount, minPrice = minPrice, maxPrice = maxPrice).third.map { format.parse(format.format(it))!!.toFloat() }
}

/**
 * Composable because it reads LocalDensity.current.
 */
@Composable
fun Dp.dpToPx(): Float = with(LocalDensity.current) { this@dpToPx.toPx() }

// Indexes of the points that get a vertical marker with their price
fun Int.markersIndexes() : List<Int> {
    // With 10 points the step is 3, giving 9, 6, 3 and 0. With 2 points the step is 0, giving 1,
    // 1, 1, 0; the repeats do no harm because Chart only tests membership.
    val markerStep = this / 3
    var startIndex = this - 1
    val result = mutableListOf<Int>()
    // Three indexes step back from the last point by markerStep, then 0 is appended, so for any
    // positive count the first and last points are both markers.
    for (i in 0 until 3) {
        result.add(startIndex)
        startIndex -= markerStep
    }
    result.add(0)
    return result
}

// Pads the price range and splits it into evenly spaced axis values
fun parseAxisRange(
    entriesCount: Int,
    minPrice: Double,
    maxPrice: Double
): Triple<Double, Double, List<Double>> {

    // gap is the larger of the price spread and entriesCount / 0.2 (25 for five values).
    // lowerRemain works out to 0.2 × gap and is capped at minPrice, so a non-negative minimum is
    // never padded below zero.
    val delta = abs(maxPrice - minPrice)
    var gap = entriesCount / .2
    gap = listOf(
        delta,
        gap
    ).maxOrNull() ?: gap
    var lowerRemain = gap - (1 - .2) * gap
    if (lowerRemain > minPrice) lowerRemain = minPrice
    // Both ends get the same padding. Prices 100 to 300 with five values give gap 200, padding 40,
    // range 60 to 340, step 70 and values 60, 130, 200, 270, 340. Prices 2 to 6 give gap 25,
    // padding capped at 2, range 0 to 8 and values 0, 2, 4, 6, 8.
    val min = minPrice - lowerRemain
    val max = maxPrice + lowerRemain
    // Values are built by adding step again and again, which can leave small floating-point
    // errors; buildAxisLabels rounds these away to one decimal.
    val step = abs(max - min) / (entriesCount - 1)
    val values = generateSequence(min) { it + step }
        .take(entriesCount)
        .toList()


    // The Triple holds the padded min, the padded max and the values; buildAxisLabels uses only
    // the values.
    return Triple(min, max, values)
}
