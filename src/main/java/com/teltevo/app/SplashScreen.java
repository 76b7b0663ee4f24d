package com.teltevo.app;

import android.os.Bundle;

import b.a.a.m;

import app.ui.SplashThread;

public class SplashScreen extends m 
{
	
	@Override
    public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
                
        setContentView(R.layout.splash_screen);
        
        // SplashThread runs apart from the UI thread, so onCreate returns at once.
        Thread background = new SplashThread(this);
        
        background.start();
    }
}
