/*
 * Builds a floating view and places it over an activity's content. build returns a new FloatingImp
 * whose setters store the layout, listener and flags and return the same object. attach reads
 * these values, wraps the inflated layout in a CFloatingView and adds it to the content view;
 * remove takes it off again. Each FloatingImp holds at most one attached view.
 */
package com.calbevik.common.view.FloatingWindow;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class CFloatingManager {

    /**
     * Each call gives an independent builder, with both flags false until they are set.
     */
    public static FloatingImp build() {
        return new FloatingImp();
    }

    public static class FloatingImp {
        private int layoutId;
        private CFloatingView.MagnetViewListener listener;
        private boolean isMovable;
        private boolean isHideEdge;
        private CFloatingView floatingView;

        public FloatingImp setLayout(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public FloatingImp setListener(CFloatingView.MagnetViewListener listener) {
            this.listener = listener;
            return this;
        }

        public FloatingImp setIsMovable(boolean isMovable) {
            this.isMovable = isMovable;
            return this;
        }

        public FloatingImp setIsHideEdge(boolean isHideEdge) {
            this.isHideEdge = isHideEdge;
            return this;
        }

        /**
         * Returns this unchanged; nothing is built until attach.
         */
        public FloatingImp create() {
            return this;
        }

        //添加到页面的内容布局上，默认在右下方
        public void attach(Activity activity) {
            // Removing first keeps one view per builder, even when attach is called again for
            // another activity, and it fires onRemove for the old view.
            remove();
            ViewGroup content = activity.findViewById(android.R.id.content);
            floatingView = new CFloatingView(activity);
            floatingView.setListener(listener);
            floatingView.setMovable(isMovable);
            floatingView.setHideEdge(isHideEdge);
            LayoutInflater.from(activity).inflate(layoutId, floatingView, true);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.END | Gravity.BOTTOM);
            // Places the view 150 dp above the bottom edge; with density 2.0 this is 300 px.
            params.bottomMargin = (int) (150 * activity.getResources().getDisplayMetrics().density);
            content.addView(floatingView, params);
        }

        public void remove() {
            if (floatingView == null) {
                return;
            }
            // A detached view is skipped here, but the listener call and the null reset still run.
            if (floatingView.getParent() instanceof ViewGroup) {
                ((ViewGroup) floatingView.getParent()).removeView(floatingView);
            }
            if (listener != null) {
                listener.onRemove(floatingView);
            }
            floatingView = null;
        }
    }
}
