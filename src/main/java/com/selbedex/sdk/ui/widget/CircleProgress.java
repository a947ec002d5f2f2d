/*
 * Draws a ring-shaped progress indicator: onDraw paints a background arc, a filled inner disc, a
 * progress arc over the ring and, when enabled, a percentage label, all through one shared Paint.
 * Settings start from setDefaultValues and are replaced by XML attributes in loadAttributes when a
 * layout supplies them. setProgress and setDisableAngle clamp their input, update state either
 * directly or through lazily created ValueAnimators, and call invalidate. Progress is held as
 * degreeProgress in tenths of a degree and is scaled by the usable sweep, 360 minus disableAngle,
 * when drawn; animators are cancelled and released on detach.
 */
package com.selbedex.sdk.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import java.math.BigDecimal;
import java.math.RoundingMode;

import unnamed.ColorRes;
import androidx.core.content.ContextCompat;
import unnamed.StyleableAttrs;

@SuppressWarnings("unused")
public class CircleProgress extends View {

    /**
     * 内圆的颜色
     */
    public int neiYuanColor;

    /**
     * 外圆环的半径
     */
    public int ringRadius;

    /**
     * 外圆环的宽度
     */
    public int ringWidth;

    /**
     * 外圆环的颜色
     */
    public int ringColor;
    /**
     * 外圆环进度的颜色
     */
    public int ringProgressColor;

    /**
     * 进度条百分制的大小设置
     */
    public int textSize;
    /**
     * 百分比进度的颜色
     */
    public int textColor;

    /**
     * 进度条的开始角度设置
     */
    public int startAngle = -90;
    /**
     * 进度条，顺时针逆时针的设置
     */
    public boolean isClockwise = true;

    /**
     * Shared by every draw helper; each one sets the style and color it needs, and drawProgressArc
     * resets it so its shader and round cap do not carry into the next frame.
     */
    public Paint paint;
    /**
     * 圆的圆心
     */
    public int centerX, centerY;
    /**
     * Created on the first animated setProgress and reused afterwards; onDetachedFromWindow
     * cancels it and sets it to null so a later call builds a new one.
     */
    public ValueAnimator progressAnimator;
    /**
     * Same lifecycle as progressAnimator, but it animates disableAngle as whole degrees.
     */
    public ValueAnimator disableAnimator;
    /**
     * 进度条
     */
    public float progress = 10;
    /**
     * 真实显示的进度
     */
    public float displayProgress = 10;
    /**
     * 总进度
     */
    public float maxProgress = 100;
    /**
     * 全圆的度数，放大10倍
     */
    public final int FULL_CIRCLE_DEGREES = 360 * 10;
    /**
     * 当前进度对应的角度，放大10倍
     */
    public float degreeProgress = FULL_CIRCLE_DEGREES / maxProgress * progress;
    /**
     * 禁用的角度,
     */
    public int disableAngle = 0;

    /**
     * 是否拥有圆弧角
     */
    public boolean isRound = true;

    /**
     * 是否启用动画过渡
     */
    public boolean useAnimation = false;
    /**
     * 动画时间
     */
    public int duration = 300;
    /**
     * 是否是小数显示
     */
    public boolean isDecimal = true;
    /**
     * 小数点位数
     */
    public int decimalPointLength = 1;
    /**
     * 百分比
     */
    public double progressPercent;
    /**
     * 是否显示百分比
     */
    public boolean isShowPercentText = true;
    /**
     * 是否已经准备
     */
    public boolean ready = true;

    /**
     * 进度着色
     */
    public Shader progressShader;

    /**
     * Each constructor ends in loadAttributes, so the defaults and the Paint exist before the
     * first measure or draw.
     */
    public CircleProgress(Context context) {
        super(context);
        loadAttributes(null);
    }

    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    public CircleProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(attrs);
    }


    /**
     * Runs setDefaultValues and initPaint first so a view created in code (attrs null) is fully
     * usable; with attrs, each value read below replaces the default using its own fallback, which
     * can differ from setDefaultValues, e.g. ringWidth falls back to 4 px instead of 30 and the
     * percent label to hidden.
     */
    public final void loadAttributes(AttributeSet attrs) {
        setDefaultValues();
        //初始化画笔
        initPaint();
        if (attrs == null) {
            return;
        }
        TypedArray ta = getContext().obtainStyledAttributes(attrs, StyleableAttrs.CircleProgress);
        //中央圆的属性
        neiYuanColor = ta.getColor(StyleableAttrs.CircleProgress_neiYuanColor, getTransparentColor());

        //外圆的属性
        ringRadius = (int) ta.getDimension(StyleableAttrs.CircleProgress_ringRadius, -1);
        // getDimension returns pixels and the int cast drops the fraction, e.g. 4.6 px becomes 4.
        ringWidth = (int) ta.getDimension(StyleableAttrs.CircleProgress_ringWidth, 4);
        ringColor = ta.getColor(StyleableAttrs.CircleProgress_ringColor, Color.parseColor("#80000000"));
        ringProgressColor = ta.getColor(StyleableAttrs.CircleProgress_ringProgressColor, Color.parseColor("#FFFFFF"));

        startAngle = ta.getInteger(StyleableAttrs.CircleProgress_startAngle, -90);
        isClockwise = ta.getBoolean(StyleableAttrs.CircleProgress_isClockwise, true);
        progress = ta.getFloat(StyleableAttrs.CircleProgress_progress, 10);
        maxProgress = ta.getFloat(StyleableAttrs.CircleProgress_maxProgress, 100);

        // A non-positive maximum collapses to 0; the clamp below then forces progress to 0,
        // degreeProgress becomes 0, and the percent text divides by zero through safeDivide, which
        // returns 0.
        if (maxProgress <= 0) {
            maxProgress = 0;
        }
        if (progress > maxProgress) {
            progress = maxProgress;
        } else if (progress < 0) {
            progress = 0;
        }

        // No animation at inflation: the displayed value starts equal to the clamped progress, and
        // degreeProgress follows it in tenths of a degree, e.g. progress 25 of 100 gives 900.
        displayProgress = progress;
        degreeProgress = maxProgress > 0 ? displayProgress * FULL_CIRCLE_DEGREES / maxProgress : 0;

        disableAngle = ta.getInteger(StyleableAttrs.CircleProgress_disableAngle, 0);
        isRound = ta.getBoolean(StyleableAttrs.CircleProgress_isRound, true);
        useAnimation = ta.getBoolean(StyleableAttrs.CircleProgress_useAnimation, false);
        duration = ta.getInteger(StyleableAttrs.CircleProgress_duration, 300);

        isDecimal = ta.getBoolean(StyleableAttrs.CircleProgress_isDecimal, true);
        decimalPointLength = ta.getInteger(StyleableAttrs.CircleProgress_decimalPointLength, 1);
        // Unlike the field initializer, this XML fallback keeps the percentage hidden.
        isShowPercentText = ta.getBoolean(StyleableAttrs.CircleProgress_isShowPercentText, false);

        textColor = ta.getColor(StyleableAttrs.CircleProgress_textColor, Color.parseColor("#20D18C"));
        textSize = (int) ta.getDimension(StyleableAttrs.CircleProgress_textSize, getDef_TextSize());

        ta.recycle();
    }

    /**
     * @description : 初始化属性的默认值
     */
    public final void setDefaultValues() {
        neiYuanColor = ContextCompat.getColor(getContext(), ColorRes.transparent);

        // A negative radius means it is derived from the view size on the first onDraw.
        ringRadius = -1;
        ringWidth = 30;
        ringColor = Color.parseColor("#DDDDDD");
        ringProgressColor = Color.parseColor("#20D18C");

        textSize = dp2px(getContext(), 17);
        textColor = Color.parseColor("#20D18C");
    }

    /**
     * @description : 初始化画笔
     */
    public final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setColor(0xFFFFFFFF);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling before removing listeners stops further invalidate calls on a detached view;
        // nulling makes setProgress or setDisableAngle build a fresh animator with the current
        // duration.
        if (progressAnimator != null) {
            progressAnimator.cancel();
            progressAnimator.removeAllUpdateListeners();
            progressAnimator = null;
        }
        if (disableAnimator != null) {
            disableAnimator.cancel();
            disableAnimator.removeAllUpdateListeners();
            disableAnimator = null;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing area inside the padding; only its smaller side is used for the radius.
        int mWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int mHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        int min = Math.min(mWidth, mHeight);
        // Computed once: after the first draw ringRadius is non-negative and is not recomputed on
        // later size changes. The stroke straddles the radius, so subtracting ringWidth keeps its
        // outer edge inside the area, e.g. 200x200 with ringWidth 30 gives 85, outer edge at 100.
        if (ringRadius < 0) {
            ringRadius = (min - ringWidth) / 2;
        }

        // The center is taken from the full view size, without padding.
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;

        //绘制圆环
        drawRing(canvas);

        //绘制内圆
        drawInnerCircle(canvas);

        //绘制进度条
        drawProgressArc(canvas);

        // Drawn last so the label sits over both arcs; drawPercentText resets the Paint itself.
        if (isShowPercentText) {
            //绘制百分比数值
            drawPercentText(canvas);
        }
    }

    /**
     * @description : 绘制内圆
     */
    public final void drawInnerCircle(Canvas canvas) {
        //画圆心
        paint.setAntiAlias(true);
        paint.setDither(true);

        // FILL has to be set here because drawRing leaves the Paint in STROKE style.
        paint.setColor(neiYuanColor);
        paint.setStyle(Paint.Style.FILL);
        // Radius ringRadius - ringWidth/2 reaches the inner edge of the ring stroke, so the disc
        // fills the hole without covering the ring.
        canvas.drawCircle(centerX, centerY, ringRadius - ringWidth / 2, paint);
    }

    /**
     * @description : 绘制进度条
     */
    public final void drawProgressArc(Canvas canvas) {
        paint.setAntiAlias(true);
        paint.setDither(true);

        paint.setColor(ringProgressColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);
        // The shader is cleared first and then set only when progressShader exists, so only this
        // arc is tinted by it.
        paint.setShader(null);
        RectF oval = new RectF(centerX - ringRadius, centerY - ringRadius, centerX + ringRadius, centerY + ringRadius);
        //是否设置了进度着色
        if (progressShader != null) {
            paint.setShader(progressShader);
        } else {
            paint.setShader(null);
        }

        if (isRound) {
            //设置圆弧两边的形状
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
        // degreeProgress is tenths of a degree of a full circle; multiplying by the usable degrees
        // and dividing by 3600 maps it onto the usable sweep, rounded to two decimals, e.g. 900
        // with disableAngle 60 gives 900*300/3600 = 75 degrees.
        float sweepAngle = (float) safeDivide(degreeProgress * getEffectiveDegree(), (double) FULL_CIRCLE_DEGREES, 2);

        // A negative sweep makes Canvas draw counterclockwise from startAngle.
        if (!isClockwise) {
            sweepAngle *= -1;
        }

        // Canvas measures angles clockwise from the 3 o'clock position, so the default startAngle
        // of -90 starts at 12 o'clock; useCenter false draws an open arc.
        canvas.drawArc(oval, startAngle, sweepAngle, false, paint);
        // Clears shader, stroke cap and width so they do not leak into drawPercentText or the next
        // frame's drawRing.
        paint.reset();
    }

    /**
     * @description : 绘制外圆环
     */
    public final void drawRing(Canvas canvas) {
        //---------------------绘制外圆环
        paint.setAntiAlias(true);
        paint.setDither(true);
        //画底部的进度
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ringWidth);

        paint.setColor(ringColor);
        RectF oval = new RectF(centerX - ringRadius,    //左上角x
                centerY - ringRadius,   //左上角y
                centerX + ringRadius,    //右下角x
                centerY + ringRadius);   //右下角y

        if (isRound) {
            //设置圆弧两边的形状
            paint.setStrokeCap(Paint.Cap.ROUND);
        }
        // The background arc covers the whole usable sweep and leaves the disabled gap undrawn
        // after its end, e.g. disableAngle 90 with startAngle -90 draws 270 degrees ending at 9
        // o'clock.
        float sweepAngle = getEffectiveDegree();
        if (!isClockwise) {
            sweepAngle *= -1;
        }
        // The Paint is left in STROKE style with this width; the following draws set their own
        // state.
        canvas.drawArc(oval, startAngle, sweepAngle, false, paint);
    }

    /**
     * @description : 绘制百分比数值
     */
    public final void drawPercentText(Canvas canvas) {
        //重置画笔
        paint.reset();

        paint.setAntiAlias(true);
        paint.setDither(true);
        // Uses the target progress, not displayProgress, so during an animation the label already
        // shows the final value while the arc is still moving; e.g. progress 33 of 120 with one
        // decimal place gives 27.5.
        progressPercent = safeDivide(progress * 100, maxProgress, decimalPointLength);
        String percentText = progressPercent + "%";
        // Integer mode truncates rather than rounds, so 27.5 shows as 27%.
        if (!isDecimal) {
            percentText = ((int) progressPercent) + "%";
        }

        //准备测量获取的容器，获得字符串大小
        Rect rect = new Rect();
        paint.setTextSize(textSize);
        paint.setColor(textColor);
        // Only the bounds width is used, to center the text horizontally on centerX.
        paint.getTextBounds(percentText, 0, percentText.length(), rect);
        //以文字上升高度的一半做垂直居中
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Placing the baseline half the ascent below the center roughly centers the glyphs
        // vertically.
        float top = Math.abs(fm.ascent);
        canvas.drawText("" + percentText, centerX - rect.width() / 2, centerY + top / 2, paint);
    }

    /**
     * 宽或高为 wrap_content 时使用 200 像素
     *
     * @param widthMeasureSpec  Horizontal space requirements as imposed by the parent.
     *                          The requirements are encoded with
     *                          {@link MeasureSpec}.
     * @param heightMeasureSpec Vertical space requirements as imposed by the parent.
     *                          The requirements are encoded with
     *                          {@link MeasureSpec}.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super runs first so a measured size stands when neither dimension is WRAP_CONTENT;
        // otherwise each WRAP_CONTENT side becomes 200 pixels, not dp, and the other side takes
        // the spec size.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT && getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(200, 200);
        } else if (getLayoutParams().width == ViewGroup.LayoutParams.WRAP_CONTENT) {
            //设置手动测量的宽度
            setMeasuredDimension(200, height);
        } else if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            setMeasuredDimension(width, 200);//设置手动测量的高度
        }
    }

    public interface OnCircleProgressInter {

    }

    public OnCircleProgressInter getOnCircleProgressInter() {
        return null;
    }

    /**
     * 保留指定小数位的除法，分母为0时打印异常
     */
    public double safeDivide(double mini, double divisor, int precise) {
        // A zero divisor prints a stack trace and yields 0 instead of throwing, so a maximum of 0
        // shows 0.0% as the label.
        if (divisor == 0) {
            try {
                throw new Exception("分母不能为0");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return 0;
        }
        // Going through Double.toString keeps the short decimal form, e.g. 0.1 stays 0.1 rather
        // than its long binary expansion, before dividing with HALF_UP rounding to precise places.
        BigDecimal b1 = new BigDecimal(Double.toString(mini));
        BigDecimal b2 = new BigDecimal(Double.toString(divisor));
        return b1.divide(b2, precise, RoundingMode.HALF_UP).doubleValue();
    }

    /**
     * 获取渐变效果
     */
    public Shader getProgressShader() {
        return progressShader;
    }

    /**
     * 获取进度变换的进度
     */
    public float getProgress() {
        return progress;
    }

    /**
     * 设置进度变化
     *
     * @param progress 进度
     */
    public void setProgress(float progress) {
        setProgress(progress, useAnimation);
    }

    /**
     * 设置进度变化
     *
     * @param progress 进度大小
     */
    public void setProgress(final float progress, boolean useAnimation) {
        // Read before the update; while an animation runs, the listener keeps degreeProgress at
        // the current frame, so a new call continues from where the arc is on screen.
        float mStart = degreeProgress;
        if (progress > maxProgress) {
            this.progress = maxProgress;
        } else if (progress < 0) {
            this.progress = 0;
        } else {
            this.progress = progress;
        }

        // Target in tenths of a degree, e.g. progress 40 of 80 gives 1800; a maximum of 0 gives 0.
        degreeProgress = maxProgress > 0 ? (this.progress * FULL_CIRCLE_DEGREES) / maxProgress : 0;
        if (useAnimation) {//使用动画
            // The animator and its duration are fixed at first use; a later duration change takes
            // effect only after a detach recreates it.
            if (progressAnimator == null) {
                progressAnimator = ValueAnimator.ofFloat(mStart, degreeProgress);
                progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        degreeProgress = (float) animation.getAnimatedValue();
                        // Converts the animated angle back into progress units so the callback
                        // sees intermediate values, e.g. 900 with maximum 100 gives 25.
                        displayProgress = degreeProgress * maxProgress / FULL_CIRCLE_DEGREES;

                        invalidate();
                        onProgressChanged(displayProgress, CircleProgress.this.progress, maxProgress);
                    }
                });
                progressAnimator.setInterpolator(new DecelerateInterpolator());
                progressAnimator.setDuration(duration);
            }
            // Retargets the reused animator; start restarts it from mStart even if it was running.
            progressAnimator.setFloatValues(mStart, degreeProgress);
            progressAnimator.start();
        } else {//不使用动画
            // Without animation the display jumps to the clamped value at once.
            displayProgress = this.progress;
            invalidate();
            onProgressChanged(displayProgress, this.progress, maxProgress);
        }
    }

    /**
     * 进度变化回调，当前为空实现
     */
    public final void onProgressChanged(float displayProgress, float progress, float maxProgress) {

    }

    /**
     * 设置禁用的角度
     *
     * @param disableAngle 超过360度按360度设置，小于0按0设置
     */
    public void setDisableAngle(final int disableAngle) {
        // Clamped to 0..360 degrees; 360 leaves a usable sweep of 0 for both arcs.
        int mStart = this.disableAngle;
        if (disableAngle > 360) {
            this.disableAngle = 360;
        } else if (disableAngle < 0) {
            this.disableAngle = 0;
        } else {
            this.disableAngle = disableAngle;
        }
        // Follows the useAnimation field, since this method takes no flag.
        if (useAnimation) {//使用动画
            if (disableAnimator == null) {
                disableAnimator = ValueAnimator.ofInt(mStart, this.disableAngle);
                disableAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        // Each frame's new disableAngle rescales both the background ring and the
                        // progress arc.
                        CircleProgress.this.disableAngle = (int) animation.getAnimatedValue();
                        invalidate();
                    }
                });
                disableAnimator.setInterpolator(new DecelerateInterpolator());
                disableAnimator.setDuration(duration);
            }
            disableAnimator.setIntValues(mStart, this.disableAngle);
            disableAnimator.start();
        } else {//不使用动画
            invalidate();
        }
    }
    public int getDisableAngle() {
        return disableAngle;
    }

    public final int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncation rounds to the nearest pixel, e.g. 17 dp at density 2.625 is
        // 44.625, plus 0.5 gives 45.
        return (int) (dp * scale + 0.5f);
    }

    private int getTransparentColor() {
        return ContextCompat.getColor(getContext(), ColorRes.transparent);
    }
    private int getDef_TextSize() {
        return dp2px(getContext(), 17);
    }

    public int getStartAngle() {
        return startAngle;
    }

    public int getNeiYuanColor() {
        return neiYuanColor;
    }

    public float getMaxProgress() {
        return maxProgress;
    }

    public int getRingRadius() {
        return ringRadius;
    }

    public int getRingWidth() {
        return ringWidth;
    }

    public int getRingColor() {
        return ringColor;
    }

    public int getRingProgressColor() {
        return ringProgressColor;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getEffectiveDegree() {
        // Usable sweep in whole degrees: 3600/10 = 360 minus disableAngle, e.g. 300 for a
        // 60-degree gap.
        return FULL_CIRCLE_DEGREES / 10 - disableAngle;
    }

    public int getDuration() {
        return duration;
    }

    public int getDecimalPointLength() {
        return decimalPointLength;
    }

    public double getProgressPercent() {
        return progressPercent;
    }

}
