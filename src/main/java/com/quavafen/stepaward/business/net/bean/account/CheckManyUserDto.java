package com.quavafen.stepaward.business.net.bean.account;

/**
 * 用户多账号检查结果
 */
public class CheckManyUserDto {
}
