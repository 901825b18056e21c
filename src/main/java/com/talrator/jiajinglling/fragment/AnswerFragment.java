/*
 * Displays one quiz question from a QuestionData and grades the user's choice. initFragmentData
 * fills the title, explanation, answer texts and option list. It either builds fresh unselected
 * options or, when the question already holds a saved optionString, restores them from that JSON
 * and shows the answer panel locked. Types 1 and 2 are graded on the first option tap; type 3 lets
 * options toggle until the confirm button grades them all. Grading marks each option, sets the
 * result on questionData, reports 1 or 2 to the listener, stores the options as JSON and, when
 * sizeType is 0, writes questionData back.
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

public class AnswerFragment extends BaseFragment {
    /**
     * Answer panel; its visibility also acts as the lock, since option taps change nothing once it
     * is VISIBLE.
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
     * Any value other than 0 keeps the graded result only in memory and in the listener callback.
     */
    private int sizeType = 0;//0:作答结果写回数据库

    /**
     * With this constructor questionData stays null, so initFragmentData does nothing and the page
     * stays blank.
     */
    public AnswerFragment() {

    }

    /**
     * The three values are held only in fields, not in the arguments Bundle.
     */
    public AnswerFragment(QuestionData questionData, int sizeType, SetAnswerListener listener) {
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
        // Confirm button for type 3: grades every option at once.
        btnEnterAnswer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // status 1 keeps the panel shown when setUserVisibleHint or setShowAnswer run
                // later.
                status = 1;
                btnEnterAnswer.setVisibility(View.GONE);

                String answerStr = "";
                for (Option data : optionList) {
                    // A selected option is marked right or wrong by whether its letter occurs
                    // anywhere in the answer string; selected letters are joined in list order to
                    // form the user's answer.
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
                        // adapter shows the missed correct choice.
                        if (questionData.getAnswer().contains(data.getOption())) {
                            data.setIsSelect("1");
                        }
                    }
                }

                tvChooseAnswer.setText(answerStr);
                // Exact string match. With answer "AC", picking A and B gives "AB": A is marked
                // right, B wrong, C is set selected, and the listener gets 2. Because answerStr
                // follows list order A to D, the stored answer must use that order too.
                if (answerStr.equals(questionData.getAnswer())) {
                    listener.setResult(1);
                    questionData.setResult("正确");
                } else {
                    listener.setResult(2);
                    questionData.setResult("错误");
                }
                // The marked options are saved as JSON so initFragmentData can restore this state
                // instead of rebuilding blank options.
                questionData.setOptionString(new Gson().toJson(optionList));
                questionData.setAnswerResult(answerStr);

                if (sizeType == 0) {
                    // Updates every stored row whose question column equals this question's text.
                    questionData.updateAll("question = ?", questionData.getQuestion() + "");
                }
                llAnswer.setVisibility(View.VISIBLE);
                // Redraws the options with the new selection and result marks.
                optionAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && llAnswer != null) {
            // The isShowAnswer preference forces the panel open; otherwise an unanswered page
            // (status 0) hides it and an answered one shows it.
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
            // Does no repeated work once the title is filled, because of the guard in
            // initFragmentData.
            initFragmentData();
        }
    }

    /**
     * Called from initData and each time the page becomes visible. The empty title check makes it
     * fill the views only once per view. It ends by building a new adapter over optionList.
     */
    private void initFragmentData() {
        if (questionData != null && tvTitle.getText().toString().isEmpty()) {

            // Only type 3 needs the confirm button; the other types grade on tap.
            if (questionData.getQuestionType() == 3) {
                btnEnterAnswer.setVisibility(View.VISIBLE);
            } else {
                btnEnterAnswer.setVisibility(View.GONE);
            }

            if (questionData.getExplanation() != null)
                tvExplanation.setText(Html.fromHtml(questionData.getExplanation()));

            tvAnswer.setText(questionData.getAnswer());
            tvChooseAnswer.setText(questionData.getAnswerResult());

            String title = questionData.getQuestion();

            optionList = new ArrayList<>();
            String optionString = questionData.getOptionString();
            // No saved options means not yet answered: build unselected options from the question
            // data.
            if (optionString == null || "".equals(optionString)) {
                if (llAnswer != null) {
                    boolean isShow = (boolean) SPUtils.getParam("isShowAnswer", false);
                    if (isShow) {
                        llAnswer.setVisibility(View.VISIBLE);
                    }
                }
                // Types 1 and 3 take four options from option1 to option4, and type 2 uses two
                // fixed options. Any other type leaves the list empty and the title unset.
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
            } else {
                // A saved optionString means already answered: lock the page by hiding the confirm
                // button, setting status 1 and showing the panel.
                btnEnterAnswer.setVisibility(View.GONE);
                status = 1;
                llAnswer.setVisibility(View.VISIBLE);
                switch (questionData.getQuestionType()) {
                    case 1:
                        setQuestionTitle(title, R.mipmap.icon_single_choice_bg);

                        break;
                    case 2:
                        setQuestionTitle(title, R.mipmap.icon_question_type_2_bg);
                        break;
                    case 3:
                        setQuestionTitle(title, R.mipmap.icon_question_type_3_bg);
                        break;
                }
                try {
                    // Rebuilds each Option from the fields Gson wrote. getString throws when a
                    // field is missing, and the JSONException is rethrown unchecked.
                    JSONArray jsonArray = new JSONArray(optionString);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Option option = new Option();
                        option.setOption(jsonObject.getString("option"));
                        option.setOptionMessage(jsonObject.getString("optionMessage"));
                        option.setIsSelect(jsonObject.getString("isSelect"));
                        option.setIsResult(jsonObject.getString("isResult"));
                        option.setQuestionNum(jsonObject.getString("questionNum"));
                        optionList.add(option);
                    }
                } catch (JSONException e) {
                    throw new RuntimeException(e);
                }
            }

            // The question image is loaded only when a non-empty pic path exists.
            if (questionData.getPic() != null && !questionData.getPic().isEmpty()) {
                ImageLoaderManager.loadImage(mContext, questionData.getPic(), imgQuestion);
            }

            initAdapter();

        }
    }

    /**
     * Shows the panel for any status other than 0; for 0 it hides the panel only while this
     * question is still unanswered. The parameter shadows the field, which is read as this.status.
     */
    public void setShowAnswer(int status) {
        if (status == 0) {
            if (this.status == 0) {
                llAnswer.setVisibility(View.GONE);
            } else {
                llAnswer.setVisibility(View.VISIBLE);
            }
        } else {
            llAnswer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_answer;
    }

    private void initAdapter() {
        // A new adapter is made on each fill, bound to the current optionList.
        optionAdapter = new OptionAdapter(optionList);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(optionAdapter);
        optionAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                // Type 3 only toggles an option's selection, and only while the panel is hidden,
                // i.e. before confirm.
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
                        // Exact match of the tapped letter, e.g. tapping B when the answer is "B"
                        // gives result 1.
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
                        // Same write as the confirm path, done only when sizeType is 0.
                        if (sizeType == 0)
                            questionData.updateAll("question = ?", questionData.getQuestion() + "");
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
        // The three leading spaces make room: characters 0 and 1 are covered by the type badge
        // image, and the third space separates it from the title text.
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
