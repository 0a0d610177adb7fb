/*
 * Uploads a local file in two asynchronous steps over one shared AsyncHttpClient. uploadNormalFile
 * first fetches an upload key, and only when the reply has success true and a key does it call
 * uploadFile, which posts the file with that key as multipart form data. Callers get the outcome
 * as a sticky SaveImageEvent on the default EventBus instead of a return value. path is set only
 * when the upload reply parses and carries data, and the failure paths handled here post an event
 * with path left unset. UploadFileBean and UploadFileDataBean mirror the upload reply for fastjson
 * parsing.
 */
package plugin.main.utils;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import core.chat.log.L;

import de.greenrobot.event.EventBus;

import java.io.File;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

import plugin.main.event.SaveImageEvent;

public class UploadFileTool {
    /**
     * Static, so the key request and the file upload of every caller share this one client.
     */
    public static AsyncHttpClient client = new AsyncHttpClient();
    //获取文件上传key的地址
    public static String keyUrl = "https://files.example/v1/auth";
    //上传文件的地址
    public static String fileServerUrl = "https://files.example/v1/upload/file/save?uptype=0&key=";


    /***
     * 上传文件
     *
     * @param key
     * @param myFile
     */
    private static void uploadFile(String key, final File myFile) {
        // A null or missing file skips the request and posts an empty event at once, so
        // subscribers still receive an answer.
        if ((myFile != null) && (myFile.exists())) {
            RequestParams params = new RequestParams();
            try {
                params.put("key", key);
                params.put("uploadFileName", myFile.getName());
                // Putting a File can throw FileNotFoundException, which the outer catch turns into
                // an empty event.
                params.put("uploadFile", myFile);
                client.post(fileServerUrl, params, new AsyncHttpResponseHandler() {
                    @Override
                    public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
                        L.e(getClass().getName(), "     arg0" + arg0 + "     arg1" + arg1 + "    arg2" + arg2);

                        SaveImageEvent event = new SaveImageEvent();
                        EventBus.getDefault().postSticky(event);
                    }

                    @Override
                    public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
                        String response = new String(arg2);
                        L.e(getClass().getName(), "arg0==" + arg0 + "response===" + response);
                        final SaveImageEvent event = new SaveImageEvent();
                        UploadFileBean uploadFileBean;
                        try {
                            // fastjson maps the reply onto UploadFileBean; if that yields null,
                            // the toString call below throws and the catch posts an empty event.
                            uploadFileBean = JSON.parseObject(response, UploadFileBean.class);
                            L.e(getClass().getName(), "解析成功" + uploadFileBean.toString());
                            // Only data.path is copied into the event; a reply without data still
                            // posts an event, with path unset.
                            if (uploadFileBean.data != null) {
                                event.path = uploadFileBean.data.path;
                                EventBus.getDefault().postSticky(event);
                            } else {
                                EventBus.getDefault().postSticky(event);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            L.e(getClass().getName(), "解析失败");
                            EventBus.getDefault().postSticky(event);
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
                SaveImageEvent event = new SaveImageEvent();
                EventBus.getDefault().postSticky(event);
            }


        } else {
            SaveImageEvent event = new SaveImageEvent();
            EventBus.getDefault().postSticky(event);
            Log.e("TAG", "uploadFile--要上传的文件不存在！！！");
        }
    }


    /**
     * 先获取上传key，再上传指定路径的文件
     *
     * @param filePath
     */
    public static void uploadNormalFile(final String filePath) {
        // First step, the key request; filePath is read only after the key reply arrives in the
        // response callback.
        client.get(keyUrl, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(final int i, Header[] headers, byte[] bytes) {
                String response = new String(bytes);
                L.e(getClass().getName(), "i==" + i + "response===" + response);
                final SaveImageEvent event = new SaveImageEvent();
                if (response != null) {
                    try {
                        JSONObject sObj = new JSONObject(response);

                        // getInt throws JSONException when code is missing or not numeric, so such
                        // a reply ends in the catch with an empty event, as does one lacking
                        // success or key.
                        sObj.getInt("code");
                        boolean success = sObj.getBoolean("success");
                        String key = sObj.getString("key");
                        // For example, {"code":0,"success":true,"key":"k1"} starts the upload with
                        // key k1, while success false posts an empty event and uploads nothing.
                        if (success && key != null) {
                            uploadFile(key, new File(filePath));
                        } else {
                            EventBus.getDefault().postSticky(event);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        EventBus.getDefault().postSticky(event);
                    }

                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                // HTTP failure of the key request posts an empty event and logs only the status
                // code.
                L.e(getClass().getName(), "     i" + i);
                SaveImageEvent event = new SaveImageEvent();
                EventBus.getDefault().postSticky(event);
            }

        });

    }


    /***
     * 上传文件信息
     */
    public static class UploadFileBean {
        /**
         * Public field names must match the reply's JSON keys for fastjson to fill them; data
         * stays null when that key is absent.
         */
        public int code;
        public UploadFileDataBean data;
        public boolean success;

        @Override
        public String toString() {
            return "uploadFileBean{" +
                    "code=" + code +
                    ", data=" + data +
                    ", success=" + success +
                    '}';
        }
    }


    public static class UploadFileDataBean {
        public String title;
        public int type;
        public String url;
        /**
         * path is the only field the upload flow reads; the others are used here only by toString.
         */
        public String path;
        public int size;
        public String suffix;

        @Override
        public String toString() {
            return "UploadFileDataBean{" +
                    "title='" + title + '\'' +
                    ", type=" + type +
                    ", url='" + url + '\'' +
                    ", path='" + path + '\'' +
                    ", size=" + size +
                    ", suffix='" + suffix + '\'' +
                    '}';
        }
    }

}
