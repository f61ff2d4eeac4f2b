/*
 * Handler that turns a Twitter post result code into a short toast, after hiding the edit
 * activity's progress dialog.
 */
package com.dorrolor.asciitext;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class PostResultHandler extends Handler{
    final ShareFragment fragment;

    PostResultHandler(ShareFragment shareFragment){
        fragment = shareFragment;
    }

    @Override
    public void handleMessage(Message msg) {
        String message;
        // PostThread sends these codes: 0 means success, 2 means a duplicate status, and any other
        // value, such as 1, means a general failure.
        if(msg.what == 0){
            message = "Posted to Twitter";
        } else if(msg.what == 2){
            message = "Post Failed! Duplicate status!";
        } else {
            message = "Post to Twitter failed";
        }

        if(AsciiEmoEditActivity.progressDialog.isShowing()){
            AsciiEmoEditActivity.progressDialog.dismiss();
        }

        Toast.makeText(fragment.getActivity(), message, Toast.LENGTH_SHORT).show();

    }
}
