/*
 * Binds one endpoint path to an ApiClient call chosen by HTTP method name, and forwards the parsed
 * reply to the caller's JsonCallback.
 */
package com.prirerix.sabarkantha.network2;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.prirerix.sabarkantha.callback.JsonCallback;

import org.json.JSONObject;

public class ApiRequest {
    private String url;
    private JsonCallback callback;

    public ApiRequest(String url){
        this.url = url;
    }

    public void execute(Context context, String request, JSONObject jsonObject, JsonCallback callback){
        // Stored per call, so replies still pending when execute runs again on this instance go to
        // the newer callback.
        this.callback = callback;

        ApiClient client = new ApiClient(context,(new JsonCallback() {
            @Override
            public void onResult(JSONObject jsonObject) {
                try{
                    // Exceptions thrown by the caller's callback are logged here and do not reach
                    // ApiClient.
                    handleResult(jsonObject);
                }catch(Exception e){
                    Log.e("EXEC",String.valueOf(e.getMessage()));
                }
            }
        }));

        try{
            // Names must match exactly: "post" matches no case and sends nothing. A null
            // jsonObject for POST or PUT throws and shows the toast instead.
            switch (request){
                case "GET": client.get(url);break;
                case "POST": client.post(url,jsonObject.toString());break;
                case "PUT": client.put(url,jsonObject.toString());break;
                case "DELETE" : client.delete(url);break;
            }
        }catch(Exception e){
            Toast.makeText(context,"can't fetch Data from URL",Toast.LENGTH_SHORT).show();
        }
    }


    private void handleResult(JSONObject jsonObject){
        callback.onResult(jsonObject);
    }
}
