package com.obraren.tool.launch.bean;

/**
 * 服务端返回的分组信息
 */
public class GroupInfoBean {
}
