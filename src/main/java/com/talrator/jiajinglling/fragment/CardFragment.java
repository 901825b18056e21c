package com.talrator.jiajinglling.fragment;

import android.widget.ImageView;

import com.calbevik.common.base.BaseFragment;
import com.talrator.jiajinglling.R;

/**
 * Shows a single image whose resource id is given to the constructor.
 */
public class CardFragment extends BaseFragment {

    private int res;
    ImageView imgCard;

    public CardFragment(int res) {
        this.res = res;
    }


    @Override
    protected void initView() {
        imgCard = fvbi(R.id.iv_ttt);

    }

    @Override
    protected void initData() {
        // res must be a drawable resource id.
        imgCard.setImageResource(res);
    }

    @Override
    protected void initClick() {

    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_card;
    }


}
