/*
 * Runs one quiz session for a subject read from the intent: questions are loaded from the LitePal
 * database, either all of them or a random set of sizeType of them, and each becomes an
 * AnswerFragment page in a ViewPager. Right and wrong tallies start from the results already
 * stored on the questions, then grow through each page's SetAnswerListener callback, which may
 * also schedule an automatic move to the next page. A seven-column answer card jumps to any page.
 * Correct answers by a logged-in user build up in curRightSize, which postScore uploads for the
 * user's team. Ads are shown on entry, on the show/hide toggles and after every few page changes.
 */
package com.talrator.jiajinglling.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.talrator.jiajinglling.fragment.AnswerFragment;
import com.talrator.jiajinglling.jy.AdJyUtils;
import com.talrator.jiajinglling.model.QuestionData;
import com.talrator.jiajinglling.model.UpdateGrade;
import com.talrator.jiajinglling.myinterface.SetAnswerListener;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.Call;

import org.litepal.LitePal;

/**
 * Description：答题
 */
public class AnswerActivity extends BaseActivity {

    private TextView tvAnswerLeft,tvAnswerRight,tvQuestionNum;
    private TextView tvQuestionLength,tvRightSize,tvErrorSize;
    private ViewPager vpContet;
    private RecyclerView rvList;
    private LinearLayout llNext;
    private ImageView imgNext;
    private List<Fragment> fragmentList;
    /**
     * subject selects the questions through the database query; sizeType is the number of
     * questions in an exam, and 0 means normal practice over the whole subject.
     */
    private int subject,sizeType=0;
    /**
     * choosePosition mirrors the ViewPager's current index and is read by initTitle and by the
     * auto-next runnable, so it must be updated on every page change.
     */
    private int rightSize=0,errorSize=0,choosePosition=0;

    private Runnable runnable;
    private Handler handler;
    //是否自动切换下一题
    private boolean isStartNext;
    /**
     * pageSize counts page selections, starting at 1, and drives the ad dialog in onPageSelected;
     * questionSize is the number of pages and bounds the auto-next runnable.
     */
    private int questionSize,pageSize=1;

    /**
     * Kept only in exam mode so that the answer card can be rebuilt from the same random set that
     * the pager shows.
     */
    private List<QuestionData>examQuestionList;
    /**
     * Correct answers not yet uploaded; postScore subtracts what the server accepted.
     */
    private int curRightSize;
    /**
     * Set just before an upload starts and cleared in both callbacks, so that the answer callback
     * does not start a second upload while one is running.
     */
    private boolean isPosting;
    private ATNativeAdView atNativeAdView;

    // The pages get their questions through their constructors, so they are built anew rather than
    // restored without them.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_answer;
    }

    @Override
    protected void setView() {
        setBack();
        tvAnswerLeft=fvbi(R.id.tv_answer_left);
        tvAnswerRight=fvbi(R.id.tv_answer_right);
        vpContet=fvbi(R.id.vp_content);
        rvList=fvbi(R.id.rv_list);
        tvQuestionLength=fvbi(R.id.tv_question_length);
        tvQuestionNum=fvbi(R.id.tv_question_num);
        tvRightSize=fvbi(R.id.tv_right_size);
        tvErrorSize=fvbi(R.id.tv_error_size);
        llNext=fvbi(R.id.ll_next);
        imgNext=fvbi(R.id.img_next);

        atNativeAdView=fvbi(R.id.native_ad_view);
    }

    @Override
    protected void setData() {
        // showNow commits the dialog at once rather than on a later frame.
        TipsDialog tipsDialog=new TipsDialog(this);
        tipsDialog.showNow(getSupportFragmentManager(), "TipsDialog");

        subject=getIntent().getIntExtra("type",1);
        sizeType=getIntent().getIntExtra("sizeType",0);

        //插屏广告
        JyUtil.INSTANCE.checkInsert(this.getClass().getSimpleName(), new Function0<Unit>() {
            @Override
            public Unit invoke() {
                // The first callback shows the interstitial; the second is a no-op.
                AdJyUtils.INSTANCE.showInsert(AnswerActivity.this,"插屏");
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                return null;
            }
        });

        rvList.setVisibility(View.GONE);
        // Runs before fragmentList exists, so it only selects the "hide answer" button and stores
        // isShowAnswer as false.
        initTitle(0);
        //从数据库获取数据
        List<QuestionData> questionData = LitePal
                .where("subject = ?",""+subject).find(QuestionData.class);
        // With no questions for this subject the pager stays empty and no adapters are set.
        if (questionData.size()!=0){
            //正式考试
            if (sizeType!=0){
                examQuestionList=new ArrayList<>();
                // Draws random indices until examSize distinct ones are collected; duplicates are
                // simply rejected by the set. Because examSize is capped at the list size, the
                // loop always ends.
                Random random = new Random();
                Set<Integer> set = new HashSet<>();
                // never ask for more distinct questions than exist
                int examSize=Math.min(sizeType,questionData.size());
                while (set.size()<examSize){
                    set.add(random.nextInt(questionData.size()));
                }
                for (Integer num:set){
                    QuestionData data = questionData.get(num);
                    // Clearing the result fields makes every exam question open unanswered.
                    // Because initFragment only counts "正确" and "错误", an empty result counts as
                    // neither, so an exam starts at page 0 with zero tallies.
                    data.setResult("");
                    data.setAnswerResult("");
                    data.setOptionString("");
                    examQuestionList.add(data);
                }
                questionSize=examQuestionList.size();
                initFragment(examQuestionList);
                initAdapter(examQuestionList);
            }else {
                //普通答题
                questionSize=questionData.size();
                // In normal mode the stored results are kept, so the session resumes where the
                // user stopped.
                initFragment(questionData);
                initAdapter(questionData);
            }
        }

        //自动下一题
        handler=new Handler();
        // Moves one page forward unless the current page is the last one. onPageSelected removes
        // any pending run, so a manual swipe cancels a scheduled jump.
        runnable=new Runnable() {
            @Override
            public void run() {
                if (choosePosition<questionSize-1){
                    //下一题
                    vpContet.setCurrentItem(choosePosition+1);
                }
            }
        };

        // Passes the view's current measured size to the ad loader; the loaded ad is shown at
        // once, while load failure and closing are ignored.
        int width = atNativeAdView.getWidth();
        int height = atNativeAdView.getHeight();
        if (CApplication.getInstance().isShowAd("原生")) {
            NativeAdUtil nativeAdUtil = new NativeAdUtil();
            nativeAdUtil.loadNativeAd(mContext, "原生", width, height, atNativeAdView,
                    new ATNativeNetworkListener() {
                        @Override
                        public void onNativeAdLoaded() {
                            nativeAdUtil.showNativeAd("原生", new NativeListener() {
                                @Override
                                public void onCloseAd(ATNativeAdView view, ATAdInfo atAdInfo) {

                                }
                            });
                        }

                        @Override
                        public void onNativeAdLoadFail(AdError adError) {

                        }
                    });
        }
    }

    @Override
    protected void setClick() {
        //隐藏答案
        tvAnswerLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selects hide mode, applies it to the current page, then asks whether an
                // interstitial should follow.
                initTitle(0);
                JyUtil.INSTANCE.checkInsert("tvAnswerLeft",
                        new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                AdJyUtils.INSTANCE.showInsert(AnswerActivity.this,"插屏");//插屏
                                return null;
                            }
                        }, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                return null;
                            }
                        }
                );
            }
        });

        //显示答案
        tvAnswerRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the left button but with show mode (1).
                initTitle(1);
                JyUtil.INSTANCE.checkInsert("tvAnswerRight",
                        new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                AdJyUtils.INSTANCE.showInsert(AnswerActivity.this,"插屏");//插屏
                                return null;
                            }
                        }, new Function0<Unit>() {
                            @Override
                            public Unit invoke() {
                                return null;
                            }
                        }
                );
            }
        });
        //查看答题卡
        fvbi(R.id.ll_show_answer_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the answer card; each opening builds a fresh adapter, so it reflects the
                // current data.
                if (rvList.getVisibility()==View.GONE){
                    rvList.setVisibility(View.VISIBLE);
                   // The answer card shows the questions in the pager: the set in 精选 mode, else
                   // all questions of this subject reloaded from the database.
                   List<QuestionData> questionData = LitePal
                            .where("subject = ?",""+subject).find(QuestionData.class);
                   if (questionData.size()==0){
                       return;
                   }
                    // The query's result is still used as the empty check in exam mode, even
                    // though the exam list is what gets shown.
                    initAdapter(sizeType!=0?examQuestionList:questionData);
                }else{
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
                // Cancel a pending auto-advance first, so it cannot fire against the new position.
                handler.removeCallbacks(runnable);
                choosePosition=position;
                tvQuestionNum.setText(position+1+"");

                // The dialog appears whenever the incremented count is a multiple of the
                // configured amount. For example, with an amount of 3, pageSize becomes 2 on the
                // first change and 3 on the second, so the dialog shows on the second change, then
                // the fifth, and so on.
                pageSize++;
                if(pageSize % CApplication.getInstance().getCommonAmount("001bc8ea019d4f018dceaa2d203518a9")==0){
                    RewardAdDialogInsert rewardAdDialogInsert=new RewardAdDialogInsert();
                    // Cancelling the dialog loads an interstitial and shows it as soon as it
                    // loads; close and load failure are ignored.
                    rewardAdDialogInsert.setClickCancel(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {
                            InterstitialAdUtil.getInstance().loadAd(AnswerActivity.this, "插屏", new IntersititialAdListener() {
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

        llNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles auto-advance and swaps the icon to match. The flag is only read when an
                // answer comes in.
                if (isStartNext){
                    isStartNext=false;
                    imgNext.setImageResource(R.mipmap.icon_next_normal_bg);
                }else{
                    isStartNext=true;
                    imgNext.setImageResource(R.mipmap.icon_next_select_bg);
                }
            }
        });

    }

    private void initFragment(List<QuestionData> questionData) {
        // Shows the total after the current number, for example "/20".
        tvQuestionLength.setText("/"+questionData.size());
        fragmentList=new ArrayList<>();
        for (QuestionData question:questionData){
            // Counts answers already stored as right or wrong before any page is built; a null or
            // other result counts as neither.
            if (question.getResult()!=null){
                if (question.getResult().equals("正确")){
                    rightSize++;
                }else if(question.getResult().equals("错误")){
                    errorSize++;
                }
            }
            // Each page reports its answer through this listener: result 1 means correct and any
            // other value means wrong.
            fragmentList.add(new AnswerFragment(question, sizeType, new SetAnswerListener() {
                @Override
                public void setResult(int result) {
                    //正确结果
                    if (result==1){
                        rightSize++;
                        // Only a logged-in user, one with a non-empty token, builds up points to
                        // upload.
                        if (!SPUtils.getParam("token","").toString().isEmpty()){
                            LogUtils.e("rightSize"+rightSize);
                            curRightSize++;
                            LogUtils.e("curRightSize:"+curRightSize);
                            // Fires on a correct answer once the count reaches five and no upload is
                            // on its way, until a successful upload reduces curRightSize again.
                            if (curRightSize>=5 && !isPosting){
                                postScore();
                            }
                        }
                    }else{
                        errorSize++;
                    }
                    // Both labels are refreshed after every answer, whichever counter changed.
                    tvRightSize.setText(rightSize+"");
                    tvErrorSize.setText(errorSize+"");
                    //自动答题
                    if (isStartNext){
                        // Schedules the page turn after 2000 ms; the runnable itself refuses to
                        // pass the last page.
                        handler.postDelayed(runnable,2000);
                    }
                }
            }));
        }
        tvRightSize.setText(rightSize+"");
        tvErrorSize.setText(errorSize+"");
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        vpContet.setAdapter(fragmentAdapter);
        // Keeps up to 10 pages on each side alive, so nearby AnswerFragments keep their state
        // while the user pages around.
        vpContet.setOffscreenPageLimit(10);
        //如果全部都做完了，显示最后一题
        if (rightSize+errorSize==questionData.size()){
            // Opens on the first unanswered page. For example, with 20 questions of which 12 are
            // stored right and 3 wrong, the index is 15 and the label shows 16. If all 20 are
            // answered, the index is 19, the last page.
            choosePosition=questionData.size()-1;
            vpContet.setCurrentItem(questionData.size()-1);
        }else {
            choosePosition=rightSize+errorSize;
            vpContet.setCurrentItem(rightSize+errorSize);
        }

        // Set explicitly because the pager may not call onPageSelected for the initial page.
        tvQuestionNum.setText((choosePosition+1)+"");
    }

    /**
     * 0 selects hide mode and 1 selects show mode. The button styling is reset first so that only
     * the chosen button is highlighted, and the choice is stored under isShowAnswer.
     */
    private void initTitle(int posotion) {
        tvAnswerLeft.setTextColor(Color.WHITE);
        tvAnswerRight.setTextColor(Color.WHITE);
        tvAnswerLeft.setBackgroundResource(R.drawable.btn_answer_left_normal_bg);
        tvAnswerRight.setBackgroundResource(R.drawable.btn_answer_right_normal_bg);
        switch (posotion){
            case 0:
                SPUtils.setParam("isShowAnswer",false);
                tvAnswerLeft.setTextColor(Color.parseColor("#0994F3"));
                tvAnswerLeft.setBackgroundResource(R.drawable.btn_answer_left_select_bg);
                break;
            case 1:
                SPUtils.setParam("isShowAnswer",true);
                tvAnswerRight.setTextColor(Color.parseColor("#0994F3"));
                tvAnswerRight.setBackgroundResource(R.drawable.btn_answer_right_select_bg);
                break;
        }
        if (fragmentList!=null){
            // Only the current page is told directly; before the pages exist this step is skipped.
            AnswerFragment fragment = (AnswerFragment) fragmentList.get(choosePosition);
            fragment.setShowAnswer(posotion);
        }
    }

    private void initAdapter(List<QuestionData> questionData) {
        AnswerResultAdapter answerResultAdapter = new AnswerResultAdapter(questionData);
        // A seven-column grid in which item index i matches pager page i, because both are built
        // from the same list.
        rvList.setLayoutManager(new GridLayoutManager(mContext,7));
        rvList.setAdapter(answerResultAdapter);
        answerResultAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int i) {
                //切换到选中的position
                vpContet.setCurrentItem(i);
                rvList.setVisibility(View.GONE);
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the stored flag so that the next session starts with answers hidden, and removes
        // any pending auto-advance.
        SPUtils.setParam("isShowAnswer",false);
        if (handler!=null){
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogUtils.e("curRightSize onPause");
        // Leaving the screen tries an upload regardless of how many correct answers are pending.
        postScore();
    }

    private void postScore() {
        LogUtils.e(" postScore:"+curRightSize);
        // Without a token nothing is sent and curRightSize keeps its count.
        if (JyUtil.INSTANCE.getToken().isEmpty()){
            return;
        }
        // Uploads only when the team name and slogan differ from these two placeholder texts and a
        // team id other than -1 is set; otherwise the count stays pending.
        if (!JyUtil.INSTANCE.getTeamName().equals("选择您的驾校")
                &&!JyUtil.INSTANCE.getTeamSlogan().equals("加入您的驾校战队吧")
        ){
            if(JyUtil.INSTANCE.getTeamId()==-1){
                return;
            }

            //上传成绩
            UpdateGrade updateGrade = new UpdateGrade(JyUtil.INSTANCE.getTeamId(),curRightSize);
            // The request body is the team id and the pending correct count, serialized as JSON.
            String json = new Gson().toJson(updateGrade);
            isPosting = true;
            HttpBuiler.postStringBuilder("https://quiz-api.example/yg-api/validate/team/updateTeamInfo").content(json).build().execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On failure the count is left untouched, so the next call sends it again, and
                    // the error message is shown as a toast.
                    isPosting = false;
                    ToastUtil.showShortToast(e.getMessage());
                }

                @Override
                public void onResponse(PublicData response, int id) {
                    // The response goes through ConvertUtil first; the pending count is only
                    // reduced for code 200.
                    new ConvertUtil<PublicData>(AnswerActivity.this).convert(response);
                    // On success, the answers sent are taken off the pending count, or the count
                    // is cleared if fewer remain. For example, 7 sent of 8 leaves 1. Answers given
                    // while the request is still in flight stay counted for the next upload.
                    if (response.getCode()==200){
                        if (curRightSize>=updateGrade.getRightCount()){
                            curRightSize=curRightSize-updateGrade.getRightCount();
                        }else{
                            curRightSize=0;
                        }
                    }
                    isPosting = false;
                    LogUtils.e("onResponse curRightSize:"+curRightSize);
                }
            });
        }
    }
}
