package com.teltevo.app.other;

import app.db.DatabaseHolder;

import b.q.b_2;

import c.c.c.g.a_2;

public class MainActivity extends b_2 {


    @Override
    public void onCreate() {
        super.onCreate();
        getApplicationContext();



        a_2.a().b.b(true);

        // The shared DatabaseHolder is built only once; later calls keep the existing instance.
        if (DatabaseHolder.instance == null) {
            DatabaseHolder.instance = new DatabaseHolder(this);
        }
    }




}
