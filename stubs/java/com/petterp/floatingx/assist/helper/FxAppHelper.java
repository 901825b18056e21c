// Replacement for FloatingX FxAppHelper: the settings of one app-wide floating view, made by its builder.
package com.petterp.floatingx.assist.helper;

import android.content.Context;
import android.view.View;

import com.petterp.floatingx.assist.FxGravity;

public class FxAppHelper {

    private final Context context;
    private final String tag;
    private final FxGravity gravity;
    private final int layoutId;
    private final View.OnClickListener clickListener;

    private FxAppHelper(Builder builder) {
        context = builder.context;
        tag = builder.tag;
        gravity = builder.gravity;
        layoutId = builder.layoutId;
        clickListener = builder.clickListener;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Context getContext() {
        return context;
    }

    public String getTag() {
        return tag;
    }

    public FxGravity getGravity() {
        return gravity;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public static class Builder {

        private Context context;
        private String tag;
        private FxGravity gravity = FxGravity.LEFT_OR_CENTER;
        private int layoutId;
        private View.OnClickListener clickListener;

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setGravity(FxGravity gravity) {
            this.gravity = gravity;
            return this;
        }

        public Builder setLayout(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public Builder setOnClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
            return this;
        }

        public FxAppHelper build() {
            return new FxAppHelper(this);
        }
    }
}
