/*
 * Runs a picture-question quiz screen. It fetches up to 5000 questions of one category from a
 * remote question bank and builds one PicFragment per question in a ViewPager, plus a seven-column
 * index grid in a RecyclerView. Right and wrong answers come back through SetAnswerListener and
 * update the counters. Correct answers given while a token is stored build up in curRightSize;
 * postScore sends them to a team endpoint once five are pending and again on every pause, with
 * isPosting guarding the five-answer trigger. A shared Handler and Runnable move to the next page
 * two seconds after an answer when auto-next is on, and any page change cancels that move.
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
import com.calbevik.common.ad.NativeListener;
import com.calbevik.common.ad.myinterface.IntersititialAdListener;
import com.calbevik.common.ad.util.InterstitialAdUtil;
import com.calbevik.common.ad.util.NativeAdUtil;
import com.calbevik.common.adapter.FragmentAdapter;
import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.dialog.RewardAdDialogInsert;
import com.calbevik.common.model.PublicData;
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

public class PicActivity extends BaseActivity {

    /**
     * Read from the "sizeType" intent extra (default 0) and handed unchanged to every PicFragment.
     */
    private int sizeType=0;

    private TextView tvAnswerLeft;
    private TextView tvAnswerRight;
    private ViewPager vpContet;
    private RecyclerView rvList;
    private TextView tvQuestionLength;
    private TextView tvQuestionNum;
    private TextView tvRightSize;
    private TextView tvErrorSize;
    /**
     * Running total shown in tvRightSize. It is seeded from questions already marked 正确, then
     * raised for each correct answer, whether or not the answer has been posted.
     */
    private int rightSize=0;

    /**
     * Correct answers given while a token is stored and not yet consumed by a 200 response from
     * postScore.
     */
    private int curRightSize;
    /**
     * Set just before a score request is sent and cleared on its response or error; the
     * five-answer trigger checks it so a second request is not started meanwhile.
     */
    private boolean isPosting;

    private List<QuestionData> examQuestionList;


    /**
     * Auto-next toggle, off at start and flipped by llNext; it decides whether an answer schedules
     * the runnable.
     */
    private boolean isStartNext;
    private LinearLayout llNext;
    private ImageView imgNext;
    private ATNativeAdView atNativeAdView;
    /**
     * Stays 0 until questions arrive; the auto-advance runnable compares against it so it never
     * moves past the last page.
     */
    private int questionSize;

    //recyclerView adapter数据
    private List<QuestionData> mQuestionDataList = new ArrayList<>();
    /**
     * Raised on every page selection before the interval test, starting from 1. With an interval
     * of 3, the prompt comes on the 2nd selection (pageSize 3) and again on the 5th (pageSize 6).
     */
    private int pageSize = 1;//插屏广告展示频率

    // The pages get their questions through their constructors, so they are built anew rather than
    // restored without them.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_pic;
    }

    @Override
    protected void setView() {
        // setData and setClick dereference these fields, so they rely on this lookup having run
        // first.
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
    }

    /**
     * Read from the "type" intent extra, defaulting to 1.
     */
    private int subject;
    @Override
    protected void setData() {
        // showNow adds the dialog right away instead of queuing the fragment transaction.
        TipsDialog tipsDialog = new TipsDialog(PicActivity.this);
        tipsDialog.showNow(getSupportFragmentManager(), "TipsDialog");



        // checkInsert gets two callbacks: the first shows the "插屏" interstitial through AdJyUtils,
        // the second does nothing. Both return null, which is how Java satisfies Function0<Unit>.
        JyUtil.INSTANCE.checkInsert(getClass().getSimpleName(), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                AdJyUtils.INSTANCE.showInsert(PicActivity.this, "插屏");
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return null;
            }
        });

        subject = getIntent().getIntExtra("type", 1);
        sizeType = getIntent().getIntExtra("sizeType", 0);
        // The index grid starts hidden. initTitle runs before any fragment exists, so it only
        // styles the tabs and stores isShowAnswer false.
        rvList.setVisibility(View.GONE);
        initTitle(0);
        // The request is asynchronous; pages and the grid are built in its callback, so
        // fragmentList stays null until then.
        getBaseData4();

        handler = new Handler();
        // Moves one page forward from choosePosition, which onPageSelected keeps current; on the
        // last page it does nothing.
        runnable = new Runnable() {
            @Override
            public void run() {
                if (choosePosition < questionSize-1) {
                    vpContet.setCurrentItem(choosePosition + 1);
                }
            }
        };

        //原生广告
        int width = atNativeAdView.getWidth();
        // If the ad view has not been laid out yet, both width and height are 0 here.
        int height = atNativeAdView.getHeight();
        // The native ad is loaded only when the "原生" switch is on and is shown once loaded; close
        // and load failure are ignored.
        if (CApplication.getInstance().isShowAd("原生")) {
            NativeAdUtil nativeAdUtil = new NativeAdUtil();
            nativeAdUtil.loadNativeAd(mContext, "原生", width, height, atNativeAdView, new ATNativeNetworkListener() {
                @Override
                public void onNativeAdLoaded() {
                    nativeAdUtil.showNativeAd("原生", new NativeListener() {
                        @Override
                        public void onCloseAd(ATNativeAdView atNativeAdView, ATAdInfo atAdInfo) {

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
     * Asks for page 1 with a page size of 5000 of type_8, so the whole category comes in one
     * response up to that size. On error it dismisses the progress dialog, shows a toast and
     * leaves the screen.
     */
    private void getBaseData4() {
        showDialog("提示","获取基础数据中，请稍后...");
        Map<String, Object> map = new HashMap<>();
        map.put("pageNum", "1");
        map.put("pageSize", "5000");
        map.put("type", "type_8");

        HttpBuiler.getBuilder("https://api.example/yg-api/app/newDriving/getQuestions", map).build()
                .execute(new GenericsCallback<QuestionModel>(new JsonGenericsSerializator()) {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        dissmiss();
                        ToastUtil.showShortToast("获取题库失败");
                        onBackPressed();
                    }

                    @Override
                    public void onResponse(QuestionModel questionModel, int id) {
                        ConvertUtil<List<QuestionData>> convertUtil = new ConvertUtil<>(mContext);
                        List<QuestionData> data = convertUtil.convert(questionModel);
                        // A null or empty result leaves the pager without an adapter and
                        // questionSize at 0; only the progress dialog is dismissed.
                        if (data != null&&data.size()>0) {
                            questionSize = data.size();

                            //再重新设置下数据源
                            mQuestionDataList  = data;
                            initFragment(data);
                            initAdapter(data);
                        }
                        dissmiss();
                    }
                });
    }

    @Override
    protected void setClick() {
        // Left tab is mode 0 (answers hidden), right tab is mode 1 (answers shown).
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
                // Each time the grid is opened, a fresh adapter is built so the cells reflect the
                // current question data.
                if (rvList.getVisibility()==View.GONE){
                    rvList.setVisibility(View.VISIBLE);
                    //更新下数据源，是否已选择
                    if (mQuestionDataList.size()!= 0)
                        initAdapter(mQuestionDataList);
                }else {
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
                //取消待执行的自动下一题
                handler.removeCallbacks(runnable);
                // Keeps the current index for initTitle and the auto-advance runnable, since
                // swipes and grid taps change pages without going through them.
                choosePosition = position;
                tvQuestionNum.setText("" + (position + 1));

                pageSize++;
                //插屏广告展示频率
                if (pageSize % CApplication.getInstance().getCommonAmount("001bc8ea019d4f018dceaa2d203518a9") == 0) {
                    RewardAdDialogInsert rewardAdDialogInsert = new RewardAdDialogInsert();
                    rewardAdDialogInsert.setClickCancel(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            InterstitialAdUtil.getInstance().loadAd(PicActivity.this, "插屏", new IntersititialAdListener() {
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
                    rewardAdDialogInsert.showNow(getSupportFragmentManager(),"adDialogInsert");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        //是否自动下一题
        llNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Swaps both the flag and the icon, so the icon always matches the current
                // auto-next state.
                if (isStartNext){
                    isStartNext = false;
                    imgNext.setImageResource(R.mipmap.icon_next_normal_bg);
                }else{
                    isStartNext = true;
                    imgNext.setImageResource(R.mipmap.icon_next_select_bg);
                }
            }
        });
    }


     /**
      * Index of the page on screen; set by initFragment when the pager is first filled and by
      * onPageSelected afterwards.
      */
     private int choosePosition=0;
    private List<Fragment> fragmentList;
    /**
     * Results already stored on the questions are tallied first, so the counters and starting page
     * continue earlier progress. A null result or any other text counts as neither right nor
     * wrong.
     */
    private void initFragment(List<QuestionData> examQuestionList) {
        tvQuestionLength.setText("/" + examQuestionList.size());
        fragmentList = new ArrayList<>();
        for (QuestionData data : examQuestionList) {
            if (data.getResult()!=null){
                if (data.getResult().equals("正确")){
                    rightSize++;
                }else if (data.getResult().equals("错误")){
                    errorSize++;
                }
            }
            // The listener treats result 1 as correct and every other value as wrong.
            fragmentList.add(new PicFragment(data, sizeType, new SetAnswerListener() {
                @Override
                public void setResult(int result) {
                    if (result == 1) {
                        rightSize++;

                        ////////////记录排名
                        String Token = SPUtils.getParam("token", "").toString();
                        if (!Token.isEmpty()) {
                            LogUtils.e("rightSize" + rightSize);
                            curRightSize++;

                            LogUtils.e("curRightSize:" + curRightSize);
                            // A score post is sent once five correct answers are pending since the
                            // last successful post and none is on its way; the counter only grows
                            // while a token is stored, so logged-out answers are never counted
                            // toward it.
                            if (curRightSize>=5 && !isPosting){
                                postScore();
                            }
                        }
                    } else {
                        errorSize++;
                    }
                    tvRightSize.setText("" + rightSize);
                    tvErrorSize.setText("" + errorSize);

                    //选择了自动下一题
                    if (isStartNext){
                        // Fires after 2000 ms unless onPageSelected removes it because the user
                        // changed page first.
                        handler.postDelayed(runnable, 2000L);
                    }
                }
            }));
        }
        tvRightSize.setText(""+rightSize);
        tvErrorSize.setText(""+errorSize);

        // FragmentAdapter gets the whole list at once; the offscreen limit below keeps up to 10
        // pages on each side alive.
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        vpContet.setAdapter(fragmentAdapter);
        // 设置缓存
        vpContet.setOffscreenPageLimit(10);
        // If every question has a result, the last page opens; otherwise the page at index right
        // plus wrong. For example, 30 right and 12 wrong of 100 opens index 42, shown as 43.
        if ((rightSize+errorSize)==examQuestionList.size()){
            choosePosition = examQuestionList.size()-1;
            vpContet.setCurrentItem(examQuestionList.size() - 1);
        }else{
            choosePosition = rightSize+errorSize;
            vpContet.setCurrentItem(rightSize+errorSize);
        }
        tvQuestionNum.setText("" + (choosePosition + 1));
    }

    /**
     * Resets both tabs to normal, then highlights the chosen one and stores isShowAnswer. Once
     * pages exist, the page on screen is also told the mode. A pos other than 0 or 1 leaves both
     * tabs plain and the stored flag unchanged.
     */
    private void initTitle(int pos) {
        tvAnswerLeft.setTextColor(Color.WHITE);
        tvAnswerRight.setTextColor(Color.WHITE);
        tvAnswerLeft.setBackgroundResource(R.drawable.btn_answer_left_normal_bg);
        tvAnswerRight.setBackgroundResource(R.drawable.btn_answer_right_normal_bg);
        switch (pos) {
            case 0:
                SPUtils.setParam("isShowAnswer" , false);
                tvAnswerLeft.setTextColor(0xFF0994F3);
                tvAnswerLeft.setBackgroundResource(R.drawable.btn_answer_left_select_bg);
                break;
            case 1:
                SPUtils.setParam("isShowAnswer" , true);
                tvAnswerRight.setTextColor(0xFF0994F3);
                tvAnswerRight.setBackgroundResource(R.drawable.btn_answer_right_select_bg);
                break;
        }
        if (fragmentList!=null)
            ((PicFragment) fragmentList.get(choosePosition)).setShowAnswer(pos);
    }



    //自动下一题连接
    private Handler handler;
    private Runnable runnable;
    private int errorSize=0;
    /**
     * Builds a new adapter over the given list in a 7-column grid. Tapping a cell jumps the pager
     * to that index and hides the grid.
     */
    private void initAdapter(List<QuestionData> mQuestionDataList){
        AnswerResultAdapter answerResultAdapter = new AnswerResultAdapter(mQuestionDataList);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 7);
        rvList.setLayoutManager(gridLayoutManager);
        rvList.setAdapter(answerResultAdapter);
        answerResultAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
                vpContet.setCurrentItem(position);
                rvList.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The hot-start splash placement, scene and switch come from the same "热启动开屏1" key.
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

    @Override
    protected void onDestroy() {
        // Clears the stored flag so it is false once this screen is gone. Pending auto-advance
        // posts are removed so the runnable never touches a destroyed pager.
        SPUtils.setParam("isShowAnswer", false);
        super.onDestroy();
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    protected void onPause() {
        // Posts on every pause without checking curRightSize or isPosting, so fewer than five
        // pending answers are still sent when the user leaves.
        super.onPause();
        LogUtils.e("curRightSize onPause");
        postScore();
    }

    /**
     * Returns early without a request when there is no token, when the team name or slogan still
     * has its default text, or when the team id is -1. Otherwise it sends the team id with the
     * pending count taken at this moment.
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
        UpdateGrade updateGrade = new UpdateGrade(JyUtil.INSTANCE.getTeamId(),curRightSize);
        String json = new Gson().toJson(updateGrade);
        // Set before sending and cleared in both callbacks, so a failed request does not block
        // later posts.
        isPosting = true;
        HttpBuiler.postStringBuilder("https://api.example/yg-api/validate/team/updateTeamInfo")
                .content(json).build().execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {

            @Override
            public void onError(Call call, Exception e, int id) {
                // The counter is left as it was, so the same answers go out with the next post.
                isPosting = false;
                ToastUtil.showShortToast(e.getMessage());
            }

            @Override
            public void onResponse(PublicData response, int id) {
                ConvertUtil<PublicData> convertUtil = new ConvertUtil<>(PicActivity.this);
                convertUtil.convert(response);

                // Only code 200 consumes the sent answers; any other code keeps them pending and
                // just clears isPosting.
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
}
