/*
 * Custom view that fills its padded rounded rectangle with a colour and cuts out a pie wedge
 * proportional to a 0–100 progress value. onSizeChanged computes the shared geometry: centre,
 * radius, wedge start point, the arc's bounding square and the rounded clip path. onDraw clips to
 * that shape, subtracts the wedge built by buildArcPath and paints the rest. onDraw dereferences
 * the geometry with !!, so it relies on onSizeChanged having run first. setProgress only stores
 * the value and requests a redraw.
 */
package com.fenvolin.appliance.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.Region
import android.util.AttributeSet
import android.view.View
import com.fenvolin.appliance.R
import kotlin.math.cos
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * 圆形进度遮罩：在圆角矩形区域内绘制背景色，并挖去已完成进度对应的扇形
 */
class CircleProgress : View {

    private val progressPath = Path() // 进度圆弧的路径
    private val clipPath = Path() // 控件的裁剪区域
    private val paint = Paint() // 画笔

    private var width = 0 // view宽度
    private var height = 0 // view高度

    /**
     * Percentage of a full turn that is cut out. At 0 the whole area is painted, and at 100 the
     * wedge spans 360 degrees.
     */
    private var progress = 0 // 圆的百分比
    private var cornerRadius = 0 // view的圆角半径

    /**
     * Degrees in canvas coordinates, where y points down, so angles grow clockwise. The default of
     * 315 places the start point toward the upper right.
     */
    private var startAngle = 0 // 进度圆弧的初始角度
    private var backgroundColor = 0 // 圆弧覆盖区域的颜色

    private var center: PointF? = null // 圆心坐标
    private var startPoint: PointF? = null // 圆弧起始点的坐标
    private var radius = 0f // 圆半径
    private var bounds: RectF? = null // view的边界矩形
    /** 构建圆弧路径的矩形区域  */
    private var arcRect: RectF? = null

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs)
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgress)
        progress = typedArray.getInt(R.styleable.CircleProgress_circleProgress, 0)
        cornerRadius = typedArray.getDimensionPixelOffset(R.styleable.CircleProgress_circleCorner, 0)
        startAngle = typedArray.getInt(R.styleable.CircleProgress_startAngle, 315)
        backgroundColor = typedArray.getColor(R.styleable.CircleProgress_backgroundColor, Color.argb(90, 90, 90, 90))
        typedArray.recycle()
        paint.style = Paint.Style.FILL
        paint.isAntiAlias = true
        paint.color = backgroundColor
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        canvas.clipPath(clipPath) // 将画布裁切为圆角
        // Each percent is 3.6 degrees. For example, progress 25 gives 25*360 = 9000, divided by
        // 100f is 90, so the end angle is 405. cos and sin handle values past 360.
        val angle = startAngle + progress * 360 / 100.toFloat()
        val path = buildArcPath(angle)
        // The clip is applied after the rounded clip, so the wedge is removed from the rounded
        // shape and only the remaining region gets painted.
        canvas.clipPath(path, Region.Op.DIFFERENCE) // 挖去已完成进度的扇形区域
        canvas.drawRoundRect(bounds!!, cornerRadius.toFloat(), cornerRadius.toFloat(), paint)
        canvas.restore()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        width = w
        height = h
        val centerX = (w - paddingStart - paddingEnd) / 2f
        val centerY = (height - paddingTop - paddingBottom) / 2f
        // The radius is half the diagonal of the content area, so the circle reaches the corners.
        // For example, 200x100 content gives centerX 100, centerY 50 and a radius of about 111.8.
        radius = sqrt((centerX * centerX + centerY * centerY).toDouble()).toFloat()
        center = PointF(centerX + paddingStart, centerY + paddingTop) // 重新计算半径和圆心坐标
        startPoint = PointF((center!!.x + radius * cos(startAngle * Math.PI / 180)).toFloat(), (center!!.y + radius * sin(startAngle * Math.PI / 180)).toFloat()) // 圆弧起点的笛卡尔坐标
        bounds = RectF(paddingStart.toFloat(), paddingTop.toFloat(), (width - paddingEnd).toFloat(), (height - paddingBottom).toFloat()) // 重新计算边界矩形
        arcRect = RectF(center!!.x - radius, center!!.y - radius, center!!.x + radius, center!!.y + radius)
        // The clip path is reset so that repeated size changes do not stack rounded rectangles.
        clipPath.reset()
        clipPath.addRoundRect(bounds!!, cornerRadius.toFloat(), cornerRadius.toFloat(), Path.Direction.CW)
    }

    /**
     * The reused progressPath gets a closed triangle through centre, start point and end point,
     * plus an arc contour from startAngle sweeping progress*3.6 degrees. As a clip, that contour
     * fills the segment between its chord and the circle.
     */
    private fun buildArcPath(endAngle: Float): Path {
        progressPath.reset()
        progressPath.moveTo(center!!.x, center!!.y) // 圆心
        progressPath.lineTo(startPoint!!.x, startPoint!!.y) // 起点
        progressPath.lineTo((center!!.x + radius * cos(endAngle * Math.PI / 180)).toFloat(), (center!!.y + radius * sin(endAngle * Math.PI / 180)).toFloat()) // 笛卡尔坐标系上，根据角度获取弧形轨迹上的点的坐标
        progressPath.close()
        progressPath.addArc(arcRect!!, startAngle.toFloat(), endAngle - startAngle) // 在圆内构建角度
        return progressPath
    }

    fun setProgress(progress: Int) {
        // The value is stored as given. invalidate schedules onDraw, which rebuilds the wedge from
        // it.
        this.progress = progress
        invalidate()
    }
}
