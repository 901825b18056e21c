package androidx.databinding;

import android.view.View;

import com.calbevik.common.databinding.DialogRewardAdBindingImpl;

/**
 * Maps each data-binding layout to its binding class, as the data-binding compiler would generate it; DataBindingUtil
 * looks it up by this name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        if (layoutId == com.calbevik.common.R.layout.dialog_reward_ad) {
            return new DialogRewardAdBindingImpl(bindingComponent, view);
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if ("layout/dialog_reward_ad_0".equals(tag)) {
            return com.calbevik.common.R.layout.dialog_reward_ad;
        }
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
