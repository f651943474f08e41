/*
 * Lists the four swipe directions a gesture can take.
 */
package com.weldemex.notchgalaxy.until;

public enum ActionSwipeType {
    UP, DOWN, LEFT, RIGHT
}
