package com.uc.application.infoflow.model.bean.dataitem.carditem;

/**
 * 父卡片item
 */
public class AbstractItem {
    /** item 唯一ID*/
    public String       id;
    /** 获取该item的毫秒数*/
    public long         grab_time;
    /** 聚合原来的id：广告卡片使用*/
    public String       aggregatedId = null;
    /** 用于信息流热点处理，基本可以理解为uniqueId*/
    public String       recoid;
    /** 是否置顶文章*/
    public boolean      onTop;
}
