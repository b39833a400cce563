/*
 * Vertical, horizontally centred view for an idiom puzzle: child 0 is a fixed answer TextView made
 * in the constructor, and every later child is one idiom line that setTopic rebuilds.
 */
package com.xm.ark.support.functions.idiom_answer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xm.ark.support.functions.idiom_answer.core.IAnswerMediator;
import com.xm.ark.support.functions.idiom_answer.core.ITopicContainer;

import java.util.List;

/**
 * 题面：上方为选中的字，下方逐行列出成语
 */
public class TopicContainerView extends LinearLayout implements ITopicContainer {

    private IAnswerMediator answerMediator;
    private final TextView answerText;

    public TopicContainerView(Context context) {
        this(context, null);
    }

    public TopicContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // The answer view is added first so it stays at index 0, which setTopic relies on to keep
        // it while clearing lines.
        answerText = new TextView(context);
        answerText.setTextSize(24);
        addView(answerText);
    }

    @Override
    public void destroy() {
        answerMediator = null;
    }

    @Override
    public void setMediator(IAnswerMediator answerMediator) {
        this.answerMediator = answerMediator;
    }

    @Override
    public void setAnswerWork(String answer) {
        answerText.setText(answer);
    }

    @Override
    public void setTopic(List<String> idioms) {
        // Drops every idiom line from the previous topic but keeps the answer view; when only the
        // answer view exists the count is 0 and nothing is removed.
        removeViews(1, getChildCount() - 1);
        answerText.setText("");
        for (String idiom : idioms) {
            TextView line = new TextView(getContext());
            line.setTextSize(20);
            line.setText(idiom);
            addView(line);
        }
    }
}
