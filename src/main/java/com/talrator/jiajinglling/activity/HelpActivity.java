/*
 * Shows two swipeable pages, each a CardFragment with one image, under a sliding tab strip, plus a
 * back button. setView looks up the views; setData fills the fragment list, attaches a pager
 * adapter that reads it, and then binds the tabs to the pager. The adapter reads the titles array
 * and the fragments list by the same position, so the two must stay the same length.
 */
package com.talrator.jiajinglling.activity;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.calbevik.common.CApplication;
import com.calbevik.common.base.BaseActivity;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.fragment.CardFragment;

import java.util.ArrayList;

public class HelpActivity extends BaseActivity {

    /**
     * Index i titles the page built from fragments entry i, so a fragment added without a matching
     * title makes getPageTitle throw ArrayIndexOutOfBoundsException.
     */
    private String[] titles = {"手机查询", "如何约考"};
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_help;
    }

    @Override
    protected void setView() {
        tabLayout = findViewById(R.id.tabLayout);
        viewPager = findViewById(R.id.viewPager);
    }

    @Override
    protected void setData() {
        // Clearing first keeps the list at two entries if setData runs again.
        fragments.clear();
        fragments.add(new CardFragment(R.mipmap.icon_card_1));
        fragments.add(new CardFragment(R.mipmap.icon_card_2));

        // With this behavior only the visible page's fragment is resumed, and off-screen pages
        // stop at started.
        viewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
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

        // Called after setAdapter because the tab strip builds its tabs from the adapter's page
        // titles.
        tabLayout.setViewPager(viewPager);
    }

    @Override
    protected void setClick() {
        fvbi(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });
    }

    @Override
    protected String getPlacementId() {
        return CApplication.getInstance().getPlacementId("热启动开屏1");
    }

    @Override
    protected String getScenarioId() {
        return CApplication.getInstance().getSceneId("热启动开屏1");
    }

    @Override
    protected boolean isShowAd() {
        return CApplication.getInstance().isShowAd("热启动开屏1");
    }

}
