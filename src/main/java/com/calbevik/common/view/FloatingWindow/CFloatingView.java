/*
 * Frame that treats each touch on its inflated content as either a tap or a drag. It takes every
 * touch event away from its children and compares the movement with the system touch slop. While
 * dragging it moves itself, and when edge snapping is on it slides to the nearer side on release.
 * Taps reach the listener through performClick.
 */
package com.calbevik.common.view.FloatingWindow;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CFloatingView extends FrameLayout {
    private MagnetViewListener listener;
    private boolean isMovable;
    private boolean isHideEdge;
    /**
     * Raw screen position of the finger at ACTION_DOWN, and the view's position at that moment;
     * moves are applied as offsets from these.
     */
    private float downX, downY, startX, startY;
    private boolean isDragging;
    private final int touchSlop;

    public CFloatingView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public void setListener(MagnetViewListener listener) {
        this.listener = listener;
    }

    public void setMovable(boolean movable) {
        isMovable = movable;
    }

    public void setHideEdge(boolean hideEdge) {
        isHideEdge = hideEdge;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting every event means clickable children never see touches; all handling
        // happens in onTouchEvent.
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getRawX();
                downY = event.getRawY();
                startX = getX();
                startY = getY();
                isDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downX;
                float dy = event.getRawY() - downY;
                // When isMovable is false the drag never starts, so even a long swipe ends as a
                // tap on release.
                if (!isDragging && (Math.abs(dx) > touchSlop || Math.abs(dy) > touchSlop)) {
                    isDragging = isMovable;
                }
                if (isDragging) {
                    setX(startX + dx);
                    setY(startY + dy);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (isDragging) {
                    moveToEdge();
                } else {
                    performClick();
                }
                break;
            // ACTION_CANCEL changes nothing here; the next ACTION_DOWN resets isDragging.
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        if (listener != null) {
            listener.onClick(this);
        }
        return true;
    }

    //吸附到最近的屏幕边缘
    private void moveToEdge() {
        if (!isHideEdge || !(getParent() instanceof ViewGroup)) {
            return;
        }
        int parentWidth = ((ViewGroup) getParent()).getWidth();
        // Compares the view's centre with the parent's. With a 1080 px parent and a 200 px view at
        // x=300, the centre is 400 < 540, so the target is 0; at x=500 the centre is 600, so the
        // target is 880.
        float targetX = getX() + getWidth() / 2f < parentWidth / 2f ? 0 : parentWidth - getWidth();
        animate().x(targetX).setDuration(200).start();
    }

    public interface MagnetViewListener {
        void onRemove(CFloatingView magnetView);

        void onClick(CFloatingView magnetView);

        void onEndAppear(CFloatingView magnetView);

        void onEndHide(CFloatingView magnetView);
    }
}
