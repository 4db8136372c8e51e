/*
 * Builds a list of city entries from the "cities" array under a response's "data" object, copying
 * each element's letter, name and code strings into a new CityItem in array order.
 */
package com.uc.application.infoflow.model.bean.dataitem;

import com.uc.application.infoflow.model.bean.local.CityItem;
import com.uc.application.infoflow.model.util.InfoFlowJsonConstDef;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityList implements InfoFlowJsonConstDef {
    private List<CityItem> mCities;
    
    public CityList() {}

    public List<CityItem> getCities() {
        return mCities;
    }

    public void setCities(List<CityItem> cities) {
        mCities = cities;
    }

    public static CityList parse(JSONObject obj) {
        CityList cityList = new CityList();
        List<CityItem> cities = new ArrayList<CityItem>();
        // Attached before any check, so a null obj or a missing "data" or "cities" yields an empty
        // list rather than null.
        cityList.setCities(cities);

        if (obj == null)
            return cityList;

        JSONObject dataObj = obj.optJSONObject("data");
        if (dataObj == null)
            return cityList;

        JSONArray citiesArray = dataObj.optJSONArray("cities");
        if (citiesArray == null)
            return cityList;

        try {
            for (int i = 0; i < citiesArray.length(); i++) {
                // getJSONObject throws JSONException for an element that is not an object, and the
                // catch below then ends the whole loop: cities read before it stay in the list and
                // later ones are dropped, e.g. [obj, 5, obj] gives one city.
                JSONObject cityObj = citiesArray.getJSONObject(i);
                if (cityObj == null)
                    continue;

                CityItem cityItem = new CityItem();
                // optString fills a missing key with an empty string instead of failing, so
                // incomplete entries are still added.
                cityItem.mCityLetter = cityObj.optString("letter");
                cityItem.mCityName = cityObj.optString("name");
                cityItem.mCityCode = cityObj.optString("code");
                cities.add(cityItem);
            }
        } catch (JSONException e) {
        }
        return cityList;
    }
}
