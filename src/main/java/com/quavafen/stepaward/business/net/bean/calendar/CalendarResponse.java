/*
 * Plain holder of calendar reminder settings: two flags, a time string and a list of text entries.
 * The time stays a plain string and is not parsed here. The flags start false, and the string and
 * list start null until set.
 */
package com.quavafen.stepaward.business.net.bean.calendar;

import java.util.List;

/**
 * 日历提醒配置
 */
public class CalendarResponse {

    private boolean showCalendar;
    private boolean markCalendar;
    /** 提醒时间，时和分 */
    private String calendarTime;
    private List<CalendarListBean> calendarList;

    public boolean isShowCalendar() {
        return showCalendar;
    }

    public void setShowCalendar(boolean showCalendar) {
        this.showCalendar = showCalendar;
    }

    public boolean isMarkCalendar() {
        return markCalendar;
    }

    public void setMarkCalendar(boolean markCalendar) {
        this.markCalendar = markCalendar;
    }

    public String getCalendarTime() {
        return calendarTime;
    }

    public void setCalendarTime(String calendarTime) {
        this.calendarTime = calendarTime;
    }

    public List<CalendarListBean> getCalendarList() {
        return calendarList;
    }

    public void setCalendarList(List<CalendarListBean> calendarList) {
        this.calendarList = calendarList;
    }

    /**
     * Wraps one text per list entry; the text is null until set.
     */
    public static class CalendarListBean {

        private String calendarText;

        public String getCalendarText() {
            return calendarText;
        }

        public void setCalendarText(String calendarText) {
            this.calendarText = calendarText;
        }
    }
}
