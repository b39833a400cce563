/*
 * Tests the answer mediator that links a topic view, an option grid adapter and an IPage callback.
 * The anonymous IPage adds one to a counter on each failure and sets it to -100 on success, so any
 * success breaks the later count check. The flow is: choose before any topic exists, load a
 * two-idiom subject, choose twice, wait for the submit to fail, then choose again.
 */
package com.xm.ark.support.functions.idiom_answer.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obraren.charge_obraren.devtools.Host;
import com.xm.ark.support.functions.idiom_answer.data.AnswerResultData;
import com.xm.ark.support.functions.idiom_answer.data.IdiomSubject;
import com.xm.ark.support.functions.idiom_answer.view.GridViewAdapter;
import com.xm.ark.support.functions.idiom_answer.view.TopicContainerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AnswerMediatorImplTest {

    /** 答题：有题目才能选；提交中不能再选；提交失败后清空所选字，可以重选 */
    @Test
    public void choiceIsSubmittedOnceAndClearedWhenSubmitFails() throws Exception {
        Host.setUp();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TopicContainerView topic = new TopicContainerView(activity);
        GridViewAdapter options = new GridViewAdapter();
        // A one-element array is used because the anonymous class can capture only effectively
        // final locals, while the array's element stays mutable.
        int[] fails = {0};
        AnswerMediatorImpl mediator = new AnswerMediatorImpl(topic, options, new IPage() {
            @Override
            public void onAnswerSuccess(@NonNull AnswerResultData resultData) {
                fails[0] = -100;
            }

            @Override
            public void onAnswerFail() {
                fails[0]++;
            }
        });
        // This first child is taken before any topic is set, and later assertions read its text.
        // So setTopic must keep this view as the first slot rather than replace it.
        TextView answer = (TextView) topic.getChildAt(0);

        mediator.onChose("一");
        // With no topic loaded, the choice is ignored and the slot stays empty.
        assertEquals("", answer.getText().toString());

        IdiomSubject subject = new IdiomSubject();
        subject.setIdiomSubjectId(5);
        subject.setIdioms(Arrays.asList("一_二鸟", "_心一意"));
        subject.setOptions(Arrays.asList("一", "石", "三", "专", "五", "六", "七", "八"));
        mediator.setTopic(subject);
        assertEquals(3, topic.getChildCount());
        assertEquals("石", options.getItem(1));

        mediator.onChose("石");
        // The second choice arrives while the first is being submitted and must be dropped, so the
        // slot still shows the first character.
        mediator.onChose("三");
        assertEquals("石", answer.getText().toString());

        // Waits up to 150 rounds of 30 ms for the IPage callback. A success would set the counter
        // negative and also end the loop.
        for (int i = 0; i < 150 && fails[0] == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        assertEquals(1, fails[0]);
        assertEquals("", answer.getText().toString());

        // The character rejected during the submit is accepted once the failure has cleared the
        // slot.
        mediator.onChose("三");
        assertEquals("三", answer.getText().toString());
    }
}
