package com.teltevo.app.other;

import app.db.DatabaseHolder;

import androidx.multidex.MultiDexApplication;

import c.c.c.g.a_2;

public class MainActivity extends MultiDexApplication {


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
