/*
 * Main page for one exam subject. It shows how many stored questions for that subject have been
 * answered and routes taps to the practice, exam, picture, study, record and team screens. Counts
 * come from LitePal QuestionData rows and are refreshed on resume, on EventType1, and when the
 * page becomes visible again. Several entries go through showIntersititialAd, which stores a
 * pending jumpType and then opens the screen at once or opens VipActivity first; a later EventType
 * makes toOtherActivity finish the pending jump. EventNewBie events drive the newcomer shortcuts,
 * which act only for subject 1.
 */
package com.talrator.jiajinglling.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.calbevik.common.CApplication;
import com.calbevik.common.activity.VipActivity;
import com.calbevik.common.base.BaseFragment;
import com.calbevik.common.util.JyUtil;
import com.calbevik.common.util.SPUtils;
import com.talrator.jiajinglling.JXJLApplication;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.activity.AnswerActivity;
import com.talrator.jiajinglling.activity.PicActivity;
import com.talrator.jiajinglling.activity.RecordActivity;
import com.talrator.jiajinglling.activity.StartExamActivity;
import com.talrator.jiajinglling.activity.StudyActivity;
import com.talrator.jiajinglling.activity.TeamActivity;
import com.talrator.jiajinglling.activity.TeamDetailActivity;
import com.talrator.jiajinglling.dialog.FLTipsDialog;
import com.talrator.jiajinglling.jy.AdJyUtils;
import com.talrator.jiajinglling.model.EventNewBie;
import com.talrator.jiajinglling.model.EventType;
import com.talrator.jiajinglling.model.EventType1;
import com.talrator.jiajinglling.model.QuestionData;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.litepal.LitePal;

public class SubjectFragment extends BaseFragment {
    /**
     * type is the subject code used in the count query and passed to the answer and exam screens;
     * questionSize holds the last non-empty row count.
     */
    private int type, questionSize = 0;
    private TextView tvDoSize;
    private boolean isReward = false;
    /**
     * Pending destination code, 1 to 5, for toOtherActivity; 0 when none is pending.
     */
    private int jumpType = 0;
    /**
     * Lets setUserVisibleHint skip its first visible call, since the counts are loaded then
     * anyway.
     */
    boolean isFirstCome = true;

    /**
     * The no-argument constructor leaves type at 0, so the count query looks for subject "0".
     */
    public SubjectFragment() {

    }

    public SubjectFragment(int type) {
        this.type = type;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_subject;
    }

    @Override
    protected void initView() {
        tvDoSize = fvbi(R.id.tv_do_size);
    }

    @Override
    protected void initData() {
        initTextSize();
    }

    /**
     * Counts this subject's rows whose result is 正确 or 错误; rows with a null or other result count
     * toward the total only.
     */
    private void initTextSize() {
        int errSize = 0, correctSize = 0;
        List<QuestionData> dataList = LitePal.where("subject = ?", "" + type).find(QuestionData.class);
        // An empty result leaves questionSize unchanged, which is 0 on first load.
        if (dataList.size() != 0) {
            questionSize = dataList.size();
            for (QuestionData questionData : dataList) {
                if (questionData.getResult() != null) {
                    if (questionData.getResult().equals("正确")) {
                        correctSize++;
                    } else if (questionData.getResult().equals("错误")) {
                        errSize++;
                    }
                }
            }
        }
        // The two ints are added before the string is built: 10 rows with 3 correct and 2 wrong
        // show "5/10", not "32/10".
        tvDoSize.setText(correctSize + errSize + "/" + questionSize);
    }

    @Override
    protected void initClick() {
        fvbi(R.id.iv_xsfl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows an insert ad and then the FLTipsDialog; showNow commits the dialog at once
                // rather than queuing it.
                AdJyUtils.INSTANCE.showInsert(requireActivity(), "插屏");
                FLTipsDialog flTipsDialog = new FLTipsDialog();
                flTipsDialog.showNow(getChildFragmentManager(), "sda");

            }
        });
        fvbi(R.id.tv_study_subject).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JXJLApplication.getInstance().isBack = true;
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                // sizeType 0 here, against 500 and 100 for the cv_500 and cv_100 entries, is what
                // tells these AnswerActivity launches apart.
                bundle.putInt("sizeType", 0);
                toClass(AnswerActivity.class, bundle);
                AdJyUtils.INSTANCE.setBackFromSec(true);
            }
        });
        fvbi(R.id.ll_to_exam).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JXJLApplication.getInstance().isBack = true;
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                toClass(StartExamActivity.class, bundle);
                AdJyUtils.INSTANCE.setBackFromSec(true);
            }
        });
        // The next five entries pass jump codes 1 to 5, each with its view id name as the key
        // stored by showIntersititialAd.
        fvbi(R.id.cv_500).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JXJLApplication.getInstance().isBack = true;
                showIntersititialAd(1, "cv_500");
            }
        });
        fvbi(R.id.cv_100).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JXJLApplication.getInstance().isBack = true;
                showIntersititialAd(2, "cv_100");
            }
        });
        fvbi(R.id.cv_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JXJLApplication.getInstance().isBack = true;
                showIntersititialAd(3, "cv_pic");
            }
        });
        fvbi(R.id.ll_letter).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JXJLApplication.getInstance().isBack = true;
                showIntersititialAd(4, "ll_letter");
            }
        });
        // Unlike the four entries above, ll_pic does not set isBack to true first;
        // showIntersititialAd sets it to false either way.
        fvbi(R.id.ll_pic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showIntersititialAd(5, "ll_pic");
            }
        });
        // Opens RecordActivity directly, with no VIP check.
        fvbi(R.id.ll_record).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RecordActivity.class);
                startActivity(intent);
                AdJyUtils.INSTANCE.setBackFromSec(true);
            }
        });
    }

    /**
     * Opens the screen chosen by jumpType, which is set in showIntersititialAd and read again when
     * an EventType arrives. A value of 0 does nothing; once a screen is opened the jump is spent.
     */
    private void toOtherActivity() {
        if (jumpType == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            bundle.putInt("sizeType", 500);
            toClass(AnswerActivity.class, bundle);
            AdJyUtils.INSTANCE.setBackFromSec(true);
        } else if (jumpType == 2) {
            Bundle bundle = new Bundle();
            bundle.putInt("type", type);
            bundle.putInt("sizeType", 100);
            toClass(AnswerActivity.class, bundle);
            AdJyUtils.INSTANCE.setBackFromSec(true);
        } else if (jumpType == 3) {
            // PicActivity is opened with no extras.
            toClass(PicActivity.class);
            AdJyUtils.INSTANCE.setBackFromSec(true);
        } else if (jumpType == 4) {
            Intent intent = new Intent(getActivity(), StudyActivity.class);
            intent.putExtra("StudyActivityType", 1);
            startActivity(intent);
            AdJyUtils.INSTANCE.setBackFromSec(true);
        } else if (jumpType == 5) {
            Intent intent = new Intent(getActivity(), StudyActivity.class);
            intent.putExtra("StudyActivityType", 2);
            startActivity(intent);
            AdJyUtils.INSTANCE.setBackFromSec(true);
        }
        // The reset runs on every call, including when jumpType held 0 or an unknown code.
        jumpType = 0;
    }

    /**
     * Here the type parameter shadows the subject field: it is the jump code, and the subject
     * field stays unchanged.
     */
    private void showIntersititialAd(int type, String str) {
        // Stores false under the tapped view's key, for example "cv_500", through SPUtils before
        // any branch is taken.
        SPUtils.setParam(str, false);
        JXJLApplication.getInstance().isBack = false;
        jumpType = type;
        // VIP users jump at once, and so does everyone while isSDKOpen is false; otherwise
        // VipActivity opens and jumpType stays pending for the EventType handler.
        if (CApplication.getInstance().getIsVip()) {//是vip
            toOtherActivity();
        } else {
            if (!CApplication.getInstance().isSDKOpen()) {
                toOtherActivity();
            } else {
                Bundle bundle = new Bundle();
                bundle.putBoolean("isShow", true);
                toClass(VipActivity.class, bundle);
                AdJyUtils.INSTANCE.setBackFromSec(true);
            }

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventType event) {
        // Acts only while getUserVisibleHint is true; with jumpType at 0 the call opens nothing.
        if (getUserVisibleHint()) {
            toOtherActivity();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent1(EventType1 event) {
        Log.e("TAG", "onMessageEvent1: ");
        // Reloads counts only while visible; onResume and setUserVisibleHint cover the other
        // times.
        if (getUserVisibleHint()) {
            initTextSize();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventNewBie newBie) {
        if (getUserVisibleHint()) {
            // Newcomer type 1 opens the 500-question practice directly, without the VIP check or
            // the setBackFromSec call that the cv_500 route makes.
            if (newBie.getType() == 1 && type == 1) {//新手前五百题
                Bundle bundle = new Bundle();
                bundle.putInt("type", type);
                bundle.putInt("sizeType", 500);
                toClass(AnswerActivity.class, bundle);
            } else if (newBie.getType() == 2 && type == 1) {//新手学习方案
                FLTipsDialog flTipsDialog = new FLTipsDialog();
                flTipsDialog.showNow(getChildFragmentManager(), "sda");
            } else if (newBie.getType() == 3 && type == 1) {//新手练车小队
                // With no token, the team list opens. With a token, isCheeseTeam picks the team
                // detail screen, and otherwise the team list opens.
                if (JyUtil.INSTANCE.getToken().isEmpty()) {
                    startActivity(new Intent(requireActivity(), TeamActivity.class));
                } else {
                    if (JyUtil.INSTANCE.isCheeseTeam()) {
                        startActivity(new Intent(requireActivity(), TeamDetailActivity.class));
                    } else {
                        startActivity(new Intent(requireActivity(), TeamActivity.class));
                    }
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Recounts on every resume, so answers given in the opened screens show up on return.
        initTextSize();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only becoming visible triggers a recount, and the first visible call never does.
        if (isVisibleToUser) {
            if (isFirstCome) {
                isFirstCome = false;
            } else {
                initTextSize();
            }
        }
    }
}
