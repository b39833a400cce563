package com.quavafen.wallpaper.bean;

/**
 * 首页海报
 */
public class HomePosterBean {
}
