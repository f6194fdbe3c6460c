package com.jalnorix.market.activityclass;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jalnorix.market.R;

import app.callbacks.LoadingCheckTask;

// Launcher: the remote flag decides between the web view and the welcome screen.
public class LoadingActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);

        new LoadingCheckTask(this).execute();
    }
}
