package com.obraren.tool.network.core;

/**
 * 单次请求的选项
 */
public class RequestOptions {
}
