/*
 * Indeterminate circular spinner drawable: a ring stroked with a sweep gradient plus an optional
 * triangular arrow. An infinitely repeating ValueAnimator from 0 to 1 drives it; each frame
 * updateColor and updateArc write new trim, rotation and color values into the shared ArcState,
 * then invalidateSelf triggers draw. draw rotates the canvas by the group rotation and lets
 * ArcState paint the ring and arrow. At every repeat the current trims are saved as the "previous"
 * values, the color index advances and the group rotation offset grows. When start is called while
 * an arc is still visible, a short 666 ms pass first collapses it through updateLoopingArc, then
 * the normal 1332 ms cycle restarts.
 */
package com.selbedex.sdk.ui.drawble;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;

import unnamed.ContextHelper;
import unnamed.TrimInterpolator;

/**
 * 聚焦加载圆圈
 */

public class CircularProgressDrawable extends Drawable implements Animatable {
    public static final Interpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final Interpolator TRIM_INTERPOLATOR = new TrimInterpolator();

    public static final int[] DEFAULT_COLORS = new int[]{Color.BLACK};


    /**
     * Single mutable state shared by the animator callbacks, the setters and draw; it is never
     * replaced after construction.
     */
    public final ArcState arcState;

    public Resources resources;

    public Animator animator;

    /**
     * Count of whole cycles added to the group rotation so each repeat continues where the last
     * one ended; onAnimationStart sets it back to 0.
     */
    public float rotationOffset;

    /**
     * Whole-drawable canvas rotation in degrees, applied around the bounds centre in draw.
     */
    public float rotation;

    /**
     * True while the collapsing pass started by start runs; the repeat handler clears it and
     * switches to the normal cycle.
     */
    public boolean restartPending;

    public CircularProgressDrawable(Context context) {
        resources = ContextHelper.resolve(context).getResources();

        arcState = new ArcState();

        arcState.setColors(DEFAULT_COLORS);

        // Raw pixels, not scaled by density; setDimensions or setSize later replace it with a
        // density-scaled width.
        setStrokeWidth(2.5f);

        setupAnimator();
    }


    public final void setupAnimator() {
        final ArcState arcState = this.arcState;
        final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                final float value = (float) valueAnimator.getAnimatedValue();

                // Color first, then geometry, then invalidate; draw reads both in the next frame.
                updateColor(value, arcState);
                updateArc(value, arcState, false);

                invalidateSelf();
            }
        });

        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.RESTART);

        animator.setInterpolator(LINEAR_INTERPOLATOR);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                rotationOffset = 0f;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Do nothing
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Do Nothing
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // The update listener skips the value 1 unless transitionToStart is set, so the
                // end-of-cycle geometry is applied here before savePrevious snapshots it as the
                // next cycle's base.
                updateArc(1f, arcState, true);

                arcState.savePrevious();
                arcState.advanceColor();

                // A collapsing pass has finished. The animator is restarted at the normal 1332 ms
                // duration, and onAnimationStart resets rotationOffset to 0.
                if (CircularProgressDrawable.this.restartPending) {
                    CircularProgressDrawable.this.restartPending = false;
                    animation.cancel();
                    animation.setDuration(1332);
                    animation.start();
                    arcState.setShowArrow(false);
                } else {
                    // Keeps the group rotation continuous: a cycle ends at (1 + 0) * 216 = 216
                    // degrees and the next starts at (0 + 1) * 216 = 216 degrees.
                    rotationOffset += 1;
                }
            }
        });

        this.animator = animator;
    }

    public final void updateLoopingArc(float value, ArcState arcState) {
        updateColor(value, arcState);
        // Target rotation is the next whole turn after the saved one in steps of 0.8: a previous
        // rotation of 0.5 gives floor(0.625) + 1 = 1, and 1.7 gives floor(2.125) + 1 = 3.
        final float groupDeg = (float) Math.floor(arcState.getPreviousRotation() / 0.8f) + 1f;

        // The start edge slides toward the fixed end, stopping 0.01 short so the arc never reaches
        // zero length; at value 1 start equals previousEnd - 0.01.
        final float start = arcState.getPreviousStart()
                + ((arcState.getPreviousEnd() - 0.01f - arcState.getPreviousStart()) * value);
        final float end = arcState.getPreviousEnd();
        final float rotation = arcState.getPreviousRotation()
                + ((groupDeg - arcState.getPreviousRotation()) * value);

        arcState.setTrimStart(start);
        arcState.setTrimEnd(end);
        arcState.setRotation(rotation);
    }

    public void updateArc(float time, ArcState state, boolean transitionToStart) {
        if (restartPending) {
            updateLoopingArc(time, state);
            return;
        } else if (time != 1f || transitionToStart) {
            final float startTrim;
            final float endTrim;
            float rotation;
            // First half: the start stays at the saved start and the end grows by up to 0.79
            // beyond the 0.01 minimum. Second half: the end is pinned at previousStart + 0.79 and
            // the start catches up.
            if (time < 0.5f) {
                startTrim = state.getPreviousStart();
                endTrim = TRIM_INTERPOLATOR.getInterpolation(time / 0.5f) * 0.79f
                        + 0.01f
                        + startTrim;
            } else {
                endTrim = state.getPreviousStart() + 0.79f;
                startTrim = endTrim
                        - ((1f - TRIM_INTERPOLATOR.getInterpolation((time - 0.5f) / 0.5f)) * 0.79f
                        + 0.01f);
            }

            // The arc's own rotation creeps by up to 0.21 of a turn per cycle, on top of the
            // canvas group rotation.
            rotation = state.getPreviousRotation() + (0.20999998f * time);

            // Example: at time 0.5 with rotationOffset 2, the group rotation is 2.5 * 216 = 540
            // degrees.
            float groupRotation = (time + rotationOffset) * 216f;

            state.setTrimStart(startTrim);
            state.setTrimEnd(endTrim);
            state.setRotation(rotation);
            setRotation(groupRotation);
        }
    }

    public void setColors(@NonNull int... colors) {
        arcState.setColors(colors);

        // Restarts the cycle at the first new color; ArcState.setColors already did this, so the
        // call is repeated here.
        arcState.setColorIndex(0);
        invalidateSelf();
    }

    public final void setDimensions(float centerRadius,
                                    float strokeWidth,
                                    float width,
                                    float height) {
        final ArcState arcState = this.arcState;
        // All four values are given in dp and converted to pixels with the display density.
        final float density = resources.getDisplayMetrics().density;

        arcState.setStrokeWidth(strokeWidth * density);
        arcState.setRadius(centerRadius * density);
        arcState.setColorIndex(0);
        arcState.setArrowDimensions(width * density, height * density);
    }


    public void setStrokeWidth(float strokeWidth) {
        arcState.setStrokeWidth(strokeWidth);
        invalidateSelf();
    }

    public void setSize(int size) {
        // Size 0 selects the larger dimensions; any other value selects the smaller set.
        if (size == 0) {
            setDimensions(11f, 3f, 12f, 6f);
        } else {
            setDimensions(7.5f, 2.5f, 10f, 5f);
        }
        invalidateSelf();
    }

    public void updateColor(float time, ArcState state) {
        // Colors blend only in the last quarter of a cycle: time 0.875 gives fraction 0.125 / 0.25
        // = 0.5. getCurrentColor reads colors[colorIndex], so each frame blends from the indexed
        // color, not from the last blended value.
        if (time > 0.75f) {
            state.setCurrentColor(evaluateColor((time - 0.75f) / (1f - 0.75f), state.getCurrentColor(),
                    state.getNextColor()));
        } else {
            state.setCurrentColor(state.getCurrentColor());
        }
    }

    /**
     * Each 8-bit ARGB channel is interpolated linearly and truncated. From 0xFF000000 to
     * 0xFFFFFFFF at 0.5, alpha stays 255 and each color channel becomes 0 + (int) 127.5 = 127,
     * giving 0xFF7F7F7F.
     */
    public final int evaluateColor(float fraction, int startValue, int endValue) {
        int startA = (startValue >> 24) & 0xFF;
        int startR = (startValue >> 16) & 0xFF;
        int startG = (startValue >> 8) & 0xFF;
        int startB = startValue & 0xFF;

        int endA = (endValue >> 24) & 0xFF;
        int endR = (endValue >> 16) & 0xFF;
        int endG = (endValue >> 8) & 0xFF;
        int endB = endValue & 0xFF;

        return (startA + (int) (fraction * (endA - startA))) << 24 | (startR + (int) (fraction * (endR -
                startR))) << 16
                | (startG + (int) (fraction * (endG - startG))) << 8 | (startB + (int) (fraction * (endB -
                startB)));
    }

    public final void setRotation(float rotation) {
        this.rotation = rotation;
    }

    /**
     * Turns the spinner's start position on by this many cycles (216 degrees each).
     */
    public void setRotationOffset(float offset) {
        this.rotationOffset = offset;
    }

    @Override
    public void draw(Canvas canvas) {
        final Rect bounds = getBounds();

        // Saving and restoring keeps the group rotation from leaking into whatever the canvas
        // draws next.
        final int saveCount = canvas.save();
        canvas.rotate(rotation, bounds.exactCenterX(), bounds.exactCenterY());

        arcState.draw(canvas, bounds);

        canvas.restoreToCount(saveCount);
    }

    @Override
    public void setAlpha(int alpha) {
        arcState.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        arcState.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported translucent because the ring has transparent areas and an adjustable alpha.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public boolean isRunning() {
        return animator.isRunning();
    }


    @Override
    public void start() {
        // The running pass is cancelled first so savePrevious captures the geometry it left
        // behind.
        animator.cancel();
        arcState.savePrevious();
        // A visible arc (start differs from end) is first collapsed in a 666 ms pass; an empty arc
        // starts the normal cycle at once from zeroed state and the first color.
        if (arcState.getTrimEnd() != arcState.getTrimStart()) {
            restartPending = true;
            animator.setDuration(666);
            animator.start();
        } else {
            arcState.setColorIndex(0);
            arcState.reset();
            animator.setDuration(1332);
            animator.start();
        }
    }

    @Override
    public void stop() {
        // Cancel only stops future updates; the rotation, arrow, color and trims are reset by hand
        // so the next draw shows a blank, unrotated state.
        animator.cancel();
        setRotation(0);
        arcState.setShowArrow(false);
        arcState.setColorIndex(0);
        arcState.reset();

        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return arcState.getAlpha();
    }

    public static class ArcState {
        public int[] colors;
        /**
         * Must stay within colors; setColorIndex reads colors[index] at once, and getNextIndex
         * wraps it.
         */
        public int colorIndex;
        public final Paint arcPaint;
        public final Paint arrowPaint;
        public final Paint circlePaint;
        public float strokeWidth;
        public int alpha;
        public Path arrowPath;
        public int currentColor;
        public float trimStart;
        public float trimEnd;
        public float rotation;
        public boolean showArrow;
        public int arrowWidth2;
        public int arrowHeight2;
        /**
         * previousStart, previousEnd and previousRotation snapshot the arc at the last cycle
         * boundary; updateArc and updateLoopingArc interpolate from them.
         */
        public float previousEnd;
        public float previousStart;
        public float previousRotation;
        /**
         * Ring radius in pixels; zero or less makes draw size the ring from the bounds instead.
         */
        public float radius2;
        public final RectF arcBounds2 = new RectF();
        /**
         * Built on the first draw from the colors at that time and kept for every later draw.
         */
        public SweepGradient gradient;

        public ArcState() {
            this.strokeWidth = 5f;
            this.arrowScale = 1f;
            this.alpha = 255;
            this.trimStart = 0f;
            this.trimEnd = 0f;
            this.rotation = 0f;

            arcPaint = new Paint();
            arcPaint.setStrokeCap(Paint.Cap.SQUARE);
            arcPaint.setAntiAlias(true);
            arcPaint.setStyle(Paint.Style.STROKE);

            arrowPaint = new Paint();
            arrowPaint.setStyle(Paint.Style.FILL);
            arrowPaint.setAntiAlias(true);

            this.circlePaint = new Paint();
            this.circlePaint.setColor(Color.TRANSPARENT);


            gradient = null;
        }

        public void draw(Canvas canvas, Rect bounds) {
            final RectF arcBounds = this.arcBounds2;

            float arcRadius = radius2 + (strokeWidth / 2f);
            // Example: bounds 100x80, arrowWidth2 10 at scale 1 and stroke 4 give max(5, 2) = 5,
            // so the diameter is 80 - 10 = 70 and the radius 35.
            if (radius2 <= 0) {
                // This is a circle, fill in the arcBounds.
                final float diameter = Math.min(bounds.width(), bounds.height())
                        - (Math.max(arrowWidth2 * arrowScale / 2f, strokeWidth / 2f) * 2f);

                arcRadius = diameter / 2f;
            }

            arcBounds.set(bounds.centerX() - arcRadius, bounds.centerY() - arcRadius,
                    bounds.centerX() + arcRadius, bounds.centerY() + arcRadius);

            float startAngle = (trimStart + rotation) * 360;
            float endAngle = (trimEnd + rotation) * 360;
            float sweepAngle = endAngle - startAngle;

            if (gradient == null) {
                final int[] colors = getColors();
                // SweepGradient's color-array constructor needs at least two colors, so a single
                // color is passed twice through the two-color constructor.
                gradient = colors.length < 2
                        ? new SweepGradient(arcBounds.centerX(), arcBounds.centerY(), colors[0], colors[0])
                        : new SweepGradient(arcBounds.centerX(), arcBounds.centerY(), colors, null);
                arcPaint.setShader(gradient);
            }

            arcPaint.setAlpha(alpha);
            // The transparent circle is drawn inside the stroke; the inset is then undone so the
            // ring and arrow use the full arc bounds.
            arcBounds.inset(strokeWidth / 2f, strokeWidth / 2f);
            canvas.drawCircle(arcBounds.centerX(), arcBounds.centerY(), arcBounds.width() / 2f, circlePaint);
            arcBounds.inset(-strokeWidth / 2f, -strokeWidth / 2f);
            // The ring is stroked as a full 360-degree circle; the trim values only set the angles
            // passed to drawArrow.
            canvas.drawArc(arcBounds, 0f, 360f, false, arcPaint);

            drawArrow(canvas, startAngle, sweepAngle, arcBounds2);
        }

        public void drawArrow(Canvas canvas, float startAngle, float sweepAngle, RectF bounds) {
            if (showArrow) {
                if (arrowPath == null) {
                    arrowPath = new Path();
                    arrowPath.setFillType(Path.FillType.EVEN_ODD);
                } else {
                    arrowPath.reset();
                }

                // Adjust the position of the triangle so that it is inset as
                // much as the arc, but also centered on the arc.
                float arrowRadius = Math.min(bounds.width(), bounds.height()) / 2f;
                float inset = arrowWidth2 * arrowScale / 2f;

                arrowPath.moveTo(0, 0);
                arrowPath.lineTo(arrowWidth2 * arrowScale, 0);
                arrowPath.lineTo((arrowWidth2 * arrowScale / 2), (arrowHeight2 * arrowScale));
                // The triangle is built at the origin, then moved so its centre sits on the ring
                // at the right-hand (zero-degree) point, just below the centre line.
                arrowPath.offset(arrowRadius + bounds.centerX() - inset, bounds.centerY() + (strokeWidth / 2f));
                arrowPath.close();
                // draw a triangle
                arrowPaint.setColor(currentColor);
                arrowPaint.setAlpha(alpha);
                canvas.save();
                // Rotating by start plus sweep, which is the end angle, places the arrow at the
                // arc's leading edge.
                canvas.rotate(startAngle + sweepAngle, bounds.centerX(), bounds.centerY());
                canvas.drawPath(arrowPath, arrowPaint);
                canvas.restore();
            }
        }


        public void reset() {
            previousStart = 0f;
            previousEnd = 0f;
            previousRotation = 0f;

            setTrimStart(0f);
            setTrimEnd(0f);
            setRotation(0f);
        }

        /**
         * @param width  The width of the triangular arrow (along the base of
         *               the triangle), in pixels
         * @param height The height of the triangular arrow (from the base to
         *               the point of the triangle), in pixels.
         */
        public void setArrowDimensions(float width, float height) {
            // Truncated to whole pixels: a width of 10.9 becomes 10.
            arrowWidth2 = (int) width;
            arrowHeight2 = (int) height;
        }

        public int getCurrentColor() {
            // Reads the indexed palette color; the blended value lives in currentColor, which
            // drawArrow uses.
            return colors[colorIndex];
        }

        public void setRadius(float radius2) {
            this.radius2 = radius2;
        }

        public void setShowArrow(boolean show) {
            if (showArrow != show) {
                showArrow = show;
            }
        }

        public int getAlpha() {
            return alpha;
        }

        public void setAlpha(int alpha) {
            this.alpha = alpha;
        }

        public void setColorFilter(ColorFilter filter) {
            arcPaint.setColorFilter(filter);
        }

        /**
         * @param colors the colors to cycle through in the indeterminate mode
         */
        public void setColors(@NonNull int[] colors) {
            // The array is kept by reference and must be non-empty, since setColorIndex(0) reads
            // its first element.
            this.colors = colors;
            // if colors are reset, make sure to reset the color index as well
            setColorIndex(0);
        }

        public void setColorIndex(int index) {
            colorIndex = index;
            currentColor = colors[colorIndex];
        }

        public int getNextColor() {
            return colors[getNextIndex()];
        }

        public int getNextIndex() {
            // Wraps around: with three colors, index 2 is followed by 0.
            return (colorIndex + 1) % (colors.length);
        }

        public void setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            arcPaint.setStrokeWidth(strokeWidth);
        }


        public float getTrimStart() {
            return trimStart;
        }

        public void setTrimStart(float trimStart) {
            this.trimStart = trimStart;
        }

        public float getTrimEnd() {
            return trimEnd;
        }

        public void setTrimEnd(float trimEnd) {
            this.trimEnd = trimEnd;
        }


        public float getPreviousStart() {
            return previousStart;
        }

        public float getPreviousEnd() {
            return previousEnd;
        }


        public float getPreviousRotation() {
            return previousRotation;
        }

        public void setRotation(float rotation) {
            this.rotation = rotation;
        }

        /**
         * @return the colors that are being animated for the spinner
         */
        @NonNull
        public int[] getColors() {
            return colors;
        }

        public void savePrevious() {
            // Called at each cycle boundary and at start, so the next pass animates from the arc
            // as it is now.
            previousStart = getTrimStart();
            previousEnd = getTrimEnd();
            previousRotation = rotation;
        }


        /**
         * Scales the arrow width and height in both draw and drawArrow; the constructor sets it to
         * 1.
         */
        public float arrowScale;

        public void advanceColor() {
            setColorIndex(getNextIndex());
        }


        public void setCurrentColor(int color) {
            this.currentColor = color;
        }

    }
}
