/*
 * initData shows a banner ad in the container looked up by initView, so initView must run first.
 * initClick makes tv_to_vip open VipActivity through toClass. The fragment holds no other state.
 */
package com.talrator.jiajinglling.fragment;

import android.view.View;
import android.widget.FrameLayout;

import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.ad.util.BannerAdUtil;
import com.calbevik.common.base.BaseFragment;
import com.talrator.jiajinglling.R;

/**
 * 纯净无广 page hosted by HandselActivity: the offer picture, a button to the VIP page and a
 * banner.
 */
public class HandselFragment extends BaseFragment {

    private FrameLayout banner;

    @Override
    protected int setLayout() {
        return R.layout.fragment_handsel;
    }

    @Override
    protected void initView() {
        banner = fvbi(R.id.banner);
    }

    @Override
    protected void initData() {
        BannerAdUtil.getInstance().showAd(requireContext(), "Banner", banner);
    }

    @Override
    protected void initClick() {
        fvbi(R.id.tv_to_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toClass(VipActivity.class);
            }
        });
    }
}
