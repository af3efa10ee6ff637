/*
 * Categories of selectable files; DocumentFileFragment hands DOCUMENT to its list adapter.
 */
package com.study.fileselectlibrary.type;

public enum FileType {
    VIDEO,   //视频
    AUDIO,   //音频
    IMAGE,   //图片
    DOCUMENT, // 文档
    APP,     //应用
    OTHER,   //其他文件
    DEFAULT; //默认
}
