/*
 * Sends JSON HTTP requests with OkHttp to a base URL taken from string resources, and hands each
 * reply to a single JsonCallback as a parsed JSONObject. Each of post, get, put and delete builds
 * the URL from BASE_URL plus the endpoint. Each adds an Authorization header when SharedPrefs
 * returns a value for the TOKEN_ID key, then enqueues the call asynchronously. Both the failure
 * path and the response path end in handleResponse, which yields a JSONObject or null. Every
 * request made through one instance reports to the same callback.
 */
package com.prirerix.sabarkantha.network2;

import android.content.Context;
import android.util.Log;

import com.prirerix.sabarkantha.R;
import com.prirerix.sabarkantha.callback.JsonCallback;
import com.prirerix.sabarkantha.prefs.SharedPrefs;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class ApiClient {
    private Context context;
    private JsonCallback callback;
    private SharedPrefs tokenStore;
    /**
     * Media type for request bodies; get and delete send no body.
     */
    private MediaType mediaType =  MediaType.parse("application/json; charset=utf-8");

    public ApiClient(Context context, JsonCallback callback){
        this.context = context;
        this.callback = callback;
        // The token is looked up through this store on each request rather than once here.
        tokenStore = new SharedPrefs(context);
    }

    public void post(String endpoint, String json){
        Log.e("URL",context.getResources().getString(R.string.BASE_URL)+endpoint);
        Log.e("REQ->POST",json);
        OkHttpClient client = new OkHttpClient();
        // The JSON string is sent as given; it is not validated before sending.
        RequestBody body = RequestBody.create(mediaType,json);
        Request.Builder request = new Request.Builder()
                .url(context.getResources().getString(R.string.BASE_URL)+endpoint)
                .post(body);
        // The header carries the stored string exactly as saved, with no prefix added. A null
        // lookup sends the request without the header.
        if(tokenStore.getString(context.getResources().getString(R.string.TOKEN_ID))!=null) {
            Log.e("TOKEN PASSED","Authorization header set");
            request.header("Authorization",tokenStore.getString(context.getResources().getString(R.string.TOKEN_ID)));
        }
        // enqueue returns at once, and OkHttp runs these callbacks on its own worker thread, so
        // the JsonCallback is not called on the UI thread.
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("Failure",String.valueOf(e.getMessage()));
                // A transport failure reaches the callback as null, the same result as an
                // unparseable body.
                handleResponse(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                    // HTTP error statuses arrive here too. Their body is parsed like a success
                    // body, and the status code is not passed on.
                    handleResponse(response.body().string());
            }
        });

    }

    public void get(String endpoint){
        Log.e("URL",context.getResources().getString(R.string.BASE_URL)+endpoint);
        OkHttpClient client = new OkHttpClient();
        Request.Builder request = new Request.Builder()
                .url(context.getResources().getString(R.string.BASE_URL)+endpoint)
                .get();
        if(tokenStore.getString(context.getResources().getString(R.string.TOKEN_ID))!=null) {
            Log.e("TOKEN PASSED","Authorization header set");
            request.header("Authorization",tokenStore.getString(context.getResources().getString(R.string.TOKEN_ID)));
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("FAILED BECAUSE OF",String.valueOf(e.getMessage()));
                handleResponse(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleResponse(response.body().string());
            }
        });
    }

    public void put(String endpoint,String json){
        Log.e("URL",context.getResources().getString(R.string.BASE_URL)+endpoint);
        Log.e("REQ->PUT",json);
        OkHttpClient client = new OkHttpClient();
        RequestBody body = RequestBody.create(mediaType,json);
        Request.Builder request = new Request.Builder()
                .url(context.getResources().getString(R.string.BASE_URL)+endpoint)
                .put(body);
        if(tokenStore.getString(context.getResources().getString(R.string.TOKEN_ID))!=null) {
            Log.e("TOKEN PASSED","Authorization header set");
            request.header("Authorization",tokenStore.getString(context.getResources().getString(R.string.TOKEN_ID)));
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handleResponse(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleResponse(response.body().string());
            }
        });
    }


    public void delete(String endpoint){
        Log.e("URL",context.getResources().getString(R.string.BASE_URL)+endpoint);
        OkHttpClient client = new OkHttpClient();
        Request.Builder request = new Request.Builder()
                .url(context.getResources().getString(R.string.BASE_URL)+endpoint)
                .delete();
        if(tokenStore.getString(context.getResources().getString(R.string.TOKEN_ID))!=null) {
            Log.e("TOKEN PASSED","Authorization header set");
            request.header("Authorization",tokenStore.getString(context.getResources().getString(R.string.TOKEN_ID)));
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handleResponse(null);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                handleResponse(response.body().string());
            }
        });
    }


    /**
     * Null input and text that is not a JSON object both land in the catch and produce
     * onResult(null). If onResult itself throws, it is invoked a second time with null.
     */
    private void handleResponse(String response){
        try{
            Log.e("RESPONSE",response);
            JSONObject jsonObject = new JSONObject(response);
            callback.onResult(jsonObject);
        }catch(Exception e){
            callback.onResult(null);
        }
    }
}
