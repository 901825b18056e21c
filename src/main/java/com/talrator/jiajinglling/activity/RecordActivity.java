/*
 * Shows exam records in two swipeable tabs, one page per subject. setView looks up the tab strip
 * and the pager, and setData then fills the pager with two ExamRecordsFragment pages, built with 1
 * and 4, and links the tabs to it. setData therefore needs setView to have run first. The three ad
 * hooks each ask CApplication about the same key, "热启动开屏1".
 */
package com.talrator.jiajinglling.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.calbevik.common.CApplication;
import com.calbevik.common.adapter.FragmentAdapter;
import com.calbevik.common.base.BaseActivity;
import com.google.android.material.tabs.TabLayout;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.fragment.ExamRecordsFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 考试记录
 */
public class RecordActivity extends BaseActivity {

    private TabLayout tlTitle;
    private ViewPager vpContent;

    // The pages get their subject through their constructors, so they are built anew rather than
    // restored without it.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_record;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("考试记录");
        tlTitle = fvbi(R.id.tl_title);
        vpContent = fvbi(R.id.vp_content);
    }

    @Override
    protected void setData() {
        // The title list is filled in the same order as the fragment list, so index 0 is 科目一 with
        // ExamRecordsFragment(1) and index 1 is 科目四 with ExamRecordsFragment(4); keep both lists
        // aligned when adding a page.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ExamRecordsFragment(1));
        fragments.add(new ExamRecordsFragment(4));
        List<String> titles = new ArrayList<>();
        titles.add("科目一");
        titles.add("科目四");
        vpContent.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments, titles));
        // This runs after setAdapter so the tab strip can take its tabs from the adapter that is
        // already on the pager.
        tlTitle.setupWithViewPager(vpContent);
    }

    @Override
    protected void setClick() {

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
