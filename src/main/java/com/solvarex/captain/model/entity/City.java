package com.solvarex.captain.model.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvarex.captain.common.StringUtils;

import java.io.Serializable;
import java.util.List;

public class City implements Serializable {

    private String cityName;
    private String cityCode;
    private String initial;

    public City(String cityName, String cityCode) {
        this.cityName = cityName;
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getInitial() {
        return initial;
    }

    /**
     * The name, so a list of cities joins into a name list.
     */
    @Override
    public String toString() {
        return cityName;
    }

    /**
     * Turns a JSON list of cities into their names joined by "、"; empty for empty input.
     */
    public static String splitCityList(String json) {
        String result = "";
        if (StringUtils.isEmpty(json)) {
            return result;
        }
        List<City> cities = new Gson().fromJson(json, new TypeToken<List<City>>() {
        }.getType());
        for (int i = 0; i < cities.size(); i++) {
            result += (i == 0 ? "" : "、") + cities.get(i).getCityName();
        }
        return result;
    }
}
