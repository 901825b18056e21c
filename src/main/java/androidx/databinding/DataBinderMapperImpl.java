/*
 * Connects data-binding layouts to their generated binding classes. getLayoutId turns a root view
 * tag such as "layout/fragment_rank_0" into a layout id, and getDataBinder uses that id to build
 * the matching binding around the view. One layout comes from the common library's R and the rest
 * from the app's R. Layouts not listed get no binding: null or 0.
 */
package androidx.databinding;

import android.view.View;

import com.calbevik.common.databinding.DialogRewardAdBindingImpl;
import com.talrator.jiajinglling.databinding.ActivityStudyBindingImpl;
import com.talrator.jiajinglling.databinding.ActivityTeamBindingImpl;
import com.talrator.jiajinglling.databinding.ActivityTeamDetailBindingImpl;
import com.talrator.jiajinglling.databinding.ActivityVideoDetailBindingImpl;
import com.talrator.jiajinglling.databinding.DialogCreateTeamBindingImpl;
import com.talrator.jiajinglling.databinding.DialogFlBindingImpl;
import com.talrator.jiajinglling.databinding.DialogTipsBindingImpl;
import com.talrator.jiajinglling.databinding.DialogUpQuestionBindingImpl;
import com.talrator.jiajinglling.databinding.FragmentKeBindingImpl;
import com.talrator.jiajinglling.databinding.FragmentRankBindingImpl;

/**
 * Maps each data-binding layout to its binding class, as the data-binding compiler would generate it; DataBindingUtil
 * looks it up by this name.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * The id is compared against each known layout in turn. Any other id returns null, meaning the
     * view has no binding here.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // com.calbevik.common.R is the copy aapt writes via --extra-packages, so this id equals
        // the app's id for the same layout.
        if (layoutId == com.calbevik.common.R.layout.dialog_reward_ad) {
            return new DialogRewardAdBindingImpl(bindingComponent, view);
        }
        if (layoutId == com.talrator.jiajinglling.R.layout.activity_study) {
            return new ActivityStudyBindingImpl(bindingComponent, view);
        }
        if (layoutId == com.talrator.jiajinglling.R.layout.activity_team) {
            return new ActivityTeamBindingImpl(bindingComponent, view);
        }
        if (layoutId == com.talrator.jiajinglling.R.layout.activity_team_detail) {
            return new ActivityTeamDetailBindingImpl(bindingComponent, view);
        }
        if (layoutId == com.talrator.jiajinglling.R.layout.activity_video_detail) {
            return new ActivityVideoDetailBindingImpl(bindingComponent, view);
        }
        if (layoutId == com.talrator.jiajinglling.R.layout.dialog_create_team) {
            return new DialogCreateTeamBindingImpl(bindingComponent, view);
        }
        if (layoutId == com.talrator.jiajinglling.R.layout.dialog_fl) {
            return new DialogFlBindingImpl(bindingComponent, view);
        }
        if (layoutId == com.talrator.jiajinglling.R.layout.dialog_tips) {
            return new DialogTipsBindingImpl(bindingComponent, view);
        }
        if (layoutId == com.talrator.jiajinglling.R.layout.dialog_up_question) {
            return new DialogUpQuestionBindingImpl(bindingComponent, view);
        }
        if (layoutId == com.talrator.jiajinglling.R.layout.fragment_ke) {
            return new FragmentKeBindingImpl(bindingComponent, view);
        }
        if (layoutId == com.talrator.jiajinglling.R.layout.fragment_rank) {
            return new FragmentRankBindingImpl(bindingComponent, view);
        }
        return null;
    }

    /**
     * No layout here binds several root views, so this always returns null.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        return null;
    }

    /**
     * Tags have the form "layout/" + layout name + "_0"; the match is exact and case-sensitive.
     */
    @Override
    public int getLayoutId(String tag) {
        if ("layout/dialog_reward_ad_0".equals(tag)) {
            return com.calbevik.common.R.layout.dialog_reward_ad;
        }
        if ("layout/activity_study_0".equals(tag)) {
            return com.talrator.jiajinglling.R.layout.activity_study;
        }
        if ("layout/activity_team_0".equals(tag)) {
            return com.talrator.jiajinglling.R.layout.activity_team;
        }
        if ("layout/activity_team_detail_0".equals(tag)) {
            return com.talrator.jiajinglling.R.layout.activity_team_detail;
        }
        if ("layout/activity_video_detail_0".equals(tag)) {
            return com.talrator.jiajinglling.R.layout.activity_video_detail;
        }
        if ("layout/dialog_create_team_0".equals(tag)) {
            return com.talrator.jiajinglling.R.layout.dialog_create_team;
        }
        if ("layout/dialog_fl_0".equals(tag)) {
            return com.talrator.jiajinglling.R.layout.dialog_fl;
        }
        if ("layout/dialog_tips_0".equals(tag)) {
            return com.talrator.jiajinglling.R.layout.dialog_tips;
        }
        if ("layout/dialog_up_question_0".equals(tag)) {
            return com.talrator.jiajinglling.R.layout.dialog_up_question;
        }
        if ("layout/fragment_ke_0".equals(tag)) {
            return com.talrator.jiajinglling.R.layout.fragment_ke;
        }
        if ("layout/fragment_rank_0".equals(tag)) {
            return com.talrator.jiajinglling.R.layout.fragment_rank;
        }
        // 0 is returned for an unknown tag, and 0 is never a valid resource id.
        return 0;
    }

    /**
     * No BR ids are mapped, so every id gives null.
     */
    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
