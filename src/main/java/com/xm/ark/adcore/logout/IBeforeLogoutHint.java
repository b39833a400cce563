/*
 * Single callback the host implements to run its own work before logout.
 */
package com.xm.ark.adcore.logout;

/**
 * 接入方在注销前要执行的任务
 */
public interface IBeforeLogoutHint {

    void run();
}
