/*
 * Cancel listener that dismisses the share fragment's progress dialog when the dialog it is
 * attached to is cancelled.
 */
package com.dorrolor.asciitext;

import android.content.DialogInterface;

class CancelListener implements DialogInterface.OnCancelListener {

    final ShareFragment fragment;

    CancelListener(ShareFragment shareFragment){
        fragment = shareFragment;
    }

    public void onCancel(DialogInterface dialog) {
        fragment.progressDialog.dismiss();
    }
}
