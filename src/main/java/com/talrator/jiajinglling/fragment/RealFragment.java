/*
 * Shows two tabs over a ViewPager, each holding a StudyRounderDetailFragment built with 11 or 14.
 * Each tab takes its title from titles at the same position. initData fills fragments, wires the
 * pager adapter and the tab strip, and then shows an interstitial ad through AdJyUtils on each
 * page change.
 */
package com.talrator.jiajinglling.fragment;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.calbevik.common.base.BaseFragment;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.jy.AdJyUtils;

import java.util.ArrayList;

public class RealFragment extends BaseFragment {

    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Titles are matched to fragments by index, so both collections must keep the same length and
     * order.
     */
    private String [] titles = {"科目一","科目四"};
    private ArrayList<Fragment> fragments = new ArrayList<>();
    @Override
    protected int setLayout() {
        return R.layout.fragment_real;
    }

    @Override
    protected void initView() {
        tabLayout = fvbi(R.id.tabLayout);
        viewPager = fvbi(R.id.viewPager);
    }

    @Override
    protected void initClick() {

    }

    @Override
    protected void initData() {
        // Clearing first stops a repeated initData from adding a second pair of pages.
        fragments.clear();

        fragments.add(new StudyRounderDetailFragment(11));
        fragments.add(new StudyRounderDetailFragment(14));
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed while the
        // other is held at STARTED.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }

            @Override
            public int getCount() {
                return fragments.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

        });
        // The tab strip reads its titles from the pager's adapter, so it is attached only after
        // setAdapter.
        tabLayout.setViewPager(viewPager);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Once per page change. The interstitial's label is passed as a fixed string.
                AdJyUtils.INSTANCE.showInsert(requireActivity(), "插屏");
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
