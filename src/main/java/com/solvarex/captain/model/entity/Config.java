/*
 * Serializable holder for a version number and lists of cities, countries and languages. There are
 * no setters, so the version is 0 and the lists are null until the fields are filled.
 */
package com.solvarex.captain.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Picker data synced from the server and cached as config.json.
 */
public class Config implements Serializable {

    private int version;
    private List<City> cities;
    /**
     * Holds Country values under the name counties; renaming it changes the key it serializes
     * under.
     */
    private List<Country> counties;
    private List<Language> languages;

    public int getVersion() {
        return version;
    }

    public List<City> getCities() {
        return cities;
    }

    public List<Country> getCounties() {
        return counties;
    }

    public List<Language> getLanguages() {
        return languages;
    }
}
