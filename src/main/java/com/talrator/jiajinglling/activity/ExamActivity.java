/*
 * Runs a timed mock exam. setData draws a random set of distinct questions for the subject passed
 * as "type" from the local database and clears their saved answers. It then builds one
 * ExamFragment page per question and a grid over the same list. Each page reports back through
 * SetAnswerListener, which updates rightSize or errorSize and refreshes the grid. For users with a
 * token it also builds up curRightSize, which postScore sends to the team service in batches. A
 * Handler ticks once a second to count time down unless isPauseTime is set, and the submit button
 * turns the counters into an ExamRecordsData that is saved once the dialog is confirmed.
 */
package com.talrator.jiajinglling.activity;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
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
import com.calbevik.common.util.DateUtil;
import com.calbevik.common.util.JyUtil;
import com.calbevik.common.util.SPUtils;
import com.calbevik.common.util.ToastUtil;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.adapter.AnswerResultAdapter;
import com.talrator.jiajinglling.dialog.SubjectExamDialog;
import com.talrator.jiajinglling.dialog.TipsDialog;
import com.talrator.jiajinglling.fragment.ExamFragment;
import com.talrator.jiajinglling.jy.AdJyUtils;
import com.talrator.jiajinglling.model.CalendarData;
import com.talrator.jiajinglling.model.ExamRecordsData;
import com.talrator.jiajinglling.model.QuestionData;
import com.talrator.jiajinglling.model.UpdateGrade;
import com.talrator.jiajinglling.myinterface.SetAnswerListener;
import com.talrator.jiajinglling.myinterface.SujectExamListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import okhttp3.Call;

import org.litepal.LitePal;

public class ExamActivity extends BaseActivity {

    private TextView tvTime;
    private ViewPager vpContet;
    private RecyclerView rvList;
    private TextView tvQuestionLength;
    private TextView tvQuestionNum;
    private TextView tvPreviousQuestion;
    private TextView tvNextQuestion;

    private int subject;
    private Runnable runnable;
    private Handler handler;
    /**
     * Seconds left, starting at 45 * 60 = 2700. setTvTime lowers it by one per tick, and the
     * submit handler derives elapsed time as 2700 minus it.
     */
    private int time;
    private List<Fragment> fragmentList;
    private List<String> answerList;
    /**
     * Number of questions in the exam: 100 for subject 1, 50 otherwise. It stays 0 when the
     * database holds no questions for the subject.
     */
    private int questionSize;
    /**
     * Running counts of right and wrong answers. Both feed the submitted record, and their sum is
     * the number of questions done.
     */
    private int rightSize = 0;
    private int errorSize = 0;
    private AnswerResultAdapter adapter;
    /**
     * Index of the page on screen. The previous and next buttons move one page from it.
     */
    private int choosePosition = 0;


    private List<QuestionData> examQuestionList;
    /**
     * While true, the tick keeps rescheduling itself but skips the countdown. It is set while the
     * submit dialog is open.
     */
    private boolean isPauseTime;

    /**
     * Counts page selections, starting at 1, to space out the reward-ad dialog.
     */
    private int pageSize = 1;
    /**
     * Wall-clock milliseconds at the end of setData, stored in the record as its start.
     */
    private long startTime = 0;
    private ATNativeAdView atNativeAdView;

    // The pages get their questions through their constructors, so they are built anew rather than
    // restored without them.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(null);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_exam;
    }

    @Override
    protected void setView() {


        setBack();
        tvTime = fvbi(R.id.tv_exam_time);
        vpContet = fvbi(R.id.vp_content);
        rvList = fvbi(R.id.rv_list);
        tvQuestionLength = fvbi(R.id.tv_question_length);
        tvQuestionNum = fvbi(R.id.tv_question_num);
        tvPreviousQuestion = fvbi(R.id.tv_previous_question);
        tvNextQuestion = fvbi(R.id.tv_next_question);

        atNativeAdView = fvbi(R.id.native_ad_view);//用于添加自渲染广告view


    }

    @Override
    protected void setData() {
        new TipsDialog(this).showNow(getSupportFragmentManager(), "TipsDialog");

        // Asks JyUtil whether an interstitial is due for this screen, keyed by the class's simple
        // name. The first callback shows it, and the second does nothing.
        JyUtil.INSTANCE.checkInsert(getClass().getSimpleName(),
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        AdJyUtils.INSTANCE.showInsert(ExamActivity.this, "插屏");

                        return null;
                    }
                },
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        return null;
                    }
                });

        handler = new Handler();
        // The tick re-posts itself every 1000 ms. Pausing only skips setTvTime, so the countdown
        // resumes without re-posting. It stops only when onDestroy or the submit confirmation
        // removes it.
        runnable = new Runnable() {
            @Override
            public void run() {
                if (!isPauseTime) {
                    setTvTime();
                }
                handler.postDelayed(this, 1000);
            }
        };


        // Subject defaults to 1 when the intent carries no "type". Both branches give 45 minutes.
        subject = getIntent().getIntExtra("type", 1);
        if (subject == 1) {
            time = 45 * 60;
        } else {
            time = 45 * 60;
        }
        answerList = new ArrayList<>();


        handler.postDelayed(runnable, 1000);


        rvList.setVisibility(View.GONE);
        // Loads every stored question for the subject. With none, no pages or grid are built and
        // questionSize stays 0.
        List<QuestionData> questionDataList = LitePal.where("subject = ?", "" + subject).find(QuestionData.class);
        if (questionDataList.size() != 0) {
            if (subject == 1) {
                questionSize = 100;
            } else {
                questionSize = 50;
            }
            examQuestionList = new ArrayList<>();
            Random random = new Random();
            // A set of random indices keeps the draw distinct. Duplicates are not added, so the
            // loop runs until questionSize different indices are held, which needs at least that
            // many stored questions.
            Set<Integer> numberSet = new HashSet<>();
            while (numberSet.size() < questionSize) {
                numberSet.add(random.nextInt(questionDataList.size()));
            }
            // Page order follows the HashSet's iteration, not draw order. Each drawn question's
            // result, chosen answer and saved option JSON are blanked so earlier attempts neither
            // show nor count.
            for (Integer num : numberSet) {
                answerList.add("");
                QuestionData data = questionDataList.get(num);
                data.setResult("");
                data.setAnswerResult("");
                data.setOptionString("");
                examQuestionList.add(data);
            }
            initFragment(examQuestionList);
            initAdapter(examQuestionList);

        }

        // The ad view's size at this moment is passed to the native ad loader.
        int viewWidth = atNativeAdView.getWidth();
        int viewHeight = atNativeAdView.getHeight();

        // A native ad is requested only when the app config allows this placement. Once loaded, it
        // is shown in atNativeAdView, and load failures are ignored.
        if (CApplication.getInstance().isShowAd("原生")) {
            NativeAdUtil nativeAdUtil = new NativeAdUtil();
            nativeAdUtil.loadNativeAd(mContext, "原生", viewWidth, viewHeight, atNativeAdView, new ATNativeNetworkListener() {

                @Override
                public void onNativeAdLoaded() {
                    nativeAdUtil.showNativeAd("原生", new NativeListener() {
                        @Override
                        public void onCloseAd(ATNativeAdView atNativeAdView, ATAdInfo entity) {

                        }
                    });
                }

                @Override
                public void onNativeAdLoadFail(AdError adError) {

                }
            });
        }


        startTime = System.currentTimeMillis();
    }

    @Override
    protected void setClick() {
        vpContet.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Hides the previous button on the first page and the next button on the last, so
                // the buttons cannot move outside 0..questionSize-1.
                choosePosition = i;
                tvQuestionNum.setText("" + (i + 1));
                if (choosePosition == 0) {
                    tvPreviousQuestion.setVisibility(View.INVISIBLE);
                } else {
                    tvPreviousQuestion.setVisibility(View.VISIBLE);
                }

                if (choosePosition == questionSize - 1) {
                    tvNextQuestion.setVisibility(View.INVISIBLE);
                } else {
                    tvNextQuestion.setVisibility(View.VISIBLE);
                }

                // pageSize grows on each selection, and the dialog appears when it is a multiple
                // of the configured amount. Example: with an amount of 3, pageSize reaches 3, 6
                // and 9 on the 2nd, 5th and 8th selection.
                pageSize++;

                if (pageSize % CApplication.getInstance().getCommonAmount("001bc8ea019d4f018dceaa2d203518a9") == 0) {


                    RewardAdDialogInsert adDialogInsert = new RewardAdDialogInsert();
                    // Cancelling the dialog loads an interstitial and shows it as soon as it
                    // loads. Close and load failure do nothing.
                    adDialogInsert.setClickCancel(new Function0<Unit>() {
                        @Override
                        public Unit invoke() {

                            InterstitialAdUtil.getInstance().loadAd(ExamActivity.this, "插屏", new IntersititialAdListener() {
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
                    adDialogInsert.showNow(getSupportFragmentManager(), "adDialogInsert");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        tvPreviousQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vpContet.setCurrentItem(choosePosition - 1);
            }
        });
        tvNextQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vpContet.setCurrentItem(choosePosition + 1);

            }
        });
        fvbi(R.id.ll_show_answer_list).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Toggles the answer grid between shown and hidden.
                if (rvList.getVisibility() == View.GONE) {
                    rvList.setVisibility(View.VISIBLE);
                } else {
                    rvList.setVisibility(View.GONE);
                }
            }
        });


        fvbi(R.id.btn_subject_exam).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the record from the live counters. Subject 1 gives one point per right
                // answer over 100 questions, and other subjects give two points over 50, so both
                // top out at 100; 40 right of 50 scores 80. Elapsed seconds are 2700 minus the
                // time left, so 2100 left gives 600.
                ExamRecordsData data = new ExamRecordsData();
                data.setType(subject);
                data.setQuestionsDoneNum("" + (rightSize + errorSize));
                data.setIncorectQuestionNum("" + errorSize);
                data.setTotalQuestionNum("" + questionSize);
                int etime;
                if (subject == 1) {
                    data.setScore("" + rightSize);
                    etime = 45 * 60 - time;
                } else {
                    data.setScore("" + rightSize * 2);
                    etime = 45 * 60 - time;
                }

                data.setTime("" + etime);
                data.setDate(DateUtil.getCurrentDate("yyyy-MM-dd"));
                data.setStartTime(startTime);
                data.setEndTime(System.currentTimeMillis());
                // The whole drawn list, with the answers chosen so far, is stored as JSON for the
                // record's answer detail.
                data.setAnswerResut(new Gson().toJson(examQuestionList));

                // The countdown pauses while the confirm dialog is open, and cancelling resumes
                // it.
                isPauseTime = true;
                new SubjectExamDialog(mContext, data, new SujectExamListener() {
                    @Override
                    public void cancleListener() {
                        isPauseTime = false;
                    }

                    @Override
                    public void enterListener() {
                        // Confirming stops the tick for good. The steps after it run only if the
                        // record saved.
                        handler.removeCallbacks(runnable);
                        if (data.save()) {
                            CalendarData calendarData = new CalendarData();
                            calendarData.setDate(DateUtil.getCurrentDate("yyyy年MM月"));
                            calendarData.setDay("" + Calendar.getInstance().get(Calendar.DAY_OF_MONTH));
                            calendarData.setExamination(1);

                            // "isExam" holds the date of the last submitted exam, so the calendar
                            // mark is saved only for the first exam submitted each day.
                            String lastExamDate = SPUtils.getParam("isExam", "").toString();
                            if (!lastExamDate.equals(DateUtil.getCurrentDate("yyyy-MM-dd"))) {
                                SPUtils.setParam("isExam", DateUtil.getCurrentDate("yyyy-MM-dd"));
                                calendarData.save();
                            }

                            Bundle bundle = new Bundle();
                            bundle.putSerializable("data", data);
                            // Opens the score screen with the saved record, then leaves this
                            // screen.
                            toClass(ExamScoreActivity.class, bundle);
                            onBackPressed();
                        }


                    }
                }).show();
            }
        });

    }


    /**
     * Shows time as mm:ss, then counts it down by one; 125 shows "02:05" and leaves 124. At 0 it
     * returns before drawing or decrementing, so time never goes below 0.
     */
    private void setTvTime() {
        int minute = time / 60;    //求出分钟
        int second = time % 60;    //求出秒钟
        if (minute == 0 && second == 0) {
            return;
        }
        String m;
        m = "剩余时间 ";
        if (minute < 10) {
            m += "0" + minute;
        } else {
            m += "" + minute;
        }
        m += ":";
        if (second < 10) {
            m += "0" + second;
        } else {
            m += "" + second;
        }

        tvTime.setText(m);

        time--;


    }

    private void initFragment(List<QuestionData> questionDataList) {
        // Shows the total as "/N" beside the current question number.
        tvQuestionLength.setText("/" + questionDataList.size());

        fragmentList = new ArrayList<>();
        int num = 1;
        for (QuestionData data : questionDataList) {
            // Counts results already set on the questions. On the setData path they were blanked,
            // so both counters start at 0.
            if (data.getResult() != null) {
                if (data.getResult().equals("正确")) {
                    rightSize++;
                } else if (data.getResult().equals("错误")) {
                    errorSize++;
                }
            }
            // num is the 1-based number each page shows. The listener treats 1 as a right answer
            // and any other value as wrong, then redraws the grid to show the new result.
            fragmentList.add(new ExamFragment(data, num, new SetAnswerListener() {
                @Override
                public void setResult(int i) {
                    if (i == 1) {
                        rightSize++;

                        // Only logged-in users, those with a saved token, build up curRightSize; a
                        // post is tried each time it reaches 5 while none is on its way.
                        if(!SPUtils.getParam("token", "").toString().isEmpty()) {

                            LogUtils.e("rightSize" + rightSize);
                            curRightSize++;
                            LogUtils.e("curRightSize:" + curRightSize);

                            if (curRightSize >= 5 && !isPosting) {
                                postScore();
                            }
                        }
                    } else {
                        errorSize++;
                    }
                    adapter.notifyDataSetChanged();
                }
            }));
            num++;
        }

        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList);
        vpContet.setAdapter(fragmentAdapter);
        // Keeps up to 10 pages on each side of the current one alive, so pages within that range
        // are not rebuilt when swiped back.
        vpContet.setOffscreenPageLimit(10);

    }



    private void initAdapter(List<QuestionData> questionDataList) {

        // Seven cells per row over the same list the pages use. Tapping a cell jumps to that
        // question and hides the grid.
        adapter = new AnswerResultAdapter(questionDataList);
        rvList.setLayoutManager(new GridLayoutManager(mContext, 7));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int i) {
                vpContet.setCurrentItem(i);
                rvList.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected String getPlacementId() {
        // Base-class hooks: the placement id, scene id and on/off switch all come from the
        // application config under the same key.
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
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }

    }

    @Override
    protected void onPause() {
        super.onPause();

        LogUtils.e("curRightSize onPause");

        // Sends whatever curRightSize has built up each time the screen pauses, without checking
        // isPosting or the threshold of 5.
        postScore();
    }

    /**
     * Right answers gathered since the last accepted post. isPosting stops the threshold path from
     * starting a second post while one is running.
     */
    private int curRightSize;
    private boolean isPosting;

    private  void postScore(){
        LogUtils.e(" postScore:" + curRightSize);

        // Returns without posting when there is no token, when the team name or slogan still
        // equals its unselected placeholder text, or when the team id is -1.
        String token = JyUtil.INSTANCE.getToken();
        if (token.isEmpty()) {
            return;
        }
        if (!JyUtil.INSTANCE.getTeamName().equals("选择您的驾校") && !JyUtil.INSTANCE.getTeamSlogan().equals("加入您的驾校战队吧")) {
            if (JyUtil.INSTANCE.getTeamId() == -1L) {
                return;
            }

            // The body carries the team id and the count at the moment of sending. The response
            // handler subtracts that sent count, not the current one.
            UpdateGrade updateGrade = new UpdateGrade(JyUtil.INSTANCE.getTeamId(), curRightSize);
            String json = new Gson().toJson(updateGrade);

            String url = "https://team-service.example/yg-api/validate/team/updateTeamInfo";
            isPosting = true;
            HttpBuiler.postStringBuilder(url).content(json).build().execute(new GenericsCallback<PublicData>(new JsonGenericsSerializator()) {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // A failed post clears isPosting and shows the error message. The count is
                    // kept for the next try.
                    isPosting = false;
                    ToastUtil.showShortToast(e.getMessage());
                }

                @Override
                public void onResponse(PublicData response, int id) {
                    new ConvertUtil<PublicData>(ExamActivity.this).convert(response);
                    // On code 200, the count sent is taken off, or the count is set to 0 if below
                    // it. Example: 7 sent of 8 leaves 1. Answers counted while the request runs
                    // remain in the count.
                    if (response.getCode() == 200) {
                        if (curRightSize >= updateGrade.getRightCount()) {
                            curRightSize -= updateGrade.getRightCount();
                        } else {
                            curRightSize = 0;
                        }
                    }
                    isPosting = false;
                    LogUtils.e("onResponse curRightSize:" + curRightSize);
                }
            });
        }
    }

}
