package com.selbedex.sdk.utils.animation;

/**
 * How a list item enters the screen.
 */
public enum AnimationType {
    ALPHA,
    SCALE,
    SLIDE_IN_BOTTOM,
    SLIDE_IN_LEFT,
    SLIDE_IN_RIGHT
}
