/*
 * Draws a RecyclerView's children through a translate-then-scale canvas transform, so pinch,
 * double tap and drag zoom and pan the whole list. Touch events are fed to a ScaleGestureDetector
 * and a double-tap detector, and both change the shared mScaleFactor, mTranX, mTranY and focus
 * point. Pinching sets these values directly, and the view then animates back to scale 1 if it
 * ended at or below 1. Double tap and disabling zoom go through animateZoom, which tweens the same
 * values. One-finger drags pan only while zoomed in, and clampTranslation keeps the scaled content
 * covering the view.
 */
package com.sc.feature_webview.jshandler.pdf_viewer

import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.animation.DecelerateInterpolator
import androidx.recyclerview.widget.RecyclerView
import crypto.StringLookup
import kotlin.math.max
import kotlin.math.min
import pdfpreview.ZoomAnimatorListener
import pdfpreview.ZoomAnimatorUpdateListener

@SuppressLint("ClickableViewAccessibility")
class ZoomRecyclerView : RecyclerView {
    private  var scaleDetector: ScaleGestureDetector? = null
    private var gestureDetector: GestureDetector? = null
    /**
     * Filled from the measure specs in onMeasure and used to derive the pan limits, so they stay 0
     * until the first measure pass.
     */
    var mViewWidth = 0f
    var mViewHeight = 0f

    //定义两个位移
    var mTranX = 0f
    /**
     * Screen-space offsets applied before the scale in dispatchDraw; while zoomed in they stay
     * between minTranslateX/Y and 0.
     */
    var mTranY = 0f

    //放大因子
    var mScaleFactor = 0f

    //第一次触摸到拖动结束的手指位置
    private var lastX = 0f
    /**
     * Previous pointer position for drag deltas; -1 after ACTION_UP or ACTION_CANCEL means no
     * position is recorded.
     */
    private var lastY = 0f

    /** 是否正在缩放  */
    var isScaling = false

    /** 缩放是否可用  */
    var isEnableScale = false
        set(value) {
            if (field == value) {
                return
            }
            field = value
            //关闭缩放时回到原始大小
            if (!value && mScaleFactor != 1f) {
                // Turning zoom off while zoomed animates back to scale 1, and after that
                // onTouchEvent passes touches straight to RecyclerView.
                animator?.cancel()
                animateZoom(mScaleFactor, 1f)
            }
        }


    //动画控制器
    private var animator: ValueAnimator? = null

    //放大中心点
    private var focusX = 0f
    private var focusY = 0f

    //最小值
    private var minTranslateX = 0f
    /**
     * Equal to size − size·scale. For a 1000 px wide view at scale 3 this is −2000, so a pan range
     * of [−2000, 0] keeps the scaled content filling the view.
     */
    private var minTranslateY = 0f

    //缩放限制
    private var maxScale = 0f
    private var minScale = 0f
    private var baseScale = 0f
    private var animDuration = 0
    /**
     * Id of the finger that drives panning, or -1 when no finger is down.
     */
    private var activePointerId = -1

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        init()
    }


    /**
     * 限制位移范围
     */
    private fun clampTranslation(nextX: Float, nextY: Float): FloatArray {
        var nextX = nextX
        var nextY = nextY
        // Clamping is decided by the current mScaleFactor, not the target scale. At or below scale
        // 1 the input comes back unchanged.
        val result = floatArrayOf(nextX, nextY)
        //先判断是否没有缩放
        if (mScaleFactor <= 1f) {
        } else {
            //x方向上的位置限制
            if (nextX > 0) {
                nextX = 0f
            } else if (nextX < minTranslateX) {
                nextX = minTranslateX
            }
            //y方向上的位置限制
            if (nextY > 0) {
                nextY = 0f
            } else if (nextY < minTranslateY) {
                nextY = minTranslateY
            }
            result[0] = nextX
            result[1] = nextY
        }
        return result
    }

    /**
     * 初始化手势检测器和缩放参数
     */
    private fun init() {
        scaleDetector = ScaleGestureDetector(context, ScaleListener())
        gestureDetector = GestureDetector(
            context,
            DoubleTapListener()
        )
        this.maxScale = 3f //最大的放大值
        this.minScale = 0.95f //最小缩小值
        baseScale = 1f //基本值
        mScaleFactor = baseScale //放大因子,初始值为基本值
        animDuration = 300 //默认放大动画时间
    }

    private fun setTranslateXY(tranX: Float, tranY: Float) {
        mTranX = tranX
        mTranY = tranY
    }

    /**
     * 放大缩小的动画
     */
    fun animateZoom(
        currentScale: Float,
        nextScale: Float
    ) {
        if (animator == null) {
            animator = ValueAnimator()
            animator!!.interpolator = DecelerateInterpolator()
            animator!!.addUpdateListener(ZoomAnimatorUpdateListener(this))
            animator!!.addListener(ZoomAnimatorListener(this))
        }
        // A request made while an animation runs is dropped and not queued.
        if (animator!!.isRunning) {
            return
        }
        // The limits are computed for the target scale. When zooming out from 3 to 1 they become
        // 0, so the target translation is clamped back to the origin.
        minTranslateX = mViewWidth - mViewWidth * nextScale
        minTranslateY = mViewHeight - mViewHeight * nextScale
        // This keeps the focus point fixed when starting from an unshifted view. With tran 0,
        // scale 1→3 and focus 100 the result is −200, and −200 + 3·100 = 100.
        var nextTranslateX = mTranX - focusX * (nextScale - currentScale)
        var nextTranslateY = mTranY - focusY * (nextScale - currentScale)
        val _fArr = clampTranslation(nextTranslateX, nextTranslateY)
        nextTranslateX = _fArr[0]
        nextTranslateY = _fArr[1]
        val hScale =
            PropertyValuesHolder.ofFloat(StringLookup.lookup(7575), *floatArrayOf(currentScale, nextScale))
        val hTransX =
            PropertyValuesHolder.ofFloat(StringLookup.lookup(7576), *floatArrayOf(mTranX, nextTranslateX))
        val hTransY =
            PropertyValuesHolder.ofFloat(StringLookup.lookup(7577), *floatArrayOf(mTranY, nextTranslateY))
        animator!!.setValues(hScale, hTransX, hTransY)
        animator!!.duration = animDuration.toLong()
        animator!!.start()
    }

    @SuppressLint("WrongConstant")
    public override fun dispatchDraw(canvas: Canvas) {
        // Translation is applied before the scale, so mTranX/Y are in screen pixels while children
        // are drawn scaled from the top-left corner.
        canvas.save()
        canvas.translate(mTranX, mTranY)
        canvas.scale(mScaleFactor, mScaleFactor)
        super.dispatchDraw(canvas)
        canvas.restore()
    }

    public override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        mViewWidth = MeasureSpec.getSize(widthMeasureSpec).toFloat()
        mViewHeight = MeasureSpec.getSize(heightMeasureSpec).toFloat()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        if (!isEnableScale) {
            return super.onTouchEvent(e)
        }
        // Both detectors see every event so a pinch or double tap can begin at any point, and
        // either one claiming the event makes this method return true.
        val isScale = scaleDetector!!.onTouchEvent(e)
        var isTap = gestureDetector!!.onTouchEvent(e)
        isTap = isTap || isScale
        var index: Int
        var x: Float
        var y: Float
        when (e.actionMasked) {
            MotionEvent.ACTION_MOVE -> {
                try {
                    index = e.findPointerIndex(activePointerId)
                    x = e.getX(index)
                    y = e.getY(index)
                    // Panning is skipped during a pinch because onScale already moves the
                    // translation, and it is skipped at scale 1 or below because there is nothing
                    // to pan.
                    if (!isScaling && mScaleFactor > 1f) {
                        val dx = x - lastX
                        val dy = y - lastY
                        mTranX += dx
                        mTranY += dy
                        val _fArr =
                            clampTranslation(mTranX, mTranY)
                        mTranX = _fArr[0]
                        mTranY = _fArr[1]
                    }
                    invalidate()
                    lastX = x
                    lastY = y
                } catch (ex: Exception) {
                    //指针索引无效时，使用默认坐标
                    x = e.x
                    y = e.y
                    if (!isScaling && mScaleFactor > 1) {
                        if (lastX != -1f) {
                            val dx = x - lastX
                            val dy = y - lastY
                            mTranX += dx
                            mTranY += dy
                            val _fArr =
                                clampTranslation(
                                    mTranX,
                                    mTranY
                                )
                            mTranX = _fArr[0]
                            mTranY = _fArr[1]
                        }
                    }
                    invalidate()
                    lastX = x
                    lastY = y
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                lastX = -1f
                lastY = -1f
                activePointerId = -1
            }
            MotionEvent.ACTION_DOWN -> {
                index = e.actionIndex
                x = e.getX(index)
                y = e.getY(index)
                lastX = x
                lastY = y
                // The first finger becomes the tracked pointer for later ACTION_MOVE deltas.
                activePointerId = e.getPointerId(0)
            }
            MotionEvent.ACTION_POINTER_UP -> {
                index = e.actionIndex
                val pointerId = e.getPointerId(index)
                // When the tracked finger lifts, tracking moves to the other of the first two
                // pointers and lastX/Y are reset to its position, so the pan does not jump.
                if (pointerId == activePointerId) {
                    index = if (index == 0) {
                        1
                    } else {
                        0
                    }
                    val newPointerId = e.getPointerId(index)
                    lastX = e.getX(index)
                    lastY = e.getY(index)
                    activePointerId = newPointerId
                }
            }
            else -> {}
        }
        return super.onTouchEvent(e) || isTap
    }

    /**
     * 双击事件的监听
     */
    private inner class DoubleTapListener :
        GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            // From the base scale this zooms to maxScale around the tap point. Otherwise the focus
            // is chosen so the target translation becomes 0. With tran −200 at scale 3, focus =
            // 100, and −200 − 100·(1 − 3) = 0.
            if (mScaleFactor == baseScale) {
                focusX = e.x
                focusY = e.y
                animateZoom(
                    mScaleFactor,
                    maxScale
                )
            } else {
                focusX = if (mScaleFactor == 1f) {
                    e.x
                } else {
                    -mTranX / (this@ZoomRecyclerView.mScaleFactor - 1)
                }
                focusY = if (mScaleFactor == 1f) {
                    e.y
                } else {
                    -mTranY / (this@ZoomRecyclerView.mScaleFactor - 1)
                }
                animateZoom(
                    mScaleFactor,
                    baseScale
                )
            }
            return super.onDoubleTap(e)
        }
    }

    /**
     * 放大和缩小的监听
     */
    private inner class ScaleListener :
        ScaleGestureDetector.OnScaleGestureListener {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            val prev = mScaleFactor
            //限制范围
            mScaleFactor *= detector.scaleFactor
            // The scale is clamped to [0.95, 3]; for example 2.5 × 1.4 = 3.5 becomes 3.
            mScaleFactor = max(
                minScale.toDouble(),
                min(mScaleFactor.toDouble(), maxScale.toDouble())
            ).toFloat()
            minTranslateX = mViewWidth - mViewWidth * mScaleFactor
            minTranslateY = mViewHeight - mViewHeight * mScaleFactor
            focusX = detector.focusX //拿到焦点的x坐标
            focusY = detector.focusY
            // The translation is shifted by the scale change around the gesture focus, using the
            // same rule as animateZoom.
            val nextTranslateX = mTranX + (prev - mScaleFactor) * focusX
            val nextTranslateY = mTranY + (prev - mScaleFactor) * focusY
            val _fArr = clampTranslation(nextTranslateX, nextTranslateY)
            setTranslateXY(_fArr[0], _fArr[1])
            // Marks a pinch as running so ACTION_MOVE stops panning until onScaleEnd clears the
            // flag.
            isScaling = true
            invalidate() //这个方法只是刷新画布，让ondraw方法被再次调用而已
            return true
        }

        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            return true
        }

        override fun onScaleEnd(detector: ScaleGestureDetector) {
            if (mScaleFactor <= baseScale) {
                //计算使位移回到原点的焦点
                focusX = -mTranX / (mScaleFactor - 1)
                focusY = -mTranY / (mScaleFactor - 1)
                focusX = if (focusX.isNaN()) 0f else focusX
                focusY = if (focusY.isNaN()) 0f else focusY
                animateZoom(
                    mScaleFactor,
                    baseScale
                )
            }
            isScaling = false
        }
    }

    companion object
}
