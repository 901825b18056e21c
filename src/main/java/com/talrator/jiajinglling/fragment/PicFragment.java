/*
 * Shows one quiz question with its picture and options, and grades the user's answer. Types 1 and
 * 2 are graded on the first tap. Type 3 lets several options be toggled and is graded when the
 * confirm button is pressed. Grading marks each option, reports 1 for right or 2 for wrong to the
 * SetAnswerListener, and writes the chosen letters, the result and a Gson dump of the option list
 * back into the QuestionData. When that dump is present, the page rebuilds the answered state from
 * it. The answer panel's visibility acts as the lock: once it is visible, option taps change
 * nothing.
 */
package com.talrator.jiajinglling.fragment;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PicFragment extends BaseFragment {

    private QuestionData questionData;
    private LinearLayout llAnswer;
    /**
     * 0 until the question is answered or restored from saved options, then 1; it decides whether
     * the answer panel may be hidden again.
     */
    private int status;

    private TextView tvTitle;

    private ImageView imgQuestion;
    private RecyclerView rvList;
    private List<Option> optionList;
    private OptionAdapter optionAdapter;

    private TextView tvExplanation;
    private TextView tvAnswer, tvChooseAnswer;
    private Button btnEnterAnswer;

    /**
     * Receives 1 for a correct answer and 2 for a wrong one.
     */
    private SetAnswerListener listener;

    private int sizeType = 0;

    public PicFragment() {

    }


    /**
     * The no-argument constructor leaves questionData null, and then initFragmentData does
     * nothing.
     */
    public PicFragment(QuestionData questionData, int sizeType, SetAnswerListener listener) {
        this.questionData = questionData;
        this.listener = listener;
        this.sizeType = sizeType;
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
        btnEnterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button hides itself, so a multi-choice question is graded once.
                status = 1;
                btnEnterAnswer.setVisibility(View.GONE);
                String doAnswer = "";
                for (Option option : optionList) {
                    // Selected options are marked right or wrong by whether their letter appears
                    // in the answer. Unselected options that belong to the answer get isSelect 1
                    // so they show, with isResult left empty.
                    if (!option.getIsSelect().isEmpty()) {
                        if (questionData.getAnswer().contains(option.getOption())) {
                            option.setIsResult("正确");
                        } else {
                            option.setIsResult("错误");
                        }

                        // Selected letters are joined in list order, A to D.
                        if (doAnswer.isEmpty()) {
                            doAnswer = option.getOption();
                        } else {
                            doAnswer += option.getOption();
                        }
                    } else {
                        if (questionData.getAnswer().contains(option.getOption())) {
                            option.setIsSelect("1");
                        }
                    }
                }
                tvChooseAnswer.setText(doAnswer);

                // Exact match. With answer AC, choosing A and B gives AB: A is marked right, B
                // wrong, C is revealed, and the result is 2. The stored answer must list its
                // letters in A to D order to match.
                if (doAnswer.equals(questionData.getAnswer())) {
                    listener.setResult(1);
                    questionData.setResult("正确");
                } else {
                    listener.setResult(2);
                    questionData.setResult("错误");
                }

                // Saving the marked options lets a later build of this page restore the answered
                // view through the saved-options branch.
                questionData.setOptionString(new Gson().toJson(optionList));
                questionData.setAnswerResult(doAnswer);

                llAnswer.setVisibility(View.VISIBLE);
                optionAdapter.notifyDataSetChanged();
            }
        });
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // llAnswer is null until initView has run, and this hint can arrive before that.
        if (isVisibleToUser && llAnswer != null) {
            // The show-answer preference forces the panel open; otherwise it stays hidden only for
            // an unanswered question.
            boolean isShowAnswer = (boolean) SPUtils.getParam("isShowAnswer", false);
            if (isShowAnswer) {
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
        if (questionData == null) return;
        // A non-empty title means the page is already filled. This keeps initData and
        // setUserVisibleHint from rebuilding it a second time and dropping the user's selections.
        if (!tvTitle.getText().toString().isEmpty()) return;

        int type = questionData.getQuestionType();
        // Only multi-choice, type 3, needs the confirm button.
        if (type == 3) {
            btnEnterAnswer.setVisibility(View.VISIBLE);
        } else {
            btnEnterAnswer.setVisibility(View.GONE);
        }

        if (questionData.getExplanation() != null) {
            // Explanation text is rendered as HTML.
            tvExplanation.setText(Html.fromHtml(questionData.getExplanation()));
        }

        tvAnswer.setText(questionData.getAnswer());
        tvChooseAnswer.setText(questionData.getAnswerResult());


        String question = questionData.getQuestion();
        optionList = new ArrayList<>();

        String optionString = questionData.getOptionString();


        // No saved options means the question is unanswered, so a fresh option list is built.
        if (optionString == null || "".equals(optionString)) {
            // With the preference on, the panel opens at once, and that also blocks option taps.
            if (llAnswer != null && (boolean) SPUtils.getParam("isShowAnswer", false)) {
                llAnswer.setVisibility(View.VISIBLE);
            }

            int optionType = questionData.getQuestionType();

            // Types 1 and 3 take their four option texts from the question; type 2 uses fixed
            // right and wrong labels as options A and B. Any other type gets no title and no
            // options.
            switch (optionType) {

                case 1:
                    setQuestionTitle(question, R.mipmap.icon_single_choice_bg);
                    optionList.add(getOption("A", questionData.getOption1(), questionData.getQuestionNum() + ""));
                    optionList.add(getOption("B", questionData.getOption2(), questionData.getQuestionNum() + ""));
                    optionList.add(getOption("C", questionData.getOption3(), questionData.getQuestionNum() + ""));
                    optionList.add(getOption("D", questionData.getOption4(), questionData.getQuestionNum() + ""));
                    break;

                case 2:
                    setQuestionTitle(question, R.mipmap.icon_question_type_2_bg);
                    optionList.add(getOption("A", "对", questionData.getQuestionNum() + ""));
                    optionList.add(getOption("B", "错", questionData.getQuestionNum() + ""));
                    break;

                case 3:
                    setQuestionTitle(question, R.mipmap.icon_question_type_3_bg);
                    optionList.add(getOption("A", questionData.getOption1(), questionData.getQuestionNum() + ""));
                    optionList.add(getOption("B", questionData.getOption2(), questionData.getQuestionNum() + ""));
                    optionList.add(getOption("C", questionData.getOption3(), questionData.getQuestionNum() + ""));
                    optionList.add(getOption("D", questionData.getOption4(), questionData.getQuestionNum() + ""));
                    break;
            }
        } else {
            // Saved options mean the question was answered before. The confirm button stays
            // hidden, status becomes 1 so setShowAnswer keeps the panel open, and the open panel
            // blocks further taps.
            btnEnterAnswer.setVisibility(View.GONE);
            status = 1;
            llAnswer.setVisibility(View.VISIBLE);
            int optionType = questionData.getQuestionType();
            switch (optionType) {
                case 1:
                    setQuestionTitle(question, R.mipmap.icon_single_choice_bg);
                    break;
                case 2:
                    setQuestionTitle(question, R.mipmap.icon_question_type_2_bg);
                    break;

                case 3:
                    setQuestionTitle(question, R.mipmap.icon_question_type_3_bg);
                    break;
            }

            try {
                // Keys read here must match what Gson wrote for Option; a missing key or malformed
                // JSON ends in a RuntimeException.
                JSONArray array = new JSONArray(optionString);
                for (int i = 0; i < array.length(); i++) {
                    JSONObject object = array.getJSONObject(i);
                    Option option = new Option();

                    option.setOption(object.getString("option"));
                    option.setOptionMessage(object.getString("optionMessage"));
                    option.setIsSelect(object.getString("isSelect"));
                    option.setIsResult(object.getString("isResult"));
                    option.setQuestionNum(object.getString("questionNum"));
                    optionList.add(option);
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        }

        // The picture is loaded only when a non-empty path is set.
        if (questionData.getPic() != null && !questionData.getPic().isEmpty()) {
            ImageLoaderManager.loadImage(mContext, questionData.getPic(), imgQuestion);
        }

        initAdapter();
    }


    /**
     * type 0 returns to the normal rule, where the panel is open only once answered; any other
     * value forces it open.
     */
    public void setShowAnswer(int type) {
        if (type == 0) {
            if (status == 0) {
                llAnswer.setVisibility(View.GONE);
            } else {
                llAnswer.setVisibility(View.VISIBLE);
            }
        } else {
            llAnswer.setVisibility(View.VISIBLE);
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    private void initAdapter() {
        // Builds a new adapter around optionList; the click handler edits that list in place and
        // refreshes.
        optionAdapter = new OptionAdapter(optionList);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(optionAdapter);
        optionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> baseQuickAdapter, @NonNull View view, int position) {

                // Multi-choice taps toggle isSelect between 1 and empty until the answer is
                // confirmed.
                if (questionData.getQuestionType() == 3) {
                    if (llAnswer.getVisibility() != View.VISIBLE) {
                        if (optionList.get(position).getIsSelect().isEmpty()) {
                            optionList.get(position).setIsSelect("1");
                        } else {
                            optionList.get(position).setIsSelect("");
                        }
                    }
                } else {
                    if (llAnswer.getVisibility() != View.VISIBLE) {
                        // Single-answer types are graded on the first tap, and opening the panel
                        // here is what blocks later taps.
                        status = 1;
                        llAnswer.setVisibility(View.VISIBLE);
                        optionList.get(position).setIsSelect("1");

                        tvChooseAnswer.setText(optionList.get(position).getOption());
                        // The tapped letter must equal the whole answer string, for example B
                        // against B.
                        if (optionList.get(position).getOption().equals(questionData.getAnswer())) {
                            optionList.get(position).setIsResult("正确");
                            questionData.setResult("正确");
                            listener.setResult(1);
                        } else {
                            optionList.get(position).setIsResult("错误");

                            listener.setResult(2);
                            questionData.setResult("错误");
                        }
                        questionData.setAnswerResult(optionList.get(position).getOption());
                        questionData.setOptionString(new Gson().toJson(optionList));

                    }
                }
                // Runs for every tap, including those ignored after answering.
                baseQuickAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * A fresh option: empty isSelect and isResult mean not chosen and not graded.
     */
    private Option getOption(String option, String message, String num) {
        Option option1 = new Option();
        option1.setOption(option);
        option1.setOptionMessage(message);
        option1.setIsResult("");
        option1.setIsSelect("");
        option1.setQuestionNum(num);
        return option1;
    }


    private void setQuestionTitle(String title, int iconRes) {
        // Three leading spaces: the icon span covers the first two, and the third separates the
        // icon from the text.
        SpannableString spannableString = new SpannableString("   " + title);
        Drawable drawable = getResources().getDrawable(iconRes);
        // ImageSpan draws the drawable within its bounds, so without this the icon would have no
        // size.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE);
        spannableString.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tvTitle.setText(spannableString);
    }


    @Override
    protected int setLayout() {
        return R.layout.fragment_pic;
    }
}
