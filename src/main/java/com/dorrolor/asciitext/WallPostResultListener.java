/*
 * Receives the outcome of a Facebook wall post from the share screen. Each of its three callbacks
 * closes the progress dialog, if there is one, and then reports the result with a short toast.
 */
package com.dorrolor.asciitext;

import android.os.Bundle;
import android.widget.Toast;

import com.dorrolor.asciitext.facebook.WallPostCallback;

public class WallPostResultListener extends WallPostCallback {

    final ShareFragment fragment;

    public WallPostResultListener(ShareFragment shareFragment){
        super();
        fragment = shareFragment;
    }

    @Override
    public void onComplete(Bundle values){
        // The dialog may be null or already dismissed, so it is checked before dismissing.
        if(fragment.progressDialog != null && fragment.progressDialog.isShowing())
            fragment.progressDialog.dismiss();
        // A "post_id" in the result bundle marks a successful post; a bundle without it gets the
        // "No wall post made" toast.
        if(values.getString("post_id") != null) {
            // handle successful post
            Toast.makeText(fragment.getActivity(),"Wall post made", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(fragment.getActivity(),"No wall post made", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onError(com.a.a.i e) {
        if(fragment.progressDialog != null && fragment.progressDialog.isShowing())
            fragment.progressDialog.dismiss();
        Toast.makeText(fragment.getActivity(),"Facebook Error: " + e.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCancel() {
        if(fragment.progressDialog != null && fragment.progressDialog.isShowing())
            fragment.progressDialog.dismiss();
        Toast.makeText(fragment.getActivity(),"Update status cancelled", Toast.LENGTH_SHORT).show();

    }
}
