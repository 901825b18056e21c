// Replacement for WheelView: a ListView picker whose centre row is the selection, chosen by scrolling or tapping a row.
package com.wx.wheelview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wx.wheelview.adapter.BaseWheelAdapter;

import java.util.List;

public class WheelView<T> extends ListView {

    private BaseWheelAdapter<T> mWheelAdapter;
    private final RowAdapter mRowAdapter = new RowAdapter();
    private int mWheelSize = 3;
    private int mItemHeight;
    private int mSelection;
    private WheelViewStyle mStyle;
    private OnWheelItemSelectedListener<T> mListener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDivider(null);
        setSelector(new ColorDrawable(Color.TRANSPARENT));
        setVerticalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        super.setAdapter(mRowAdapter);
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE && getChildCount() > 0) {
                    View first = getChildAt(0);
                    if (first.getTop() != 0) {
                        smoothScrollBy(-first.getTop() < first.getHeight() / 2 ? first.getTop() : first.getBottom(), 200);
                    }
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                int count = dataCount();
                if (getChildCount() == 0 || count == 0) {
                    return;
                }
                View first = getChildAt(0);
                int position = firstVisibleItem + (-first.getTop() >= first.getHeight() / 2 ? 1 : 0);
                position = Math.max(0, Math.min(position, count - 1));
                if (position != mSelection) {
                    mSelection = position;
                    refreshColors();
                    notifySelected();
                }
            }
        });
        super.setOnItemClickListener((parent, view, position, id) -> {
            int dataPosition = position - mWheelSize / 2;
            if (isClickable() && dataPosition >= 0 && dataPosition < dataCount()) {
                setSelection(dataPosition);
            }
        });
    }

    public void setWheelAdapter(BaseWheelAdapter<T> adapter) {
        mWheelAdapter = adapter;
        mItemHeight = 0;
        mRowAdapter.notifyDataSetChanged();
        requestLayout();
    }

    public void setWheelData(List<T> list) {
        mWheelAdapter.setData(list);
        mItemHeight = 0;
        mRowAdapter.notifyDataSetChanged();
        requestLayout();
    }

    /**
     * An even size is accepted here, unlike WheelView, which throws for an even wheel size.
     */
    public void setWheelSize(int wheelSize) {
        mWheelSize = wheelSize;
        mRowAdapter.notifyDataSetChanged();
        requestLayout();
    }

    @Override
    public void setSelection(int position) {
        mSelection = position;
        super.setSelection(position);
        refreshColors();
        if (position >= 0 && position < dataCount()) {
            notifySelected();
        }
    }

    public void setStyle(WheelViewStyle style) {
        mStyle = style;
        setBackgroundColor(style.backgroundColor);
        refreshColors();
    }

    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener<T> listener) {
        mListener = listener;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mItemHeight == 0 && dataCount() > 0) {
            View row = mRowAdapter.getView(mWheelSize / 2, null, this);
            if (row.getLayoutParams() == null) {
                row.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            int widthSpec = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? widthMeasureSpec
                    : MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.AT_MOST);
            row.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            mItemHeight = row.getMeasuredHeight();
        }
        if (mItemHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mItemHeight * mWheelSize, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private int dataCount() {
        return mWheelAdapter == null ? 0 : mWheelAdapter.getCount();
    }

    private void notifySelected() {
        if (mListener != null) {
            mListener.onItemSelected(mSelection, mWheelAdapter.getItem(mSelection));
        }
    }

    private void refreshColors() {
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            applyColor(getChildAt(i), first + i - mWheelSize / 2 == mSelection);
        }
    }

    private void applyColor(View view, boolean selected) {
        if (mStyle == null) {
            return;
        }
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(selected ? mStyle.selectedTextColor : mStyle.textColor);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applyColor(group.getChildAt(i), selected);
            }
        }
    }

    private class RowAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            int count = dataCount();
            return count == 0 ? 0 : count + mWheelSize / 2 * 2;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int dataPosition = position - mWheelSize / 2;
            boolean padding = dataPosition < 0 || dataPosition >= dataCount();
            View row = mWheelAdapter.getView(padding ? 0 : dataPosition, convertView, parent);
            row.setVisibility(padding ? INVISIBLE : VISIBLE);
            applyColor(row, dataPosition == mSelection);
            return row;
        }
    }

    public static class WheelViewStyle {
        public int textColor;
        public int selectedTextColor;
        public int backgroundColor;
    }

    public interface OnWheelItemSelectedListener<T> {
        void onItemSelected(int position, T t);
    }
}
