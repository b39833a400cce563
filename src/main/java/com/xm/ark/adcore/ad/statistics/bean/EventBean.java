package com.xm.ark.adcore.ad.statistics.bean;

/**
 * 按属性整体序列化上报的事件，子类声明属性
 */
public class EventBean {
}
