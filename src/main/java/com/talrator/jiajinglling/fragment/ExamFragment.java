/*
 * Displays one exam question from a QuestionData with its number before the title, and grades the
 * user's choice in memory. initFragmentData builds the option list from the question fields. When
 * this instance has already graded the question, it swaps in the saved optionString JSON, and it
 * then attaches a new adapter. Types 1 and 2 grade on the first tap; type 3 toggles options until
 * the confirm button grades them. Grading marks the options, sets the result and answer on
 * questionData, reports 1 or 2 to the listener and stores the options as JSON, with no database
 * write.
 */
package com.talrator.jiajinglling.fragment;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.calbevik.common.base.BaseFragment;
import com.calbevik.common.util.ImageLoaderManager;
import com.calbevik.common.util.SPUtils;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.adapter.OptionAdapter;
import com.talrator.jiajinglling.model.Option;
import com.talrator.jiajinglling.model.QuestionData;
import com.talrator.jiajinglling.myinterface.SetAnswerListener;

import java.util.ArrayList;
import java.util.List;

public class ExamFragment extends BaseFragment {
    /**
     * Its visibility is the lock: once VISIBLE, option taps change nothing.
     */
    private LinearLayout llAnswer;
    private TextView tvTitle;
    private ImageView imgQuestion;
    private RecyclerView rvList;
    private TextView tvExplanation;
    private TextView tvAnswer;
    private TextView tvChooseAnswer;
    private Button btnEnterAnswer;

    private List<Option> optionList;
    private QuestionData questionData;
    private SetAnswerListener listener;
    private OptionAdapter optionAdapter;
    private int status;//0为不显示答案 1为显示答案
    /**
     * Number shown before the question text in the title, e.g. 5 gives "5." followed by the
     * question.
     */
    private int questionNum;

    /**
     * With this constructor questionData is null and initFragmentData leaves the page empty.
     */
    public ExamFragment() {
    }

    /**
     * The values are held only in fields, not in the arguments Bundle.
     */
    public ExamFragment(QuestionData questionData, int questionNum, SetAnswerListener listener) {
        this.questionData = questionData;
        this.listener = listener;
        this.questionNum = questionNum;
    }

    @Override
    protected void initView() {
        llAnswer = fvbi(R.id.ll_answer);
        tvTitle = fvbi(R.id.tv_answer_title);
        imgQuestion = fvbi(R.id.img_question_image);
        rvList = fvbi(R.id.rv_list);
        tvExplanation = fvbi(R.id.tv_question_explanation);
        tvAnswer = fvbi(R.id.tv_question_answer);
        tvChooseAnswer = fvbi(R.id.tv_choose_answer);
        btnEnterAnswer = fvbi(R.id.btn_enter_answer);
    }

    @Override
    protected void initData() {
        initFragmentData();
    }

    @Override
    protected void initClick() {
        // Confirm button for type 3: grades every option at once.
        btnEnterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                status = 1;
                btnEnterAnswer.setVisibility(View.GONE);

                String answerStr = "";
                for (Option data : optionList) {
                    // A selected option is right when its letter occurs in the answer string;
                    // selected letters are joined in list order A to D.
                    if (!data.getIsSelect().isEmpty()) {

                        if (questionData.getAnswer().contains(data.getOption())) {
                            data.setIsResult("正确");
                        } else {
                            data.setIsResult("错误");
                        }
                        if (answerStr.isEmpty()) {
                            answerStr = data.getOption();
                        } else {
                            answerStr = answerStr + data.getOption();
                        }
                    } else {
                        // An unselected option that belongs to the answer is set selected so the
                        // missed correct choice shows.
                        if (questionData.getAnswer().contains(data.getOption())) {
                            data.setIsSelect("1");
                        }
                    }

                }
                tvChooseAnswer.setText(answerStr);
                // Exact match. With answer "AC", picking A and B gives "AB", so the listener gets
                // 2. The stored answer must follow the same A to D order.
                if (answerStr.equals(questionData.getAnswer())) {
                    listener.setResult(1);
                    questionData.setResult("正确");
                } else {
                    listener.setResult(2);
                    questionData.setResult("错误");
                }
                llAnswer.setVisibility(View.VISIBLE);
                // This JSON is what initFragmentData reads back when this page's view is rebuilt.
                questionData.setOptionString(new Gson().toJson(optionList));
                questionData.setAnswerResult(answerStr);

                optionAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && llAnswer != null) {
            boolean isShow = (boolean) SPUtils.getParam("isShowAnswer", false);
            if (isShow) {
                llAnswer.setVisibility(View.VISIBLE);
            } else {
                if (status == 0) {
                    llAnswer.setVisibility(View.GONE);
                } else {
                    llAnswer.setVisibility(View.VISIBLE);
                }
            }
            initFragmentData();

        }
    }

    private void initFragmentData() {
        // The empty title marks a view not filled yet, so repeated visibility calls do nothing
        // until the view is recreated.
        if (questionData != null && tvTitle.getText().toString().isEmpty()) {

            if (questionData.getQuestionType() == 3) {
                btnEnterAnswer.setVisibility(View.VISIBLE);
            } else {
                btnEnterAnswer.setVisibility(View.GONE);
            }

            if (questionData.getExplanation() != null)
                tvExplanation.setText(Html.fromHtml(questionData.getExplanation()));

            tvAnswer.setText(questionData.getAnswer());
            tvChooseAnswer.setText(questionData.getAnswerResult());

            String title = questionNum + "." + questionData.getQuestion();

            // The preference can show the panel here but never hides it.
            if ((boolean) SPUtils.getParam("isShowAnswer", false)) {
                llAnswer.setVisibility(View.VISIBLE);
            }
            // Options are rebuilt fresh here; an answered question's saved optionString is read
            // back below.
            optionList = new ArrayList<>();
            // Types 1 and 3 get four options from option1 to option4, and type 2 two fixed ones;
            // other types leave the list empty.
            switch (questionData.getQuestionType()) {
                case 1:
                    setQuestionTitle(title, R.mipmap.icon_single_choice_bg);
                    optionList.add(getOption("A", questionData.getOption1(), questionData.getQuestionNum() + ""));
                    optionList.add(getOption("B", questionData.getOption2(), questionData.getQuestionNum() + ""));
                    optionList.add(getOption("C", questionData.getOption3(), questionData.getQuestionNum() + ""));
                    optionList.add(getOption("D", questionData.getOption4(), questionData.getQuestionNum() + ""));
                    break;
                case 2:
                    setQuestionTitle(title, R.mipmap.icon_question_type_2_bg);
                    optionList.add(getOption("A", "对", questionData.getQuestionNum() + ""));
                    optionList.add(getOption("B", "错", questionData.getQuestionNum() + ""));
                    break;
                case 3:
                    setQuestionTitle(title, R.mipmap.icon_question_type_3_bg);
                    optionList.add(getOption("A", questionData.getOption1(), questionData.getQuestionNum() + ""));
                    optionList.add(getOption("B", questionData.getOption2(), questionData.getQuestionNum() + ""));
                    optionList.add(getOption("C", questionData.getOption3(), questionData.getQuestionNum() + ""));
                    optionList.add(getOption("D", questionData.getOption4(), questionData.getQuestionNum() + ""));
                    break;
            }
            // The pager made this answered question's view again: it shows the answer, locked.
            if (status == 1) {
                // status lives only in this instance, so a new ExamFragment starts at 0 and keeps
                // the blank options built above.
                optionList = new Gson().fromJson(questionData.getOptionString(), new TypeToken<List<Option>>() {
                }.getType());
                llAnswer.setVisibility(View.VISIBLE);
                btnEnterAnswer.setVisibility(View.GONE);
            }

            if (questionData.getPic() != null && !questionData.getPic().isEmpty()) {
                // Image size is the screen width less 30 pixels by 500, e.g. 1050 by 500 on a
                // 1080-pixel-wide screen.
                int windowsWidth = getResources().getDisplayMetrics().widthPixels;
                windowsWidth = windowsWidth - 30;
                ImageLoaderManager.loadImage(mContext, questionData.getPic(), imgQuestion, windowsWidth, 500);
            }

            initAdapter();

        }
    }


    @Override
    protected int setLayout() {
        return R.layout.fragment_exam;
    }

    private void initAdapter() {
        optionAdapter = new OptionAdapter(optionList);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(optionAdapter);
        optionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // Type 3 only toggles an option's selection while the panel is hidden, i.e. before
                // confirm.
                if (questionData.getQuestionType() == 3) {
                    if (llAnswer.getVisibility() != View.VISIBLE) {
                        if (optionList.get(position).getIsSelect().isEmpty()) {
                            optionList.get(position).setIsSelect("1");
                        } else {
                            optionList.get(position).setIsSelect("");
                        }
                    }

                } else {

                    // Types 1 and 2 are graded on the first tap; later taps find the panel visible
                    // and change nothing.
                    if (llAnswer.getVisibility() != View.VISIBLE) {
                        status = 1;
                        llAnswer.setVisibility(View.VISIBLE);

                        optionList.get(position).setIsSelect("1");
                        tvChooseAnswer.setText(optionList.get(position).getOption());
                        // Exact match of the tapped letter, e.g. tapping C when the answer is "C"
                        // gives result 1.
                        if (optionList.get(position).getOption().equals(questionData.getAnswer())) {
                            optionList.get(position).setIsResult("正确");
                            questionData.setResult("正确");
                            listener.setResult(1);
                        } else {
                            optionList.get(position).setIsResult("错误");
                            questionData.setResult("错误");
                            listener.setResult(2);
                        }
                        questionData.setAnswerResult(optionList.get(position).getOption());
                        // Kept in memory only; nothing is written to the database here.
                        questionData.setOptionString(new Gson().toJson(optionList));
                    }

                }

                // Called for every tap, including ignored ones, to redraw the selection marks.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private Option getOption(String option, String optionMessage, String questionNum) {
        // isSelect and isResult start empty because the code tests isEmpty() on them to mean not
        // selected.
        Option op = new Option();
        op.setOption(option);
        op.setOptionMessage(optionMessage);
        op.setIsResult("");
        op.setIsSelect("");
        op.setQuestionNum(questionNum);
        return op;
    }

    private void setQuestionTitle(String title, int drawable) {
        // Three leading spaces: characters 0 and 1 carry the type badge image, and the third space
        // separates it from the text.
        String question_str = "   " + title;
        SpannableString spannableString = new SpannableString(question_str);

        Drawable drawable1 = getResources().getDrawable(drawable);
        // ImageSpan draws within the drawable's bounds, so they are set to its intrinsic size.
        drawable1.setBounds(0, 0, drawable1.getIntrinsicWidth(), drawable1.getIntrinsicHeight());
        ImageSpan imageSpan = new ImageSpan(drawable1, ImageSpan.ALIGN_BASELINE);
        spannableString.setSpan(imageSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTitle.setText(spannableString);
    }

}
