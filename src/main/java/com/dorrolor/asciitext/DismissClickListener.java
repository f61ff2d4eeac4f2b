/*
 * Click listener that hides the edit activity's static progress dialog when the view it is
 * attached to is clicked.
 */
package com.dorrolor.asciitext;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

    final ShareFragment fragment;

    DismissClickListener(ShareFragment shareFragment){
        fragment = shareFragment;
    }

    @Override
    public void onClick(View view) {
        // The showing check means a click while the dialog is already hidden does nothing.
        if(AsciiEmoEditActivity.progressDialog.isShowing()){
            AsciiEmoEditActivity.progressDialog.dismiss();
        }
    }
}
