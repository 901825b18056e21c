/*
 * Shows one question read-only from the QuestionData passed as "data": its title with a type icon,
 * its image, the HTML explanation, the correct answer and the chosen answer. When optionString
 * holds saved JSON, the options come from it, so each option's select and result marks show as
 * they were saved. When optionString is empty, the options are rebuilt blank from the question's
 * own fields. OptionAdapter draws the list.
 */
package com.talrator.jiajinglling.activity;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calbevik.common.base.BaseActivity;
import com.calbevik.common.util.ImageLoaderManager;
import com.calbevik.common.util.JyUtil;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.adapter.OptionAdapter;
import com.talrator.jiajinglling.jy.AdJyUtils;
import com.talrator.jiajinglling.model.Option;
import com.talrator.jiajinglling.model.QuestionData;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 详情
 */
public class ExamQuestionInfoActivity extends BaseActivity {
    private TextView tvTitle;
    private ImageView imgQuestion;
    private RecyclerView rvList;
    private TextView tvExplanation;
    private TextView tvAnswer;
    private TextView tvChooseAnswer;

    private QuestionData questionData;
    private List<Option> optionList;
    private OptionAdapter optionAdapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_exam_question_info;
    }

    @Override
    protected void setView() {
        setBack();
        setTitle("详情");


        tvTitle = fvbi(R.id.tv_answer_title);
        imgQuestion = fvbi(R.id.img_question_image);
        rvList = fvbi(R.id.rv_list);
        tvExplanation = fvbi(R.id.tv_question_explanation);
        tvAnswer = fvbi(R.id.tv_question_answer);
        tvChooseAnswer = fvbi(R.id.tv_choose_answer);


    }

    @Override
    protected void setData() {

        // Interstitial check keyed by this class's simple name. Only the first callback acts.
        JyUtil.INSTANCE.checkInsert(getClass().getSimpleName(),
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        AdJyUtils.INSTANCE.showInsert(ExamQuestionInfoActivity.this, "插屏");

                        return null;
                    }
                },
                new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        return null;
                    }
                });


        questionData = (QuestionData) getIntent().getSerializableExtra("data");
        if (questionData != null) {

            if (questionData.getExplanation() != null) {
                // The explanation is rendered as HTML and skipped when null. The answer and the
                // chosen answer are set as plain text.
                tvExplanation.setText(Html.fromHtml(questionData.getExplanation()));
            }
            tvAnswer.setText(questionData.getAnswer());
            tvChooseAnswer.setText(questionData.getAnswerResult());
            String question = questionData.getQuestion();

            optionList = new ArrayList<>();

            String optionString = questionData.getOptionString();
            int questionType = questionData.getQuestionType();
            // Types 1 and 3 use four options from option1 to option4, and type 2 is right/wrong
            // with two fixed options. Any other type gets no title icon and no rebuilt options.
            switch (questionType) {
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

            // A null or empty optionString means no saved answer state, so the options are built
            // with blank select and result marks.
            if (optionString == null || optionString.isEmpty()) {
                switch (questionData.getQuestionType()) {
                    case 1:
                        setQuestionTitle(question, R.mipmap.icon_single_choice_bg);
                        optionList.add(getOption("A", questionData.getOption1(), "" + questionData.getQuestionNum()));
                        optionList.add(getOption("B", questionData.getOption2(), "" + questionData.getQuestionNum()));
                        optionList.add(getOption("C", questionData.getOption3(), "" + questionData.getQuestionNum()));
                        optionList.add(getOption("D", questionData.getOption4(), "" + questionData.getQuestionNum()));
                        break;
                    case 2:
                        setQuestionTitle(question, R.mipmap.icon_question_type_2_bg);

                        optionList.add(getOption("A", "对", "" + questionData.getQuestionNum()));
                        optionList.add(getOption("B", "错", "" + questionData.getQuestionNum()));

                        break;
                    case 3:
                        setQuestionTitle(question, R.mipmap.icon_question_type_3_bg);

                        optionList.add(getOption("A", questionData.getOption1(), "" + questionData.getQuestionNum()));
                        optionList.add(getOption("B", questionData.getOption2(), "" + questionData.getQuestionNum()));
                        optionList.add(getOption("C", questionData.getOption3(), "" + questionData.getQuestionNum()));
                        optionList.add(getOption("D", questionData.getOption4(), "" + questionData.getQuestionNum()));
                        break;
                }

            } else {
                try {
                    // Each saved entry must hold all five keys as strings. A missing key or
                    // malformed JSON throws JSONException, which is rethrown unchecked and not
                    // caught here.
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
        }

        // The image loads only when pic is a non-empty path.
        if (questionData != null && questionData.getPic() != null && !questionData.getPic().isEmpty()) {
            ImageLoaderManager.loadImage(mContext, questionData.getPic(), imgQuestion);
        }

        initAdapter();

    }


    @Override
    protected void setClick() {

    }

    /**
     * Builds a fresh option with blank isResult and isSelect, so it shows as neither chosen nor
     * marked.
     */
    private Option getOption(String optionName, String optionMessage, String questionNum) {

        Option option = new Option();
        option.setOption(optionName);
        option.setOptionMessage(optionMessage);
        option.setIsResult("");
        option.setIsSelect("");
        option.setQuestionNum(questionNum);
        return option;
    }

    private void initAdapter() {
        optionAdapter = new OptionAdapter(optionList);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(optionAdapter);
    }

    private void setQuestionTitle(String s, int id) {
        // The three leading spaces make room for the icon. The image span covers the first two
        // characters, and the third separates the icon from the text. The drawable's bounds are
        // set to its intrinsic size so the span has a size to draw at.
        String title = "   " + s;
        SpannableString text = new SpannableString(title);
        Drawable icon = this.getResources().getDrawable(id);
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());

        text.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BASELINE), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        tvTitle.setText(text);
    }

    /**
     * This screen opts out of the base-class ad: both ids are null and isShowAd returns false.
     */
    @Override
    protected String getPlacementId() {
        return null;
    }

    @Override
    protected String getScenarioId() {
        return null;
    }

    @Override
    protected boolean isShowAd() {
        return false;
    }
}
