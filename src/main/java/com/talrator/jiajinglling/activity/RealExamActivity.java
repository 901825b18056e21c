/*
 * Runs a timed mock exam. It draws random questions for the chosen subject from the LitePal
 * database, shows one RealExamPicFragment per question in a ViewPager with a result grid below,
 * and counts down 45 minutes. examQuestionList, fragmentList, resultList and multiSelectList run
 * in parallel by question position, and choosePosition tracks the current page. Single answers are
 * recorded by the listener given to each fragment; multi-select letters are gathered in
 * multiSelectList and scored in confirmMulti. handIn is reached either when the timer ends or when
 * back is pressed with the deliver dialog open; it stops the clock, counts right answers and shows
 * a pass or fail dialog.
 */
package com.talrator.jiajinglling.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.calbevik.common.CApplication;
import com.calbevik.common.adapter.FragmentAdapter;
import com.calbevik.common.base.BaseActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.adapter.ExamResultAdapter;
import com.talrator.jiajinglling.dialog.RealExamDeliverDialog;
import com.talrator.jiajinglling.dialog.RealExamDialog;
import com.talrator.jiajinglling.dialog.RealExamPassDialog;
import com.talrator.jiajinglling.fragment.RealExamPicFragment;
import com.talrator.jiajinglling.model.QuestionData;
import com.talrator.jiajinglling.myinterface.SetAnswerListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.litepal.LitePal;

/**
 * 模拟真实考场
 */
public class RealExamActivity extends BaseActivity implements RealExamPicFragment.FragmentSendMsg {

    /**
     * Option letters, indexed by the button number 0 to 3 that is passed to answer.
     */
    private static final String[] OPTIONS = {"A", "B", "C", "D"};

    private TextView tvTimeLast;
    private TextView tvQuestionNum;
    private TextView tvChooseAnswer;
    private TextView tvTips;
    private TextView tvExamScore;
    private ViewPager vpContent;
    private RecyclerView rvGrid;
    private View btnC;
    private View btnD;
    private View btnConfirm;
    private View btnLast;
    private View btnNext;

    /**
     * 1 means 科目一 and any other value 科目四; it also sets the question count and the points per
     * right answer.
     */
    private int subject;
    /**
     * Remaining seconds.
     */
    private int time;
    private Handler handler;
    private Runnable runnable;
    /**
     * Index of the current page; it is changed only in updatePage.
     */
    private int choosePosition = 0;
    /**
     * Once true, answer and confirmMulti ignore input, and back leaves the screen.
     */
    private boolean isHandIn;

    private final List<QuestionData> examQuestionList = new ArrayList<>();
    private final List<RealExamPicFragment> fragmentList = new ArrayList<>();
    private final List<String> resultList = new ArrayList<>();
    /**
     * Selected letters of a multi-select question, kept sorted, such as "ACD"; for other types the
     * entry stays "".
     */
    private final List<String> multiSelectList = new ArrayList<>();
    private ExamResultAdapter adapter;

    private RealExamDeliverDialog deliverDialog;
    private Dialog resultDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Passing null instead of the saved state makes the activity build a fresh exam instead of
        // restoring earlier fragments.
        super.onCreate(null);
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_real_exam;
    }

    @Override
    protected void setView() {
        setBack();
        tvTimeLast = fvbi(R.id.tv_time_last);
        tvQuestionNum = fvbi(R.id.tv_question_num);
        tvChooseAnswer = fvbi(R.id.tv_choose_answer);
        tvTips = fvbi(R.id.real_exam_tips);
        tvExamScore = fvbi(R.id.tv_exam_score);
        vpContent = fvbi(R.id.vp_content);
        rvGrid = fvbi(R.id.real_exam_grid);
        btnC = fvbi(R.id.real_exam_choice_c);
        btnD = fvbi(R.id.real_exam_choice_d);
        btnConfirm = fvbi(R.id.btn_real_exam_confirm);
        btnLast = fvbi(R.id.last);
        btnNext = fvbi(R.id.next);
    }

    @Override
    protected void setData() {
        subject = getIntent().getIntExtra("subject", 1);
        setTitle(subject == 1 ? "科目一模拟考场" : "科目四模拟考场");

        // Loads every question of the subject; the column is compared against the subject as a
        // string.
        List<QuestionData> questionDataList = LitePal.where("subject = ?", "" + subject).find(QuestionData.class);
        // Up to 100 questions for subject 1 and 50 otherwise, but never more than the database
        // holds, so the draw loop below can finish.
        int questionSize = Math.min(subject == 1 ? 100 : 50, questionDataList.size());
        Random random = new Random();
        Set<Integer> numberSet = new HashSet<>();
        // Draws random indices until there are enough distinct ones, since the set drops repeats;
        // the exam order follows the set's iteration order.
        while (numberSet.size() < questionSize) {
            numberSet.add(random.nextInt(questionDataList.size()));
        }
        for (Integer num : numberSet) {
            QuestionData data = questionDataList.get(num);
            // Clears any earlier answer stored on the loaded record so each question starts blank.
            data.setResult("");
            data.setAnswerResult("");
            data.setOptionString(null);
            // The index is captured per question, so each listener writes to its own slot.
            final int index = examQuestionList.size();
            examQuestionList.add(data);
            resultList.add("");
            multiSelectList.add("");
            fragmentList.add(new RealExamPicFragment(data, new SetAnswerListener() {
                @Override
                public void setResult(int result) {
                    // A result of 1 counts as right; the grid cell is redrawn.
                    resultList.set(index, result == 1 ? "正确" : "错误");
                    adapter.notifyItemChanged(index);
                }
            }, 0));
        }

        vpContent.setAdapter(new FragmentAdapter(getSupportFragmentManager(), new ArrayList<Fragment>(fragmentList)));
        // An offscreen limit equal to the page count keeps every fragment alive, so answers shown
        // on pages are not lost.
        vpContent.setOffscreenPageLimit(fragmentList.size());

        adapter = new ExamResultAdapter(resultList);
        rvGrid.setLayoutManager(new GridLayoutManager(mContext, 10));
        rvGrid.setAdapter(adapter);

        // With no questions, updatePage would index an empty list, so it is skipped.
        if (!fragmentList.isEmpty()) {
            updatePage(0);
        }

        time = 45 * 60;
        setTvTime();
        handler = new Handler();
        // Ticks once a second and reposts itself until time reaches 0, then hands in without
        // reposting; starting from 2700 seconds, that takes 2700 ticks.
        runnable = new Runnable() {
            @Override
            public void run() {
                time--;
                setTvTime();
                if (time <= 0) {
                    handIn();
                } else {
                    handler.postDelayed(this, 1000);
                }
            }
        };
        handler.postDelayed(runnable, 1000);
    }

    @Override
    protected void setClick() {
        vpContent.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updatePage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {
                // Tapping a grid cell jumps to that question.
                vpContent.setCurrentItem(position);
            }
        });
        fvbi(R.id.real_exam_choice_a).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                answer(0);
            }
        });
        fvbi(R.id.real_exam_choice_b).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                answer(1);
            }
        });
        btnC.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                answer(2);
            }
        });
        btnD.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                answer(3);
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmMulti();
            }
        });
        btnLast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // updatePage hides the previous and next buttons on the first and last page.
                vpContent.setCurrentItem(choosePosition - 1);
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vpContent.setCurrentItem(choosePosition + 1);
            }
        });
        fvbi(R.id.btn_deliver_exam).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The hand-in button goes through onBackPressed, so the first press only opens the
                // deliver dialog.
                onBackPressed();
            }
        });
    }

    /**
     * A message of 1 (a right answer) moves to the next question unless this is the last one; any
     * other message stays on the page.
     */
    @Override
    public void sendMsg(int msg) {
        if (msg == 1 && choosePosition < fragmentList.size() - 1) {
            vpContent.setCurrentItem(choosePosition + 1);
        }
    }

    private void answer(int optionIndex) {
        // Input is ignored after hand-in, when there are no questions, or once the current
        // question already has a result.
        if (isHandIn || fragmentList.isEmpty() || !resultList.get(choosePosition).isEmpty()) {
            return;
        }
        RealExamPicFragment fragment = fragmentList.get(choosePosition);
        // Type 3 is multi-select: each tap toggles a letter and the letters are kept sorted, so
        // tapping C then A gives "AC", and tapping A again gives "C".
        if (fragment.getQuestionType() == 3) {
            String select = multiSelectList.get(choosePosition);
            String option = OPTIONS[optionIndex];
            select = select.contains(option) ? select.replace(option, "") : select + option;
            char[] chars = select.toCharArray();
            Arrays.sort(chars);
            multiSelectList.set(choosePosition, new String(chars));
        }
        // The fragment is told about the tapped option for every question type.
        fragment.setQuestionData(optionIndex);
        updatePage(choosePosition);
    }

    private void confirmMulti() {
        String select = multiSelectList.get(choosePosition);
        // Scoring needs a non-empty selection and no earlier result for the question.
        if (isHandIn || select.isEmpty() || !resultList.get(choosePosition).isEmpty()) {
            return;
        }
        QuestionData data = examQuestionList.get(choosePosition);
        // The answer is right only if the sorted letters equal the stored answer exactly: "AC"
        // against "AC" is right, while "A" against "AC" is wrong.
        String result = select.equals(data.getAnswer()) ? "正确" : "错误";
        data.setAnswerResult(select);
        data.setResult(result);
        resultList.set(choosePosition, result);
        adapter.notifyItemChanged(choosePosition);
        // A right answer moves on to the next question through sendMsg.
        sendMsg(result.equals("正确") ? 1 : 0);
        updatePage(choosePosition);
    }

    private void updatePage(int position) {
        choosePosition = position;
        tvQuestionNum.setText((position + 1) + "/" + fragmentList.size());
        int questionType = fragmentList.get(position).getQuestionType();
        // Type 2 hides options C and D; only type 3 shows the confirm button.
        btnC.setVisibility(questionType == 2 ? View.GONE : View.VISIBLE);
        btnD.setVisibility(questionType == 2 ? View.GONE : View.VISIBLE);
        btnConfirm.setVisibility(questionType == 3 ? View.VISIBLE : View.GONE);
        btnLast.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        btnNext.setVisibility(position == fragmentList.size() - 1 ? View.INVISIBLE : View.VISIBLE);

        QuestionData data = examQuestionList.get(position);
        // For a multi-select question that has not been scored yet, the pending letters are shown;
        // otherwise the answer stored on the question is shown.
        String choose = questionType == 3 && resultList.get(position).isEmpty()
                ? multiSelectList.get(position) : data.getAnswerResult();
        tvChooseAnswer.setText("您的选择：" + (choose == null ? "" : choose));
        if (resultList.get(position).equals("错误")) {
            tvTips.setText("回答错误，正确答案：" + data.getAnswer());
            tvTips.setVisibility(View.VISIBLE);
        } else {
            tvTips.setVisibility(View.GONE);
        }
    }

    private void setTvTime() {
        // For example, 2699 seconds shows as "44:59".
        tvTimeLast.setText(String.format("剩余时间 %02d:%02d", time / 60, time % 60));
    }

    private void handIn() {
        isHandIn = true;
        // Stops the timer, so a manual hand-in is not followed by a second one from the clock.
        handler.removeCallbacks(runnable);
        if (deliverDialog != null) {
            deliverDialog.dismiss();
        }
        int rightSize = 0;
        for (String result : resultList) {
            if (result.equals("正确")) {
                rightSize++;
            }
        }
        // Subject 1 gives one point per right answer over 100 questions, and other subjects two
        // points over 50. A score of 90 or more passes, so 46 right in 科目四 gives 92 and passes.
        int score = subject == 1 ? rightSize : rightSize * 2;
        tvExamScore.setText("考试成绩：" + score + "分");
        tvExamScore.setVisibility(View.VISIBLE);
        if (score >= 90) {
            resultDialog = new RealExamPassDialog(this);
        } else {
            resultDialog = new RealExamDialog(this);
        }
        resultDialog.setOwnerActivity(this);
        resultDialog.show();
    }

    /**
     * Back has three states: after hand-in it leaves the screen, while the deliver dialog is
     * showing it hands in, and otherwise it opens the deliver dialog.
     */
    @Override
    public void onBackPressed() {
        if (isHandIn) {
            super.onBackPressed();
        } else if (deliverDialog != null && deliverDialog.isShowing()) {
            handIn();
        } else {
            deliverDialog = new RealExamDeliverDialog(this);
            deliverDialog.setOwnerActivity(this);
            deliverDialog.show();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending ticks so the timer cannot run after the activity is destroyed, then
        // dismisses any open dialogs.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
        if (deliverDialog != null) {
            deliverDialog.dismiss();
        }
        if (resultDialog != null) {
            resultDialog.dismiss();
        }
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
}
