// Replacement for EasyNavigationBar: a bottom tab bar over a pager of the given fragments (through the given
// FragmentManager, which tells each page when it becomes visible), with a custom centre view.
package com.next.easynavigation.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class EasyNavigationBar extends LinearLayout {

    private final ViewPager mContent;
    private final LinearLayout mTabBar;
    private final List<View> mTabViews = new ArrayList<>();
    private String[] mTitles = new String[0];
    private int[] mNormalIcons = new int[0];
    private int[] mSelectIcons = new int[0];
    private List<Fragment> mFragments = new ArrayList<>();
    private FragmentManager mFragmentManager;
    private View mCustomView;
    private int mNormalTextColor = Color.GRAY;
    private int mSelectTextColor = Color.BLACK;
    private OnTabClickListener mOnTabClickListener;
    private OnCenterTabSelectListener mOnCenterTabSelectListener;
    private int mCurrent = -1;
    private boolean mCanScroll = true;

    public EasyNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mContent = new ViewPager(context) {
            @Override
            public boolean onInterceptTouchEvent(MotionEvent ev) {
                return mCanScroll && super.onInterceptTouchEvent(ev);
            }

            @Override
            public boolean onTouchEvent(MotionEvent ev) {
                return mCanScroll && super.onTouchEvent(ev);
            }
        };
        // a fixed id, so that the pager's fragments find it again when the activity is recreated
        mContent.setId(0x00ea5e01);
        // The selected tab isn't saved, so the pages aren't either: a screen made again starts on
        // the first tab.
        mContent.setSaveEnabled(false);
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        mTabBar = new LinearLayout(context);
        mTabBar.setOrientation(HORIZONTAL);
        mTabBar.setBackgroundColor(Color.WHITE);
        mTabBar.setMinimumHeight(dp(56));
        addView(mTabBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EasyNavigationBar titleItems(String[] titles) {
        mTitles = titles;
        return this;
    }

    public EasyNavigationBar normalIconItems(int[] icons) {
        mNormalIcons = icons;
        return this;
    }

    public EasyNavigationBar selectIconItems(int[] icons) {
        mSelectIcons = icons;
        return this;
    }

    public EasyNavigationBar fragmentList(List<Fragment> fragments) {
        mFragments = fragments;
        return this;
    }

    public EasyNavigationBar fragmentManager(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
        return this;
    }

    public EasyNavigationBar addCustomView(View view) {
        mCustomView = view;
        return this;
    }

    /**
     * The mode is ignored. The library uses it to choose between a plain bar and one with a centre
     * add button or view. Here the centre slot depends only on addCustomView.
     */
    public EasyNavigationBar mode(int mode) {
        return this;
    }

    public EasyNavigationBar canScroll(boolean canScroll) {
        mCanScroll = canScroll;
        return this;
    }

    /**
     * This method and the four other message point setters below do nothing. The library draws
     * badge dots and counts over the tabs with these options; this bar never shows a badge.
     */
    public EasyNavigationBar msgPointLeft(int left) {
        return this;
    }

    public EasyNavigationBar msgPointTop(int top) {
        return this;
    }

    public EasyNavigationBar msgPointTextSize(int textSize) {
        return this;
    }

    public EasyNavigationBar msgPointSize(int size) {
        return this;
    }

    public EasyNavigationBar setMsgPointColor(int color) {
        return this;
    }

    public EasyNavigationBar normalTextColor(int color) {
        mNormalTextColor = color;
        return this;
    }

    public EasyNavigationBar selectTextColor(int color) {
        mSelectTextColor = color;
        return this;
    }

    public EasyNavigationBar setOnTabClickListener(OnTabClickListener listener) {
        mOnTabClickListener = listener;
        return this;
    }

    public EasyNavigationBar setOnCenterTabClickListener(OnCenterTabSelectListener listener) {
        mOnCenterTabSelectListener = listener;
        return this;
    }

    public EasyNavigationBar build() {
        for (int i = 0; i < mTitles.length; i++) {
            if (mCustomView != null && i == mTitles.length / 2) {
                addCenterView();
            }
            addTab(i);
        }
        mContent.setOffscreenPageLimit(mFragments.size());
        mContent.setAdapter(new FragmentPagerAdapter(mFragmentManager, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                return mFragments.get(position);
            }

            @Override
            public int getCount() {
                return mFragments.size();
            }
        });
        mContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showSelected(position);
            }
        });
        showSelected(0);
        return this;
    }

    public void selectTab(int index, boolean showListener) {
        View tab = mTabViews.get(index);
        if (index == mCurrent) {
            if (showListener && mOnTabClickListener != null) {
                mOnTabClickListener.onTabReSelectEvent(tab, index);
            }
            return;
        }
        if (showListener && mOnTabClickListener != null && mOnTabClickListener.onTabSelectEvent(tab, index)) {
            return;
        }
        mContent.setCurrentItem(index, false);
    }

    private void showSelected(int index) {
        mCurrent = index;
        for (int i = 0; i < mTabViews.size(); i++) {
            LinearLayout tab = (LinearLayout) mTabViews.get(i);
            ((ImageView) tab.getChildAt(0)).setImageResource(i == mCurrent ? mSelectIcons[i] : mNormalIcons[i]);
            ((TextView) tab.getChildAt(1)).setTextColor(i == mCurrent ? mSelectTextColor : mNormalTextColor);
        }
    }

    private void addTab(int index) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(0, dp(6), 0, dp(6));
        ImageView icon = new ImageView(getContext());
        icon.setScaleType(ImageView.ScaleType.FIT_CENTER);
        icon.setImageResource(mNormalIcons[index]);
        tab.addView(icon, new LayoutParams(dp(24), dp(24)));
        TextView title = new TextView(getContext());
        title.setText(mTitles[index]);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setTextColor(mNormalTextColor);
        title.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.topMargin = dp(2);
        tab.addView(title, titleParams);
        tab.setOnClickListener(v -> selectTab(index, true));
        mTabBar.addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        mTabViews.add(tab);
    }

    private void addCenterView() {
        FrameLayout slot = new FrameLayout(getContext());
        slot.addView(mCustomView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        slot.setOnClickListener(v -> {
            if (mOnCenterTabSelectListener != null) {
                mOnCenterTabSelectListener.onCenterTabSelectEvent(mCustomView);
            }
        });
        mTabBar.addView(slot, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface OnTabClickListener {
        boolean onTabSelectEvent(View view, int position);

        boolean onTabReSelectEvent(View view, int position);
    }

    public interface OnCenterTabSelectListener {
        boolean onCenterTabSelectEvent(View view);
    }
}
