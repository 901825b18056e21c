package com.talrator.jiajinglling.fragment;

import android.os.Bundle;
import android.widget.ImageView;

import com.calbevik.common.base.BaseFragment;
import com.talrator.jiajinglling.R;

/**
 * Shows a single image whose resource id is given to the constructor, which keeps it in the
 * arguments.
 */
public class CardFragment extends BaseFragment {

    private int res;
    ImageView imgCard;

    public CardFragment() {
    }

    public CardFragment(int res) {
        Bundle arguments = new Bundle();
        arguments.putInt("res", res);
        setArguments(arguments);
    }


    @Override
    protected void initView() {
        imgCard = fvbi(R.id.iv_ttt);

    }

    @Override
    protected void initData() {
        // res must be a drawable resource id; a page the system made again reads it from its
        // arguments.
        res = requireArguments().getInt("res");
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
