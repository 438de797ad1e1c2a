/*
 * Builds and sends a multipart/form-data POST by hand over HttpURLConnection, outside the Volley
 * queue. Callers must follow the order: constructor, prepare(), then any
 * addFormField/addFilePart/addHeaderField calls, then send(). Each step writes straight into the
 * open request body, and send() closes it, reads the reply and parses it with Gson. Results and
 * every caught exception go as OK or FAIL messages to a Handler, which calls the Volley-style
 * listeners on that Handler's thread.
 */
package com.solvarex.captain.model.net;

import android.os.Handler;
import android.os.Message;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.solvarex.captain.common.IOUtils;
import com.solvarex.captain.common.LogUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;

public class MutilPartRequest<T extends CaptainNetworkResponse> {
	/**
	 * Message codes the Handler uses to choose between the response listener and the error
	 * listener.
	 */
	private static final int OK = 0;
	private static final int FAIL = 1;
	
    private String requestURL;
    private String charset;
    /**
     * Set once per instance as "===" + current millis + "==="; the same value appears in the
     * Content-Type header, in every part separator and in the closing marker.
     */
    private final String boundary;
    private static final String LINE_FEED = "\r\n";
    private HttpURLConnection httpConn;
    private OutputStream outputStream;
    private PrintWriter writer;
    private Response.Listener<T> responseListener;
    private Response.ErrorListener errorListener;
    private Class responseClazz;
    private Gson gson;
    
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this object, so
     * listener callbacks run there even when send() runs on another thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unchecked")
		@Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case OK:
                    T response = (T) msg.obj;
                    responseListener.onResponse(response);
                    break;
                case FAIL:
                    VolleyError error = (VolleyError) msg.obj;
                    errorListener.onErrorResponse(error);
                    break;
            }
        }
    };
    
    public MutilPartRequest(String requestURL, String charset, Class clazz, Response.Listener<T> responseListener, Response.ErrorListener errorListener) {
        this.charset = charset;
        this.requestURL = requestURL;
        this.responseListener = responseListener;
        this.errorListener = errorListener;
        this.responseClazz = clazz;
        
        gson = new Gson();
        boundary = "===" + System.currentTimeMillis() + "===";
    }
    
	public MutilPartRequest(String requestURL, Class c, Response.Listener<T> responseListener,
			Response.ErrorListener errorListener) {
		// Uses "UTF-8" as the charset for the writer and for the text parts' Content-Type.
		this(requestURL, "UTF-8", c, responseListener, errorListener);
	}

	/**
	 * Must run before any add call, because writer and outputStream stay null until this succeeds.
	 * Errors are delivered as FAIL messages and are not thrown.
	 */
	public void prepare() {
        try {
            URL url = new URL(requestURL);
            httpConn = (HttpURLConnection) url.openConnection();
            httpConn.setRequestMethod("POST");
            httpConn.setUseCaches(false);
            httpConn.setDoOutput(true);
            httpConn.setDoInput(true);
            httpConn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
            httpConn.setRequestProperty("User-Agent", "Android/Captain");
            
            outputStream = httpConn.getOutputStream();
            // Auto-flush in PrintWriter acts only on println/printf/format, not on append, so
            // every writing method calls flush() itself.
            writer = new PrintWriter(new OutputStreamWriter(outputStream, charset), true);
        } catch (Exception e) {
        	sendMsg(FAIL, new VolleyError(e));
        }
	}
	
    /**
     * Writes one text part: separator, disposition with the field name, a text/plain content type,
     * a blank line, then the value and CRLF. Returns this so calls can be chained.
     */
    public MutilPartRequest addFormField(String name, String value) {
        writer.append("--" + boundary).append(LINE_FEED);
        writer.append("Content-Disposition: form-data; name=\"" + name + "\"").append(LINE_FEED);
        writer.append("Content-Type: text/plain; charset=" + charset).append(LINE_FEED);
        writer.append(LINE_FEED);
        writer.append(value).append(LINE_FEED);
        writer.flush();
        
        return this;
    }

    /**
     * Uses the file's own name as the part's filename; a missing file is reported as FAIL, and no
     * part is written.
     */
    public void addFilePart(String fieldName, File uploadFile) {
    	try {
			addFilePart(fieldName, new FileInputStream(uploadFile), uploadFile.getName());
		} catch (FileNotFoundException e) {
			sendMsg(FAIL, new VolleyError(e));
		}
    }
    
    public void addFilePart(String fieldName, InputStream inputStream) {
    	// With no name given, the current time in millis becomes the filename.
    	addFilePart(fieldName, inputStream, "" + System.currentTimeMillis());
    }
    
    public void addFilePart(String fieldName, InputStream inputStream, String filename) {
    	BufferedInputStream bufInput = null;
		try {
			writer.append("--" + boundary).append(LINE_FEED);
			writer
					.append(
							"Content-Disposition: form-data; name=\""
									+ fieldName + "\"; filename=\"" + filename + "\"")
					.append(LINE_FEED);
			writer.append(
					"Content-Type: application/octet-stream").append(
					LINE_FEED);
			writer.append("Content-Transfer-Encoding: binary").append(
					LINE_FEED);
			writer.append(LINE_FEED);
			// The writer buffers text, so it must be flushed before raw bytes go to outputStream;
			// otherwise the part headers could land after the file content.
			writer.flush();

			bufInput = new BufferedInputStream(inputStream);
			
			// Bytes are copied in 4096-byte chunks straight to outputStream, skipping the charset
			// encoder, so the binary content is not altered.
			byte[] buffer = new byte[4096];
	        int bytesRead = -1;
	        while ((bytesRead = bufInput.read(buffer)) != -1) {
	            outputStream.write(buffer, 0, bytesRead);
	        }
	        outputStream.flush();
			
			// The CRLF ends the part before the next separator.
			writer.append(LINE_FEED);
			writer.flush();
		} catch (Exception e) {
			sendMsg(FAIL, new VolleyError(e));
		} finally {
			// Closing the buffered wrapper also closes the stream the caller passed in.
			if (bufInput != null) {
		        try {
		            bufInput.close();
		        } catch (IOException e) {
		        	LogUtils.i(e);
		        }
			}
		}
    }

    /**
     * Writes the "name: value" line into the multipart body at the current position, not onto the
     * connection's HTTP headers.
     */
    public void addHeaderField(String name, String value) {
        writer.append(name + ": " + value).append(LINE_FEED);
        writer.flush();
    }

    public void send() {
        InputStream is = null;
        
        try {
        	// Ends the body with a blank line and the closing marker "--" + boundary + "--".
        	// Closing the writer also closes outputStream, which completes the upload before
        	// getResponseCode is read.
        	writer.append(LINE_FEED).flush();
            writer.append("--" + boundary + "--").append(LINE_FEED);
            writer.close();
            
            int status = httpConn.getResponseCode();
            // Only status 200 is parsed; any other status, for example 500, produces a VolleyError
            // with the message "error-500".
            if (status == 200) {
                is = httpConn.getInputStream();
                String response = IOUtils.toString(is);
                @SuppressWarnings("unchecked")
				T res = (T) gson.fromJson(response, responseClazz);

                sendMsg(OK, res);
            } else {
            	sendMsg(FAIL, new VolleyError("error-" + status));
            }
    	} catch (Exception e) {
    		sendMsg(FAIL, new VolleyError(e));
    	} finally {
            if (is != null) {
	            try {
	                is.close();
	            } catch (IOException e) {
	            	LogUtils.i(e);
	            }
            }
            
            // Runs on every path after prepare() so the connection is released whether parsing
            // succeeded or failed.
            httpConn.disconnect();
        }
    }
    
    /**
     * Routes every outcome through the Handler so listeners never run on the thread that called
     * send().
     */
    private void sendMsg(int what, Object obj) {
    	Message msg = Message.obtain(mHandler);
    	msg.what = what;
		msg.obj = obj;
		mHandler.sendMessage(msg);
    }
}
