/*
 * Models one row of a city-picker list, whose kind is one of the five type constants 0 to 4 held
 * in mType. Equality and hashing use only the city name, so two items with the same name match
 * whatever their type, code, letter or selection state.
 */
package com.uc.application.infoflow.model.bean.local;

import android.text.TextUtils;

/**
 * 城市项
 */
public class CityItem {
    /**
     * 已选城市
     */
    public static final int TYPE_SELETED_CITY = 1;
    /**
     * 首字母
     */
    public static final int TYPE_LETTER = 2;
    /**
     * 城市项目
     */
    public static final int TYPE_CITY_ITEM = 3;
    /**
     * 定位城市
     */
    public static final int TYPE_LOCATED_CITY = 0;
    /**
     * 定位失败
     */
    public static final int TYPE_LOCATED_FAILED = 4;
    /**
     * type的数量
     */
    public static final int MAX_TYPE_COUNT = 5;

    /**
     * 类型：包括 {@link CityItem#TYPE_LOCATED_CITY}、{@link CityItem#TYPE_SELETED_CITY}、
     * {@link CityItem#TYPE_LETTER}、{@link CityItem#TYPE_CITY_ITEM}
     */
    public int mType;
    /**
     * 城市名称
     */
    public String mCityName;
    /**
     * 城市编码
     */
    public String mCityCode;
    /**
     * 首字母
     */
    public String mCityLetter;
    /**
     * 是否被选中城市
     */
    public boolean mIsSelected;
    /**
     * 选中该城市的时间
     */
    public long mSeleletTime;

    @Override 
    public boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }
        if(this == null || obj == null) {
            return false;
        }
        if((obj instanceof CityItem)) {
            CityItem item = (CityItem) obj;
            // TextUtils.equals treats two null names as equal, so two items that both lack a name
            // are equal.
            if(TextUtils.equals(mCityName, item.mCityName)) {
                return true;
            }
        }
        
        return false;
    }

    @Override
    public int hashCode() {
        // Matches equals: items with equal names hash alike, and a null name hashes to 0.
        return mCityName != null ? mCityName.hashCode() : 0;
    }

}
