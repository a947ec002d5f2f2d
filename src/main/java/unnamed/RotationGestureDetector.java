/*
 * Tracks a two-finger twist from raw MotionEvents and reports the angle change between consecutive
 * moves. Down events record the two pointer indices. Each move with both indices set reads both
 * pointers, computes the delta through calculateRotationDelta and normalizeAngle into the rotation
 * field, notifies the listener, and keeps the current positions as the next baseline. Lifting a
 * finger clears its index, which pauses updates.
 */
package unnamed;

import android.view.MotionEvent;

public class RotationGestureDetector {

    public OnRotationListener listener;

    public boolean skipNextUpdate;

    public int pointerIndex1;

    public int pointerIndex2;

    public float rotation, prevX1, prevY1, prevX2, prevY2;

    // 触摸事件处理
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // 单指按下
                prevX2 = event.getX();
                prevY2 = event.getY();
                pointerIndex1 = event.findPointerIndex(event.getPointerId(0));
                rotation = 0f;
                // Consumed by the next qualifying move, which then reports a rotation of 0 instead
                // of a delta.
                skipNextUpdate = true;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // 双指按下
                prevX1 = event.getX();
                prevY1 = event.getY();
                pointerIndex2 = event.findPointerIndex(event.getPointerId(event.getActionIndex()));
                rotation = 0f;
                skipNextUpdate = true;
                break;

            case MotionEvent.ACTION_MOVE:
                // 确保双指模式且索引有效
                if (pointerIndex1 != -1 && pointerIndex2 != -1 && event.getPointerCount() > pointerIndex2) {
                    // 获取当前坐标
                    float x1 = event.getX(pointerIndex1);
                    float y1 = event.getY(pointerIndex1);
                    float x2 = event.getX(pointerIndex2);
                    float y2 = event.getY(pointerIndex2);

                    // 跳过首次移动事件避免跳变
                    if (skipNextUpdate) {
                        rotation = 0f;
                        skipNextUpdate = false;
                    } else {
                        // 计算旋转角度差值
                        calculateRotationDelta(
                                prevX1, prevY1, prevX2, prevY2, x2, y2, x1, y1
                        );
                    }

                    // Called on every qualifying move, including the skipped first one where
                    // rotation is 0; its boolean result is ignored, and it reads the delta through
                    // getRotation.
                    if (listener != null) {
                        listener.onRotate(this);
                    }

                    // 更新历史坐标
                    prevX1 = x2;
                    prevY1 = y2;
                    prevX2 = x1;
                    prevY2 = y1;
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
                pointerIndex2 = -1;
                break;

            case MotionEvent.ACTION_UP:
                pointerIndex1 = -1;
                break;
        }
        // Returns true for every action, including ones no case handles.
        return true;
    }

    // 计算两次手势间的旋转角度变化
    public final float calculateRotationDelta(float oldX1, float oldY1,
                                              float oldX2, float oldY2,
                                              float newX1, float newY1,
                                              float newX2, float newY2) {
        // 计算向量方向角(弧度转角度)
        float oldTheta = (float) Math.toDegrees(
                (float) Math.atan2(oldY1 - oldY2, oldX1 - oldX2)
        );
        // Both the old and new pairs put the second tracked pointer first, so the two angles
        // measure the same vector direction at different times.
        float newTheta = (float) Math.toDegrees(
                (float) Math.atan2(newY1 - newY2, newX1 - newX2)
        );
        return normalizeAngle(oldTheta, newTheta);
    }

    // 角度标准化(处理360°周期性变化)
    public final float normalizeAngle(float oldAngle, float newAngle) {
        // atan2 gives angles in (-180, 180], so the % 360 steps leave them unchanged and the
        // difference falls in (-360, 360); the wrap below folds it into [-180, 180], e.g. old 170
        // and new -170 give -340, then 20.
        rotation = ((newAngle % 360.0f) - (oldAngle % 360.0f));

        // 最小路径优化(避免超过180°的跳变)
        if (rotation < -180.0f) rotation += 360.0f;
        else if (rotation > 180.0f) rotation -= 360.0f;

        // The value is also stored in rotation, so onTouchEvent can drop this return value and
        // still expose the delta.
        return rotation;
    }

    public interface OnRotationListener {
        boolean onRotate(RotationGestureDetector detector);
    }

    public static class SimpleRotationListener implements OnRotationListener {
        public boolean onRotate(RotationGestureDetector detector) {
            return false;
        }
    }

    public RotationGestureDetector(OnRotationListener listener) {
        this.listener = listener;
        // -1 marks an untracked pointer, so moves are ignored until ACTION_DOWN and
        // ACTION_POINTER_DOWN have set both indices.
        pointerIndex1 = pointerIndex2 = -1;
    }

    public float getRotation() {
        return rotation;
    }
}
