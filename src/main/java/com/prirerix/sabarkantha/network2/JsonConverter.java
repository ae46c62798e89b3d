/*
 * Parses RegistrationForm's toString() text as a JSON object and returns null when it doesn't
 * parse; the result sits in a static field shared by all calls.
 */
package com.prirerix.sabarkantha.network2;

import android.util.Log;

import com.prirerix.sabarkantha.model.RegistrationForm;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonConverter {
    private static JSONObject jsonObject = null;
    public static JSONObject toJsonObject(RegistrationForm form){
        try{
            String json = form.toString();
            jsonObject = new JSONObject(json);
        }catch(JSONException e){
            Log.e("EXCEPTION",e.getMessage());
            jsonObject = null;
        }
        return jsonObject;
    }
}
