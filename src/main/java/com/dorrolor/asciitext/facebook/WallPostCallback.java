package com.dorrolor.asciitext.facebook;

import android.os.Bundle;

import com.a.a.e;
import com.a.a.h;
import com.a.a.i;

/**
 * A wall post dialog's listener, with its outcomes as onComplete, onError and onCancel; a failure
 * of the dialog itself reaches onError too.
 */
public abstract class WallPostCallback implements h {

    public abstract void onComplete(Bundle values);

    public abstract void onError(i e);

    public abstract void onCancel();

    @Override
    public void a(Bundle values) {
        onComplete(values);
    }

    @Override
    public void a(i error) {
        onError(error);
    }

    @Override
    public void a(e error) {
        onError(new i(error.getMessage()));
    }

    @Override
    public void a() {
        onCancel();
    }
}
