package com.calbevik.common.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pager adapter over a fixed list of fragments, with optional tab titles. Position n gives the nth
 * fragment and, when titles were given, the nth title.
 */
public class FragmentAdapter extends FragmentPagerAdapter {
    /**
     * The caller's list is kept by reference, so later changes to it show up in getItem and
     * getCount.
     */
    private final List<Fragment> fragments;
    private List<String> titles;

    @SuppressWarnings("deprecation")
    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT keeps the older behaviour: pages get setUserVisibleHint
        // calls and are not held at STARTED when off screen.
        super(fm, BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.fragments = fragments;
    }

    public FragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        this(fm, fragments);
        this.titles = titles;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Without titles every page has a null title. A titles list shorter than fragments throws
        // for the missing positions.
        return titles == null ? null : titles.get(position);
    }
}
