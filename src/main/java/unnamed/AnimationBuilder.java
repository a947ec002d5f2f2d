/*
 * Builds and starts one entry animation on a view. Chained setters store the kind, the target
 * view, the length and an optional interpolator, and start turns them into an ObjectAnimator or
 * AnimatorSet and plays it once. The setters may come in any order, but start reads the fields
 * only when it is called.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Interpolator;

import com.selbedex.sdk.utils.animation.AnimationType;

/**
 * Plays the entry animation of a list item.
 */
public class AnimationBuilder {
    private AnimationType type;
    private View target;
    /**
     * Length in milliseconds that is used when duration is never called.
     */
    private long duration = 300;
    private Interpolator interpolator;

    public AnimationBuilder setAnimation(AnimationType animationType) {
        type = animationType;
        return this;
    }

    public AnimationBuilder target(View view) {
        target = view;
        return this;
    }

    public AnimationBuilder duration(long millis) {
        duration = millis;
        return this;
    }

    public AnimationBuilder interpolator(Interpolator value) {
        interpolator = value;
        return this;
    }

    public void start() {
        // Without a kind or a view there is nothing to animate, so start returns quietly rather
        // than failing.
        if (type == null || target == null) {
            return;
        }
        Animator animator;
        switch (type) {
            case SCALE: {
                AnimatorSet set = new AnimatorSet();
                set.playTogether(ObjectAnimator.ofFloat(target, "scaleX", 0.5f, 1f),
                        ObjectAnimator.ofFloat(target, "scaleY", 0.5f, 1f));
                animator = set;
                break;
            }
            case SLIDE_IN_BOTTOM:
                // The view starts one measured height below its place, so a 200 px row moves from
                // 200 to 0. A view that has not been measured has height 0 and does not move.
                animator = ObjectAnimator.ofFloat(target, "translationY", target.getMeasuredHeight(), 0f);
                break;
            case SLIDE_IN_LEFT:
                // The view starts a whole root-view width off to the left, at the negative of that
                // width.
                animator = ObjectAnimator.ofFloat(target, "translationX", -target.getRootView().getWidth(), 0f);
                break;
            case SLIDE_IN_RIGHT:
                animator = ObjectAnimator.ofFloat(target, "translationX", target.getRootView().getWidth(), 0f);
                break;
            case ALPHA:
            // ALPHA, and any kind not handled above, fades from transparent to opaque.
            default:
                animator = ObjectAnimator.ofFloat(target, "alpha", 0f, 1f);
                break;
        }
        animator.setDuration(duration);
        // With no interpolator set, the animator keeps its default one.
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.start();
    }
}
