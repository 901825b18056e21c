/*
 * Shows one exam question with an optional picture and a list of answer options, and records the
 * user's pick. initData builds the option list, either fresh from the question's option fields or,
 * when the question carries a saved optionString, by parsing that JSON back. It then binds the
 * list to a RecyclerView through RealExamOptionAdapter. setQuestionData is called from outside
 * with a tapped index. For type 3 it only toggles selection; for other types it marks and grades
 * the choice, reports the result to the listener and the host activity, and stores the updated
 * list as JSON. optionList is shared state, so initData must run before setQuestionData.
 */
package com.talrator.jiajinglling.fragment;

import android.text.SpannableString;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.calbevik.common.base.BaseFragment;
import com.calbevik.common.util.ImageLoaderManager;
import com.talrator.jiajinglling.R;
import com.talrator.jiajinglling.adapter.RealExamOptionAdapter;
import com.talrator.jiajinglling.model.Option;
import com.talrator.jiajinglling.model.QuestionData;
import com.talrator.jiajinglling.myinterface.SetAnswerListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RealExamPicFragment extends BaseFragment {
    private RecyclerView rvList;
    private ImageView imgQuestion;
    private TextView tvTitle;
    private List<Option> optionList;
    private RealExamOptionAdapter optionAdapter;
    private QuestionData questionData;
    /**
     * Starts at 0 and is set to 1 when options are restored from saved JSON or once an answer is
     * graded.
     */
    private int status;

    /**
     * Supplied by the three-argument constructor; the no-argument constructor leaves it at 0.
     */
    public int answer;

    public RealExamPicFragment() {
        this.answer = 0;
    }

    /**
     * Keeps plain references to the question and the listener for initData and setQuestionData to
     * use later.
     */
    public RealExamPicFragment(QuestionData questionData, SetAnswerListener listener, int answer) {
        this.questionData = questionData;
        this.listener = listener;
        this.answer = answer;
    }

    /**
     * Receives 1 for a correct graded answer and 2 for a wrong one from setQuestionData.
     */
    private SetAnswerListener listener;


    @Override
    protected int setLayout() {
        return R.layout.fragment_real_exam_pic;
    }

    @Override
    protected void initView() {
        rvList = fvbi(R.id.rv_list);
        imgQuestion = fvbi(R.id.img_question_image);
        tvTitle = fvbi(R.id.tv_answer_title);
    }

    @Override
    protected void initClick() {

    }

    @Override
    protected void initData() {
        initFragmentData();
    }

    /**
     * Each fresh option starts with empty isResult and isSelect, which is the state
     * setQuestionData checks with isEmpty to tell an untouched option from a picked one.
     */
    private Option getOption(String option, String optionMessage, String questionNum) {
        Option mOption = new Option();
        mOption.setOption(option);
        mOption.setOptionMessage(optionMessage);
        mOption.setIsResult("");
        mOption.setIsSelect("");
        mOption.setQuestionNum(questionNum);
        return mOption;
    }

    private void setQuestionTitle(String question, int pic) {

        SpannableString content = new SpannableString("   " + question);

        tvTitle.setText(content);
    }

    private void initFragmentData() {
        if (questionData != null) {
            String question = questionData.getQuestion();
            optionList = new ArrayList<>();
            String optionString = questionData.getOptionString();
            // A null optionString means this question has not been graded and saved yet, so
            // options come from the question fields. Otherwise the JSON written by setQuestionData
            // is restored, with earlier selection and results included.
            if (optionString == null) {
                // Types 1 and 3 both get four options, A to D, from option1 to option4, while type
                // 2 gets two options, A and B, with fixed labels. Any other type leaves the list
                // empty and the title unset.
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
                status = 1;
                switch (questionData.getQuestionType()) {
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
                    // Every element must carry all five string keys; getString throws on a missing
                    // one, and that surfaces as a RuntimeException.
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
            // The picture is loaded only when pic is non-null and non-empty; otherwise imgQuestion
            // keeps whatever the layout gives it.
            if (questionData.getPic() != null && !questionData.getPic().isEmpty()) {
                ImageLoaderManager.loadImage(mContext, questionData.getPic(), imgQuestion);
            }
            initAdapter();
        }

    }

    /**
     * The adapter wraps the same optionList reference, so the in-place edits made in
     * setQuestionData appear after notifyDataSetChanged.
     */
    public void initAdapter() {
        optionAdapter = new RealExamOptionAdapter(optionList);
        rvList.setLayoutManager(new LinearLayoutManager(mContext));
        rvList.setAdapter(optionAdapter);

    }

    /**
     * optionIndex indexes optionList as built in initFragmentData, with 0 for A. Example: for type
     * 1 with answer "B" and index 1, option B gets isSelect "1" and the correct mark, the listener
     * gets 1, and the activity gets sendMsg(1). answerResult then becomes "B", and the whole list
     * is saved as JSON.
     */
    public void setQuestionData(int optionIndex) {
        try {
            // Type 3 flips the option between "1" and empty on each call and neither grades nor
            // saves anything.
            if (questionData.getQuestionType() == 3) {
                if (optionList.get(optionIndex).getIsSelect().isEmpty()) {
                    optionList.get(optionIndex).setIsSelect("1");
                } else {
                    optionList.get(optionIndex).setIsSelect("");
                }
            } else {
                status = 1;
                optionList.get(optionIndex).setIsSelect("1");
                // Grading compares the option letter with the stored answer. The host activity
                // must implement FragmentSendMsg for the casts in both branches.
                if (optionList.get(optionIndex).getOption().equals(questionData.getAnswer())) {
                    optionList.get(optionIndex).setIsResult("正确");
                    questionData.setResult("正确");
                    listener.setResult(1);
                    ((FragmentSendMsg) getActivity()).sendMsg(1);
                } else {
                    optionList.get(optionIndex).setIsResult("错误");
                    listener.setResult(2);
                    questionData.setResult("错误");
                    ((FragmentSendMsg) getActivity()).sendMsg(0);
                }
                questionData.setAnswerResult(optionList.get(optionIndex).getOption());
                // Serialising the mutated list lets initFragmentData restore this exact state
                // through its JSON branch the next time the question is shown.
                questionData.setOptionString(new Gson().toJson(optionList));

                // The update is keyed by question text, so every stored row with that same text
                // receives these values.
                questionData.updateAll("question = ?", questionData.getQuestion() + "");
            }
            // Runs after both toggling and grading so the list redraws either way.
            optionAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }

    public int getQuestionType() {
        return questionData.getQuestionType();
    }

    /**
     * Implemented by the host activity, which receives 1 after a correct graded answer and 0 after
     * a wrong one.
     */
    public interface FragmentSendMsg {
        public void sendMsg(int msg);
    }
}
