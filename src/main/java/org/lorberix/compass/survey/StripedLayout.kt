/*
 * A CoordinatorLayout that paints diagonal bands behind its children in two colors taken from a
 * survey state. setState parses both colors and invalidates, and onDraw then fills the view with
 * alternating bands running from the top-left corner.
 */
package org.lorberix.compass.survey

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import androidx.annotation.ColorInt
import androidx.coordinatorlayout.widget.CoordinatorLayout
import kotlin.math.ceil
import kotlin.math.roundToInt
import app.survey.SurveyStateViewModel

class StripedLayout(context: Context, attributeSet: AttributeSet?) :
    CoordinatorLayout(context, attributeSet, 0) {

    @ColorInt
    private var stripeColorA: Int? = null

    @ColorInt
    private var stripeColorB: Int? = null

    private val paint: Paint by lazy { Paint() }

    private val path: Path by lazy { Path() }

    init {
        // ViewGroups skip onDraw by default, so the stripes would never appear without this.
        setWillNotDraw(false)
    }

    fun setState(state: SurveyStateViewModel.State) {
        val parseColor = Color.parseColor(state.stripeColor).also {
            stripeColorA = it
        }
        stripeColorB = Color.parseColor(state.backgroundColor)
        // With equal colors the view gets a plain background, and onDraw draws no bands.
        if (parseColor == stripeColorB) {
            setBackgroundColor(parseColor)
        }
        invalidate()
    }

    /**
     * Draws diagonal stripes in the two state colors, unless both colors are the same.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (stripeColorA != stripeColorB) {
            // Each band is 20% of the height wide. Height 500 and width 1000 give bounds 100 and
            // size 5 + 10 = 15, so the last edge reaches x + y = 1500, the far corner.
            val bounds = height * 0.2
            val size = (height / bounds).roundToInt() + ceil(width / bounds).toInt()
            for (i in 1..size) {
                val dot = (i * bounds).toFloat()

                val color = if (i % 2 != 0) stripeColorA else stripeColorB
                paint.color = color ?: Color.BLACK

                // Traces the strip between the diagonals x + y = dot and x + y = dot - bounds.
                path.moveTo(0f, dot)
                path.lineTo(dot, 0f)
                path.lineTo((dot - bounds).toFloat(), 0f)
                path.lineTo(0f, (dot - bounds).toFloat())
                path.close()

                canvas.drawPath(path, paint)
                // Clears the path so the next band is not drawn on top of earlier ones.
                path.reset()
            }
        }
    }
}
