/*
 * Loads and stores a Config as JSON in the app cache directory, in a file named config.json.
 * queryConfig tries the cached copy first. On any failure it reads the bundled asset of the same
 * name, writes it over the cache and parses it, so later calls read the cache. saveConfig
 * serializes a Config and overwrites the same file, so that copy is what queryConfig returns next.
 */
package com.solvarex.captain.model.db.dao;

import android.content.Context;

import com.solvarex.captain.common.GsonOpt;
import com.solvarex.captain.common.IOUtils;
import com.solvarex.captain.common.LogUtils;
import com.solvarex.captain.model.entity.Config;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;

public class ConfigDao{


    private Context mCtx;

    public ConfigDao(Context ctx){
        mCtx = ctx;
    }

    /**
     * Returns the parsed cache when reading and parsing it throw nothing. Otherwise it falls back
     * to the asset and throws if that fallback fails.
     */
    public Config queryConfig() throws Exception{
        Config config = null;

        File cachePath = new File(mCtx.getCacheDir(), "config.json");
        FileInputStream in =  null;
        try{
            in = new FileInputStream(cachePath);
            String jsonConfig = IOUtils.toString(in);

            GsonOpt<Config> configGsonOpt = new GsonOpt<Config>();
            config = configGsonOpt.fromJson(jsonConfig, Config.class);
            // Returning here still runs the finally block, which closes the cache stream.
            return config;

        }catch (Exception e){

            // Any exception from opening, reading or parsing the cache is only logged, so control
            // falls through to the asset copy below.
            LogUtils.i(e);

        }finally {
            if(in != null){
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // No readable cache: copy the bundled config into the cache and use it
        InputStream assetsIn = null;
        String jsonConfig = null;
        BufferedWriter out = null;
        try{
            assetsIn = mCtx.getAssets().open("config.json");
            jsonConfig = IOUtils.toString(assetsIn);

            // false truncates an existing cache file instead of appending to it.
            out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(cachePath, false)));

            out.write(jsonConfig);
            out.flush();

            GsonOpt<Config> configGsonOpt = new GsonOpt<Config>();
            config = configGsonOpt.fromJson(jsonConfig, Config.class);


        }catch(Exception e){
            // Asset failures reach the caller, but the finally block closes both streams first.
            throw e;

        } finally{

            if(out != null){
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(assetsIn != null){
                try {
                    assetsIn.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return config;
    }

    public void saveConfig(Config config){


        BufferedWriter out = null;

        try{

            File cachePath = new File(mCtx.getCacheDir(), "config.json");

            GsonOpt<Config> configGsonOpt = new GsonOpt<Config>();
            String jsonConfig = configGsonOpt.toJson(config);

            // Same truncating write as the fallback path. Exceptions are only logged, so callers
            // get no sign that the save failed.
            out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(cachePath, false)));

            out.write(jsonConfig);
            out.flush();

        }catch (Exception e){
            LogUtils.i(e);
        }finally {
            if(out != null){
                try {
                    out.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }


    }

}
