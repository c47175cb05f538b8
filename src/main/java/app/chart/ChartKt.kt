/*
 * Draws a price line chart on a Compose Canvas: y-axis labels with grid lines, optional axis
 * lines, a title, a polyline through the points and a dot at each point. Vertical positions come
 * from valueToY, which maps each value between the first and last label from
 * LineChart2.buildAxisLabels. Horizontal positions come from indexToX, which uses an even step.
 * Indices returned by LineChart2.axisIndices get a full-height guide, a larger dot, a bottom label
 * and a price; other points get only a short tick. Text is drawn in a second pass so no line
 * covers it.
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.typography.AppTheme
import chart.LineChartEntity
import java.text.DecimalFormat
import kotlin.math.abs

/**
 * Colours and sizes default to the current AppTheme, and the default modifier pads the top by
 * topPadding, the room the title is drawn into.
 */
@Composable
fun chart(
    topPadding: Dp = AppTheme.dimensions.chartPadding,
    modifier: Modifier = Modifier
        .background(AppTheme.colors.surface)
        .padding(top = topPadding),
    points: List<LineChartEntity>,
    gridColor: Color = AppTheme.colors.gridColor,
    labelColor: Color = AppTheme.colors.textColor,
    lineColor: Color = AppTheme.colors.accentColor,
    pointColor: Color = AppTheme.colors.accentColor,
    labelFontSize: TextUnit = 11.sp,
    priceFontSize: TextUnit = 12.sp,
    titleColor: Color = AppTheme.colors.textColor,
    axisLabelSize: TextUnit = 12.sp,
    showYAxis: Boolean = true,
    showXAxis: Boolean = true,
    averageLabel: String = "Avg. $/ct",
    titleFontSize: TextUnit = 10.sp,
    lineWidth: Dp = 4.dp
) {
    val strokeWidthPx = LineChart2.dpToPx(lineWidth)

    val topPaddingPx = LineChart2.dpToPx(topPadding)
    val gapPx = LineChart2.dpToPx(1.dp)

    val axisLineLengthYPx = LineChart2.dpToPx(0.25f.dp)
    val referenceLineLengthXPx = LineChart2.dpToPx(0.5f.dp)

    // Price format with grouping and up to two decimals, e.g. 1234567.891 becomes "1,234,567.89".
    val df = DecimalFormat("#,###,###.##")
    val dfXAsxis = DecimalFormat("#.#")
    // Built outside the draw lambda; valueToY treats its first and last entries as the value
    // range.
    val yLabels = LineChart2.buildAxisLabels(points, 7)

    // aspectRatio(2f) makes the canvas twice as wide as it is tall.
    Canvas(modifier = modifier.aspectRatio(2f)) {
        // Leaving early also keeps xSpacing from dividing by a zero point count.
        if (points.isEmpty()) return@Canvas

        val coloredIndices = LineChart2.axisIndices(points.size)

        val extraSpaceLeft = (labelFontSize * 1.5f).toPx()
        // Estimates the label column width from the character count of the last label and the axis
        // font size.
        val textHeight = (yLabels.last().toString().length * (axisLabelSize.toPx() / 1.75)).toInt()
        val relativeytPadding = textHeight * 1.3f
        val textHeightHalf = abs(textHeight).toFloat() / 2f
        val chartAreaLeft = textHeightHalf
        // Used as the baseline y and the vertical extent: canvas height minus room for the bottom
        // labels.
        val chartAreaRight = size.height - extraSpaceLeft
        // Used as the horizontal length of the axis and grid lines: canvas width minus 0.7 times
        // the label width estimate.
        val chartAreaHeight = size.width - (1.4f * textHeightHalf)

        // Grid rows are spread evenly from the baseline up to y 0, so at least two labels are
        // assumed.
        val ySpacing = chartAreaRight / (yLabels.size - 1)
        // Step between points, e.g. an 1000 px span, 100 px padding and 9 points give 900 / 1.1 /
        // 9 ≈ 90.9 px.
        val xSpacing =
            ((chartAreaHeight - relativeytPadding) / 1.1 / points.size).toFloat()

        // Maps a value linearly between the first and last axis label onto the vertical extent
        fun valueToY(value: Float): Float {
            val minY = yLabels.first()
            val maxY = yLabels.last()
            val range = maxY - minY
            // With labels 0 to 6000 and chartAreaRight 300, a value of 1500 normalizes to 0.25 and
            // maps to y 225.
            val normalized = (value - minY) / range
            return chartAreaRight - (normalized * chartAreaRight)
        }

        fun indexToX(index: Int): Float {
            // Point 0 starts right after the label column; each later point adds xSpacing plus
            // referenceLineLengthXPx.
            return relativeytPadding + (referenceLineLengthXPx + xSpacing) * index
        }

        if (showXAxis) {
            val originX = chartAreaLeft
            drawRect(
                color = gridColor,
                topLeft = Offset(x = originX, chartAreaRight),
                size = Size(chartAreaHeight, gapPx)
            )
        }
        if (showYAxis) {
            val originX = chartAreaLeft
            drawRect(
                color = gridColor,
                topLeft = Offset(x = originX, y = 0f),
                size = Size(gapPx, chartAreaRight)
            )
        }

        // The negative baseline puts the title above the canvas origin, in the top padding; x
        // grows with the label length so the centred text stays off the left edge.
        drawContext.canvas.nativeCanvas.drawText(
            averageLabel,
            averageLabel.length * titleFontSize.toPx() / 2.5f,
            -topPaddingPx / 2.5f,
            Paint().apply {
                textSize = titleFontSize.toPx()
                color = titleColor.toArgb()
                textAlign = Paint.Align.CENTER
            }
        )

        // Label 0 sits at the baseline and each later one a further ySpacing higher, each with a
        // thin grid line.
        for (i in yLabels.indices) {
            val y = chartAreaRight - i * ySpacing
            // Shown in thousands, e.g. a label of 3000 prints as "3K".
            val text = dfXAsxis.format(yLabels[i] / 1000) + "K"

            // Labels above the lowest shift down by half a font size to sit beside their grid
            // line.
            val xoffset = if (i == 0) 0f else (axisLabelSize.toPx() / 2f)
            drawContext.canvas.nativeCanvas.drawText(
                text,
                chartAreaLeft / 20,
                y + xoffset,
                Paint().apply {
                    textSize = axisLabelSize.toPx()
                    color = titleColor.toArgb()
                    textAlign = Paint.Align.CENTER
                }
            )

            drawRect(
                color = gridColor,
                topLeft = Offset(chartAreaLeft, y),
                size = Size(chartAreaHeight, axisLineLengthYPx),
            )
        }

        // Null for the first point, so each segment joins a point to the one before it.
        var lastOffset: Offset? = null

        points.forEachIndexed { index, point ->
            val x = indexToX(index)
            val y = valueToY(point.value)
            val currentOffset = Offset(x, y)

            lastOffset?.let {
                drawLine(
                    color = lineColor,
                    start = it,
                    end = currentOffset,
                    strokeWidth = strokeWidthPx
                )
            }

            drawCircle(
                color = pointColor,
                radius = strokeWidthPx * 0.5f,
                center = currentOffset
            )



            // Highlighted points get a guide line from the top to the baseline and a dot 1.3 times
            // the stroke width in radius.
            if (index in coloredIndices) {
                drawRect(
                    color = labelColor,
                    topLeft = Offset(x, y = 0f),
                    size = Size(axisLineLengthYPx, chartAreaRight),
                )

                drawCircle(
                    color = pointColor,
                    radius = strokeWidthPx * 1.3f,
                    center = currentOffset
                )
            } else {
                // Other points get only a tick rising one twentieth of the plot height from the
                // baseline.
                drawRect(
                    color = labelColor,
                    topLeft = Offset(x, chartAreaRight - (chartAreaRight / 20)),
                    size = Size(axisLineLengthYPx, (chartAreaRight / 20)),
                )
            }
            lastOffset = currentOffset
        }
        // Bottom and price labels for the highlighted points
        points.forEachIndexed { index, point ->
            val x = indexToX(index)
            // Positions use the same helpers as the first pass, so labels line up with the dots
            // drawn there.
            val y = valueToY(point.value)
            val offset = Offset(x, y)

            if (index in coloredIndices) {
                val labelOffset = labelFontSize.toPx()
                // Empty bottom labels are skipped; the others are centred one label-font height
                // below the baseline.
                if (point.bottomLabel.isNotEmpty()) {
                    drawContext.canvas.nativeCanvas.drawText(
                        point.bottomLabel,
                        offset.x + referenceLineLengthXPx / 2,
                        chartAreaRight + labelOffset,
                        Paint().apply {
                            textSize = labelOffset
                            color = labelColor.toArgb()
                            textAlign = Paint.Align.CENTER
                        }
                    )
                }

                // The price sits one label-font height above its dot, e.g. 1234.5 prints as
                // "$1,234.5".
                drawContext.canvas.nativeCanvas.drawText(
                    "$" + df.format(point.value),
                    offset.x,
                    offset.y - labelOffset,
                    Paint().apply {
                        textSize = priceFontSize.toPx()
                        color = labelColor.toArgb()
                        textAlign = Paint.Align.CENTER
                    }
                )
            }
        }
    }
}
