package com.tornera.base.tools;

import android.content.Context;
import android.content.pm.PackageManager;

import com.tornera.base.clouds.TorneraCloudListener;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Static helpers for cloud requests, named by a function name plus string parameters.
 */
public class CloudUtils {
    /** The manifest meta-data that holds the cloud's address; the function name is appended. */
    public static final String CLOUD_URL = "tornera_cloud_url";
    private static final OkHttpClient client = new OkHttpClient();

    /**
     * Posts the params as a form to the cloud function, without waiting. A 2xx answer's body goes
     * to OnSuccess; any other answer, or no answer, goes to OnFailed.
     */
    public static void RequestFromCloud(Context context, final TorneraCloudListener listener, String functionName, Map<String, String> params){
        String url;
        try {
            url = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA).metaData.getString(CLOUD_URL) + functionName;
        } catch (PackageManager.NameNotFoundException e) {
            listener.OnFailed(e.toString());
            return;
        }
        FormBody.Builder form = new FormBody.Builder();
        for (Map.Entry<String, String> param : params.entrySet()) {
            form.add(param.getKey(), param.getValue());
        }
        Request request = new Request.Builder().url(url).post(form.build()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                listener.OnFailed(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body().string();
                if (response.isSuccessful()) {
                    listener.OnSuccess(body);
                } else {
                    listener.OnFailed(response.code() + " " + body);
                }
            }
        });
    }
}
