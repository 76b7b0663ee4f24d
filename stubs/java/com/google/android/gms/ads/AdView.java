package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import c.c.b.a.a.b_2;
import c.c.b.a.a.d_2;

/** Stand-in for the Play services banner ad view: an empty view; no ad service is rebuilt, so no ad is ever loaded. */
public class AdView extends View {
    public b_2 listener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads no ad. */
    public void a(d_2 request) {
    }

    public void setAdListener(b_2 listener) {
        this.listener = listener;
    }
}
