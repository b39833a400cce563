/*
 * Feeds a grid of answer-option cells and reports the tapped text to an IAnswerMediator, acting as
 * the IAnswerContainer that the mediator drives. The mediator pushes options through setOptions,
 * which replaces the list and redraws. getView binds each cell's text and a click listener that
 * forwards that text through onChose. After destroy drops the mediator, taps are only tracked.
 */
package com.xm.ark.support.functions.idiom_answer.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.xm.ark.support.R;
import com.xm.ark.support.functions.idiom_answer.core.IAnswerContainer;
import com.xm.ark.support.functions.idiom_answer.core.IAnswerMediator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GridViewAdapter extends BaseAdapter implements IAnswerContainer {

    private IAnswerMediator mAnswerMediator;

    /**
     * Starts as eight null entries, so the grid shows eight blank cells until options arrive,
     * since a TextView shows null as empty text.
     */
    private List<String> mData = new ArrayList<>(Arrays.asList(new String[8]));

    @Override
    public void destroy() {
        if (mAnswerMediator != null) {
            mAnswerMediator = null;
        }
    }

    @Override
    public int getCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return mData != null ? mData.get(i) : null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // New cells are inflated and their TextView cached in the tag; recycled cells reuse the
        // cached holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.scenesdk_idiom_answer_chose_text_item, parent, false);
            holder = new ViewHolder();
            holder.choseText = convertView.findViewById(R.id.chose_text);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Captured as final so each listener forwards the text of the position it was bound to;
        // the listener is replaced on every bind because a recycled view keeps its old one.
        final String text = mData.get(position);
        holder.choseText.setText(text);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Null before setMediator or after destroy, in which case the tap is only tracked.
                if (mAnswerMediator != null) {
                    mAnswerMediator.onChose(text);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        return convertView;
    }

    public void setData(List<String> strings) {
        // Null or empty input is ignored, leaving the current options, or the eight blanks, in
        // place.
        if (strings == null || strings.isEmpty()) {
            return;
        } else if (mData == null) {
            mData = new ArrayList<>();
        }
        mData.clear();
        mData.addAll(strings);

        notifyDataSetChanged();
    }

    @Override
    public void setMediator(IAnswerMediator answerMediator) {
        mAnswerMediator = answerMediator;
    }

    @Override
    public void setOptions(List<String> options) {
        // The mediator's options go through the same replace-and-redraw path as setData.
        setData(options);
    }

    private static class ViewHolder {

        TextView choseText;

    }

}
