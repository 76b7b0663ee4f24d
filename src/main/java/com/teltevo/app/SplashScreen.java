/*
 * Shows the splash layout, then starts a SplashThread that holds this activity, so the thread's
 * work runs off the UI thread.
 */
package com.teltevo.app;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.ui.SplashThread;

public class SplashScreen extends AppCompatActivity 
{
	
	@Override
    public void onCreate(Bundle savedInstanceState) 
	{
        super.onCreate(savedInstanceState);
                
        setContentView(R.layout.splash_screen);
        
        Thread background = new SplashThread(this);
        
        background.start();
    }
}
