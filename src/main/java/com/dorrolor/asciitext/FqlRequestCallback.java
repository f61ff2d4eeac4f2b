/*
 * Handles the reply to an FQL request made from the share screen. It closes the progress dialog,
 * then opens FriendsList with the response, an isFile flag, the method name "fql" and the SMS text
 * as intent extras. A response longer than 40000 characters is written to a private file named
 * "fb", and the intent then carries an empty string with isFile set to 1.
 */
package com.dorrolor.asciitext;

import android.content.Context;
import android.content.Intent;

import com.dorrolor.asciitext.facebook.FriendsList;
import com.dorrolor.asciitext.facebook.GraphRequestCallback;

import java.io.BufferedWriter;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class FqlRequestCallback extends GraphRequestCallback {

    final ShareFragment fragment;
    String smsText;

    public FqlRequestCallback(ShareFragment shareFragment, String sms){
        super();
        fragment = shareFragment;
        smsText = sms;
    }

    @Override
    public void onFailure(com.a.a.i error, Object state) {
        // Runs the base class's failure handling first, then closes the progress dialog so the
        // share screen is not left blocked.
        super.onFailure(error, state);
        fragment.progressDialog.dismiss();
    }

    @Override
    public void onSuccess(String response, Object state) {

        // The null and showing checks let this run whether or not a dialog was created or is still
        // open.
        if(fragment.progressDialog != null && fragment.progressDialog.isShowing())
            fragment.progressDialog.dismiss();

        Intent intent = new Intent(fragment.getActivity(), FriendsList.class);

        // Large responses are written to a private file instead of being passed in the intent
        int isFile = 0;
        // For example, a 50000-character response goes to the file and the extra is "", while a
        // 39000-character response is carried in the intent itself.
        if(response.length() > 40000){
            BufferedWriter writer = null;
            try {
                // MODE_PRIVATE without append replaces any "fb" file left by an earlier request,
                // so the file holds only the latest response.
                writer = new BufferedWriter(new OutputStreamWriter(fragment.getActivity().openFileOutput("fb", Context.MODE_PRIVATE)));
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            // If the write or the close throws, isFile stays 0, even though part of the data may
            // already be on disk.
            if (writer != null) try {
                writer.write(response);
                writer.close();
                // isFile becomes 1 only after the file opens and both write and close succeed.
                // Otherwise it stays 0, so the full response goes in the intent.
                isFile = 1;
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if(isFile == 1)
            intent.putExtra("API_RESPONSE", "");
        else
            intent.putExtra("API_RESPONSE", response);

        intent.putExtra("isFile", isFile);
        intent.putExtra("METHOD", "fql");
        intent.putExtra("sms", smsText);

        fragment.startActivity(intent);



    }
}
