/*
 * Hosts four StudyRounderDetailFragment pages, for subjects 1 to 4, in a ViewPager tied to a
 * SlidingTabLayout. Each time the selected page changes, it shows an insert ad. Pages and tab
 * titles are looked up by the same position index.
 */
package com.talrator.jiajinglling.fragment;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.calbevik.common.base.BaseFragment;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.jy.AdJyUtils;

import java.util.ArrayList;

public class StudyRounderFragment extends BaseFragment {
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Must keep the same length and order as fragments, because getPageTitle indexes it with the
     * adapter position.
     */
    private String[] titles = new String[]{"科目一", "科目二", "科目三", "科目四"};
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.fragment_study_rounder;
    }

    @Override
    protected void initView() {
        tabLayout = fvbi(R.id.tabLayout);
        viewPager = fvbi(R.id.viewPager);


    }

    @Override
    protected void initData() {
        // Clearing first stops a repeated initData from growing the list past four pages.
        fragments.clear();
        fragments.add(new StudyRounderDetailFragment(1));
        fragments.add(new StudyRounderDetailFragment(2));
        fragments.add(new StudyRounderDetailFragment(3));
        fragments.add(new StudyRounderDetailFragment(4));

        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Returns the prebuilt instances from the list rather than creating new ones.
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Nullable
            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });

        // Called after setAdapter so the tabs are built from the adapter's page titles.
        tabLayout.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Called once per page change.
                AdJyUtils.INSTANCE.showInsert(requireActivity(), "插屏");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void initClick() {

    }

    /**
     * Selects page i in both the tabs and the pager; tabLayout is null until initView has run, and
     * i must be 0 to 3.
     */
    public void setItem(int i) {
        tabLayout.setCurrentTab(i);
        viewPager.setCurrentItem(i);
    }
}
