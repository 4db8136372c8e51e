package com.uc.application.infoflow.model.bean.dataitem;

/**
 * 视频封面图
 */
public class Poster extends Thumbnail {
}
