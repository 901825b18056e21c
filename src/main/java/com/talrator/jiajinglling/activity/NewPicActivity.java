/*
 * Loads a question bank for the type passed in the intent and pages through it, one PicFragment
 * per question. The fragments report each answer back through a listener, which updates the right
 * and wrong counters, several stored tallies and, when the auto-next toggle is on, schedules a
 * move to the next page on the shared handler. For a signed-in user, correct answers collect in
 * curRightSize and are posted to a team score endpoint once five are pending and again on every
 * pause. The counter drops only when the server accepts a post, and isPosting keeps the batch
 * trigger from starting a second post while one is running. Ads are requested at start, in the
 * native ad view and every few page changes.
 */
package com.talrator.jiajinglling.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.anythink.core.api.ATAdInfo;
import com.anythink.core.api.AdError;
import com.anythink.nativead.api.ATNativeAdView;
import com.anythink.nativead.api.ATNativeNetworkListener;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.calbevik.common.CApplication;
import com.calbevik.common.model.PublicData;
import com.calbevik.common.ad.NativeListener;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.calbevik.common.ad.util.NativeAdUtil;
import com.calbevik.common.adapter.FragmentAdapter;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.dialog.RewardAdDialogInsert;
import com.calbevik.common.net.ConvertUtil;
import com.calbevik.common.net.GenericsCallback;
import com.calbevik.common.net.HttpBuiler;
import com.calbevik.common.net.JsonGenericsSerializator;
import com.calbevik.common.util.JyUtil;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.adapter.AnswerResultAdapter;
import com.talrator.jiajinglling.dialog.TipsDialog;
import com.talrator.jiajinglling.fragment.PicFragment;
import com.talrator.jiajinglling.jy.AdJyUtils;
import com.talrator.jiajinglling.model.QuestionData;
import com.talrator.jiajinglling.model.QuestionModel;
import com.talrator.jiajinglling.model.UpdateGrade;
import com.talrator.jiajinglling.myinterface.SetAnswerListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.Call;

public class NewPicActivity extends BaseActivity {

    private TextView tvAnswerLeft;
    private TextView tvAnswerRight;
    private ViewPager vpContet;
    private RecyclerView rvList;

    private TextView tvQuestionLength;
    private TextView tvQuestionNum;
    private TextView tvRightSize;
    private TextView tvErrorSize;

    /**
     * Null until the question list arrives; initTitle checks for that before reaching into it.
     */
    private List<Fragment> fragmentList;

    private int subject;
    /**
     * Passed unchanged to every PicFragment.
     */
    private int sizeType = 0;
    /**
     * Selects the question bank on the server and which stored tallies an answer updates.
     */
    private String typeString = "type_8";
    private int rightSize = 0;
    private int errorSize = 0;
    /**
     * Correct answers given while signed in that the server has not yet accepted.
     */
    private int curRightSize;
    /**
     * Set while a score post is running, so the batch-of-five trigger waits for it to finish.
     */
    private boolean isPosting;
    /**
     * Index of the page on screen; the auto-next runnable and the answer toggle both read it.
     */
    private int choosePosition = 0;
    private Runnable runnable;
    private Handler handler;
    /**
     * Auto-advance toggle driven by llNext; when true, each answer moves to the next page after
     * two seconds.
     */
    private boolean isStartNext;
    private List<QuestionData> mQuestionDataList = new ArrayList<>();
    /**
     * Despite its name, counts page changes from a start of 1 and is used only to space out the
     * interstitial prompt.
     */
    private int pageSize = 1;
    /**
     * Set from the loaded list; the auto-next runnable stops at index questionSize - 1.
     */
    private int questionSize;
    private List<QuestionData> examQuestionList; //考试习题；

    private ATNativeAdView atNativeAdView;
    private LinearLayout llNext;
    private ImageView imgNext;
    private ImageView leftt, rightt;


    // The pages get their questions through their constructors, so they are built anew rather than
    // restored without them.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_pic_new;
    }

    @Override
    protected void setView() {
        setBack();
        tvAnswerLeft = fvbi(R.id.tv_answer_left);
        tvAnswerRight = fvbi(R.id.tv_answer_right);
        vpContet = fvbi(R.id.vp_content);

        rvList = fvbi(R.id.rv_list);
        tvQuestionLength = fvbi(R.id.tv_question_length);
        tvQuestionNum = fvbi(R.id.tv_question_num);
        tvRightSize = fvbi(R.id.tv_right_size);
        tvErrorSize = fvbi(R.id.tv_error_size);

        llNext = fvbi(R.id.ll_next);
        imgNext = fvbi(R.id.img_next);

        atNativeAdView = fvbi(R.id.native_ad_view);

        leftt = fvbi(R.id.leftt);
        rightt = fvbi(R.id.rightt);


    }

    @Override
    protected void setData() {

        TipsDialog tipsDialog = new TipsDialog(this);
        tipsDialog.showNow(getSupportFragmentManager(), "TipsDialog");

        AdJyUtils.INSTANCE.showInsert(this, "插屏");

        // When absent, the first two extras fall back to 1 and 0, while typeString takes whatever
        // the intent holds.
        subject = getIntent().getIntExtra("type", 1);
        sizeType = getIntent().getIntExtra("sizeType", 0);
        typeString = getIntent().getStringExtra("typeString");
        rvList.setVisibility(View.GONE);
        // Starts in the hide-answers state and stores false for isShowAnswer before any fragment
        // exists.
        initTitle(0);


        getBaseData4();


        handler = new Handler();
        // Moves one page forward unless already on the last one; for example, with 10 questions it
        // goes from index 8 to 9 and does nothing at 9.
        runnable = new Runnable() {
            @Override
            public void run() {
                if (choosePosition < (questionSize - 1)) {
                    vpContet.setCurrentItem(choosePosition + 1);
                }

            }
        };

        int parentWidth = atNativeAdView.getWidth();
        int parentHeight = atNativeAdView.getHeight();
        // The ad view's size is read before the ad loads and is handed to the loader; load and
        // close failures are ignored.
        if (CApplication.getInstance().isShowAd("原生")){
            String adName = "原生";
            NativeAdUtil nativeAdUtil = new NativeAdUtil();
            nativeAdUtil.loadNativeAd(mContext, adName, parentWidth, parentHeight, atNativeAdView, new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    nativeAdUtil.showNativeAd(adName, new NativeListener() {
                        @Override
                        public void onCloseAd(ATNativeAdView view, ATAdInfo entity) {

                        }
                    });
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {

                }
            });
        }


    }


    /**
     * Fetches the whole bank in one request, page 1 of up to 5000, under typeString.
     */
    private void getBaseData4() {
        showDialog("提示", "获取基础数据中，请稍后...");


        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "5000");
        map.put("type", typeString);

        HttpBuiler
                .getBuilder("https://quiz-server.example/yg-api/app/newDriving/getQuestions", map)
                .build()
                .execute(new GenericsCallback<QuestionModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the loading dialog closes and the activity leaves, so no
                        // half-built pager stays on screen.
                        dissmiss();
                        ToastUtil.showShortToast("获取题库失败");
                        onBackPressed();
                    }

                    @Override
                    public void onResponse(QuestionModel response, int id) {
                        ConvertUtil<List<QuestionData>> convertUtil = new ConvertUtil<>(mContext);
                        List<QuestionData> list = convertUtil.convert(response);
                        // An empty or null list builds nothing; only the dialog is closed and the
                        // pager stays empty.
                        if (list != null && list.size() > 0) {
                            questionSize = list.size();
                            mQuestionDataList = list;
                            initFragment(list);

                            initAdapter(list);
                        }


                        dissmiss();


                    }
                });


    }


    @Override
    protected void setClick() {
        tvAnswerLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initTitle(0);
            }
        });

        tvAnswerRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initTitle(1);
            }
        });

        fvbi(R.id.ll_show_answer_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows or hides the answer grid, rebuilding its adapter from the loaded list each
                // time it opens.
                if (rvList.getVisibility() == View.GONE) {

                    rvList.setVisibility(View.VISIBLE);
                    if (mQuestionDataList.size() != 0) {
                        initAdapter(mQuestionDataList);
                    }
                } else {
                    rvList.setVisibility(View.GONE);
                }


            }
        });

        vpContet.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Cancels a pending auto-advance so a manual swipe is not followed by a second
                // jump.
                handler.removeCallbacks(runnable);
                choosePosition = position;
                tvQuestionNum.setText(position + 1 + "");
                // For example, if the common amount is 3, pageSize goes 2, 3, 4 over the first
                // changes, so the prompt appears on the second change and then every third one
                // after it.
                pageSize++;
                if ((pageSize % CApplication.getInstance().getCommonAmount("001bc8ea019d4f018dceaa2d203518a9")) == 0) {
                    if (!CApplication.getInstance().isShowAd("插屏")) {
                        return;
                    }
                    // The interstitial loads only when the user cancels this dialog, and it shows
                    // as soon as it has loaded.
                    RewardAdDialogInsert rewardAdDialogInsert = new RewardAdDialogInsert();
                    rewardAdDialogInsert.setClickCancel(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            //否则展示插屏广告
                            InterstitialAdUtil.getInstance().loadAd(NewPicActivity.this, "插屏", new IntersititialAdListener() {
                                @Override
                                public void adLoaded() {
                                    InterstitialAdUtil.getInstance().showAd();
                                }

                                @Override
                                public void adClose() {
                                }

                                @Override
                                public void adLoadFail(AdError adError) {

                                }
                            });
                            return null;
                        }
                    });
                    rewardAdDialogInsert.showNow(getSupportFragmentManager(), "adDialogInsert");

                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        // Only flips the toggle and its icon; the answer callback checks it.
        llNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isStartNext) {
                    isStartNext = false;
                    imgNext.setImageResource(R.mipmap.icon_next_normal_bg);

                } else {
                    isStartNext = true;
                    imgNext.setImageResource(R.mipmap.icon_next_select_bg);
                }


            }


        });
    }


    private void initFragment(List<QuestionData> list) {

        // The stored right and wrong counts add to any earlier values, so the pager opens on the
        // first unanswered question.
        tvQuestionLength.setText("/" + list.size());
        fragmentList = new ArrayList<>();

        for (QuestionData data : list) {


            // Results already stored with the question count toward the starting totals; null or
            // other values count as neither.
            if (data.getResult() != null) {
                if (data.getResult().equals("正确")) {
                    rightSize++;
                } else if (data.getResult().equals("错误")) {
                    errorSize++;
                }
            }


            // Each fragment receives its question data, sizeType and a callback; result 1 means a
            // correct answer and any other value a wrong one.
            fragmentList.add(new PicFragment(data, sizeType, new SetAnswerListener() {
                @Override
                public void setResult(int result) {

                    // A correct answer raises rightSize, the stored progress count and, when
                    // signed in, the pending score.
                    if (result == 1) {

                        rightSize++;

                        //粗暴的涨1
                        saveProgress();


                        //已登录时统计本次答对数，满5题调用postScore
                        if (!SPUtils.getParam("token", "").toString().isEmpty()) {
                            LogUtils.e("rightSize" + rightSize);
                            curRightSize++;
                            LogUtils.e("curRightSize:" + curRightSize);

                            // postScore lowers curRightSize only once the server accepts it, so a
                            // failed post is tried again on the next correct answer once none is on
                            // its way.
                            if (curRightSize >= 5 && !isPosting) {
                                postScore();

                            }
                        }


                    } else {
                        // Wrong answers on type_2 and type_15 also raise a stored recent-mistakes
                        // count for that bank.
                        errorSize++;
                        //记录最近答错数
                        if (typeString.equals("type_2")) {
                            int recentJingxuan = (int) SPUtils.getParam("recentJingxuan", 0);
                            recentJingxuan = recentJingxuan + 1;
                            SPUtils.setParam("recentJingxuan", recentJingxuan);
                        }
                        if (typeString.equals("type_15")) {
                            int recentMijuan = (int) SPUtils.getParam("recentMijuan", 0);
                            recentMijuan = recentMijuan + 1;
                            SPUtils.setParam("recentMijuan", recentMijuan);
                        }

                    }


                    //记录历史答题数
                    if (typeString.equals("type_2")) {
                        int bestJingxuan = (int) SPUtils.getParam("bestJingxuan", 0);
                        bestJingxuan = bestJingxuan + 1;
                        SPUtils.setParam("bestJingxuan", bestJingxuan);
                    }
                    if (typeString.equals("type_15")) {
                        int bestMijuan = (int) SPUtils.getParam("bestMijuan", 0);
                        bestMijuan = bestMijuan + 1;
                        SPUtils.setParam("bestMijuan", bestMijuan);
                    }


                    // Refreshed after every answer, because the callback runs long after
                    // initFragment has set them once.
                    tvRightSize.setText("" + rightSize);
                    tvErrorSize.setText("" + errorSize);

                    // The delayed runnable moves to the next page only if the user is not already
                    // on the last question.
                    if (isStartNext) {
                        handler.postDelayed(runnable, 2000);
                    }


                }
            }));
        }

        tvRightSize.setText("" + rightSize);
        tvErrorSize.setText("" + errorSize);

        // The adapter is built on the support fragment manager; onCreate passes null to super so
        // these fragments are not restored without their data.
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        vpContet.setAdapter(adapter);
        // Keeps up to ten pages on each side alive, so their state lasts while the user swipes
        // nearby.
        vpContet.setOffscreenPageLimit(10);
        // Resumes at the first unanswered index; for example, 10 questions with 3 right and 2
        // wrong open at index 5, shown as question 6, and a fully answered bank opens on its last
        // question.
        if ((rightSize + errorSize) == list.size()) {

            choosePosition = list.size() - 1;
            vpContet.setCurrentItem(list.size() - 1);

        } else {
            choosePosition = rightSize + errorSize;
            vpContet.setCurrentItem(rightSize + errorSize);
        }


        // Index is zero-based and the label one-based, hence the +1.
        tvQuestionNum.setText(choosePosition + 1 + "");
    }


    /**
     * Adds one to a shared progress count for each correct answer, only for the five listed bank
     * types.
     */
    private void saveProgress() {
        //粗暴的涨1
        if (typeString.equals("type_7") || typeString.equals("type_2") || typeString.equals("type_8") || typeString.equals("type_4") || typeString.equals("type_1")) {
            int progress = com.blankj.utilcode.util.SPUtils.getInstance().getInt("curProgress", 0);
            LogUtils.e("progress:" + progress);
            com.blankj.utilcode.util.SPUtils.getInstance().put("curProgress", progress + 1);
        }
    }

    /**
     * These three hooks give the base activity the placement, scenario and on/off flag looked up
     * under one ad key.
     */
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


    private void initTitle(int position) {
        // Both tabs are reset first; the switch then highlights only the chosen one.
        tvAnswerLeft.setTextColor(Color.WHITE);
        tvAnswerRight.setTextColor(Color.WHITE);

        switch (position) {


            case 0:
                SPUtils.setParam("isShowAnswer", false);
                tvAnswerLeft.setTextColor(Color.BLACK);
                tvAnswerRight.setTextColor(0xFF9C9DB1);


                leftt.setVisibility(View.VISIBLE);
                rightt.setVisibility(View.INVISIBLE);
                break;


            case 1:

                SPUtils.setParam("isShowAnswer", true);
                tvAnswerLeft.setTextColor(0xFF9C9DB1);
                tvAnswerRight.setTextColor(Color.BLACK);

                leftt.setVisibility(View.INVISIBLE);
                rightt.setVisibility(View.VISIBLE);

                break;
        }

        // Only the page on screen is told to switch mode; other pages take the stored isShowAnswer
        // flag from wherever they read it.
        if (fragmentList != null) {
            PicFragment fragment = (PicFragment) fragmentList.get(choosePosition);
            fragment.setShowAnswer(position);

        }


    }

    private void initAdapter(List<QuestionData> list) {
        AnswerResultAdapter answerResultAdapter = new AnswerResultAdapter(list);


        // The grid shows seven answer cells per row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 7);
        rvList.setLayoutManager(gridLayoutManager);
        rvList.setAdapter(answerResultAdapter);

        answerResultAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                // Tapping a cell jumps the pager to that question and closes the grid.
                vpContet.setCurrentItem(position);
                rvList.setVisibility(View.GONE);
            }
        });

    }


    @Override
    protected void onPause() {
        super.onPause();
        // Posts any pending correct answers each time the screen pauses, whether or not five have
        // built up.
        postScore();
    }

    /**
     * Returns without posting when the user has no token, when the team name or slogan still holds
     * its placeholder text, or when the team id is -1.
     */
    private void postScore() {
        LogUtils.e(" postScore:"+curRightSize);
        //为空是还没登录
        if (JyUtil.INSTANCE.getToken().isEmpty()) {
            return;
        }

        //团队未加入，页面已显示加入团队
        if (JyUtil.INSTANCE.getTeamName().equals("选择您的驾校")
                || JyUtil.INSTANCE.getTeamSlogan().equals("加入您的驾校战队吧")) {
            return;
        }

        //未加入未申请团队
        if (JyUtil.INSTANCE.getTeamId() == -1) {
            return;
        }
        // The count sent is taken now; answers given during the request are handled once the
        // response arrives.
        UpdateGrade updateGrade = new UpdateGrade(JyUtil.INSTANCE.getTeamId(),curRightSize);
        String json = new Gson().toJson(updateGrade);
        // Cleared on both the error and the response paths, so one failed call does not block
        // later posts.
        isPosting = true;
        HttpBuiler.postStringBuilder("https://api.example/yg-api/validate/team/updateTeamInfo")
                .content(json).build().execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                isPosting = false;
                ToastUtil.showShortToast(e.getMessage());
            }

            @Override
            public void onResponse(PublicData response, int id) {
                ConvertUtil<PublicData> convertUtil = new ConvertUtil<>(NewPicActivity.this);
                convertUtil.convert(response);

                // On any code other than 200, curRightSize stays as it is, so the same answers are
                // sent again with the next post.
                if (response.getCode()==200){
                    //记录下多余分数
                    if (curRightSize >= updateGrade.getRightCount()) {
                        // The answers this post sent are consumed; those given while it ran carry
                        // over, e.g. 7 sent of 8 pending leaves 1. Below that the counter resets
                        // to zero.
                        curRightSize-=updateGrade.getRightCount();
                    } else {
                        curRightSize=0;
                    }
                }
                isPosting = false;
                LogUtils.e("onResponse curRightSize:"+curRightSize);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the answer display flag so the next session starts with answers hidden.
        SPUtils.setParam("isShowAnswer", false);

        // Drops a pending auto-advance so it does not run after the activity is destroyed.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }

    }


}
