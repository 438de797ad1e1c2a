/*
 * Represents one spoken language with its level, and turns a JSON array of such entries into
 * display text, either one joined line or one line per language; both formatters share the private
 * parse step.
 */
package com.solvarex.captain.model.entity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvarex.captain.common.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class Language implements Serializable {

    private String language;
    private String level;

    public Language(String language, String level) {
        this.language = language;
        this.level = level;
    }

    public String getLanguage() {
        return language;
    }

    public String getLevel() {
        return level;
    }

    /**
     * Language names from a JSON list, joined by "、".
     */
    public static String splitLanguageList(String json) {
        String result = "";
        for (Language l : parse(json)) {
            // The separator goes before every name but the first, e.g. English and French become
            // "English、French".
            result += (result.length() == 0 ? "" : "、") + l.getLanguage();
        }
        return result;
    }

    /**
     * One "language level" line per entry of a JSON list.
     */
    public static String lineBreakLanguage(String json) {
        String result = "";
        for (Language l : parse(json)) {
            // The level follows two spaces only when present, e.g. English with level fluent and
            // French with none give "English  fluent", then "French" on the next line.
            result += (result.length() == 0 ? "" : "\n") + l.getLanguage()
                    + (StringUtils.isEmpty(l.getLevel()) ? "" : "  " + l.getLevel());
        }
        return result;
    }

    private static List<Language> parse(String json) {
        // Input that StringUtils.isEmpty reports as empty yields an empty list, so both formatters
        // return an empty string.
        if (StringUtils.isEmpty(json)) {
            return new ArrayList<Language>();
        }
        // The anonymous TypeToken subclass keeps the List<Language> element type that erasure
        // would drop.
        return new Gson().fromJson(json, new TypeToken<List<Language>>() {
        }.getType());
    }
}
