/*
 * Wraps a Volley request whose form body comes from a caller's map and whose reply is decoded into
 * a caller's class. Volley calls getParams when it builds the body, parseNetworkResponse on a
 * network thread, and deliverResponse with the parsed object on the main thread.
 */
package com.solvarex.captain.model.net;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Sends params as a url-encoded form (null values go as "") and parses the reply into clazz with
 * Gson. An empty or unparsable reply reaches the error listener as a ParseError.
 */
public class GsonRequest<T> extends Request<T> {

    /**
     * One Gson instance shared by every request; Gson is thread-safe, which matters because
     * parsing runs on Volley's network threads.
     */
    private static final Gson GSON = new Gson();

    private final Class<T> clazz;
    private final Map<String, String> params;
    private final Response.Listener<T> listener;

    public GsonRequest(int method, String url, Class<T> clazz, Map<String, String> params,
                       Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.clazz = clazz;
        this.params = params;
        this.listener = listener;
        // POST replies depend on the form; Volley would cache them by URL alone.
        setShouldCache(false);
    }

    @Override
    protected Map<String, String> getParams() {
        // Copies into a fresh map so the caller's map is left unchanged; a null params gives an
        // empty form.
        Map<String, String> form = new HashMap<String, String>();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                form.put(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
        }
        return form;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Uses the charset named in the Content-Type header, falling back to UTF-8 when none
            // is given.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
            T result = GSON.fromJson(json, clazz);
            // Gson also returns null for the literal null, which becomes an error instead of a
            // null success.
            if (result == null) {
                return Response.error(new ParseError(response));
            }
            return Response.success(result, HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(T response) {
        // Reached only after a successful parse, so the listener never gets null.
        listener.onResponse(response);
    }
}
