/*
 * Parses the Graph reply for the current user and stores its "id" in AsciiApplication.userId.
 */
package com.dorrolor.asciitext;

import com.dorrolor.asciitext.facebook.GraphRequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileRequestCallback extends GraphRequestCallback {

    @Override
    public void onSuccess(String response, Object state) {
        try {
            JSONObject json = new JSONObject(response);
            String pictureUrl = json.getString("picture");
            String name = json.getString("name");
            // getString throws if "picture" or "name" is missing, and in that case userId keeps
            // its previous value.
            AsciiApplication.userId = json.getString("id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
