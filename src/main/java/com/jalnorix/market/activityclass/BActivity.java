/*
 * Shows a layout whose toolbar navigation button is handled by BackNavClickListener case 0, with
 * no other behaviour of its own.
 */
package com.jalnorix.market.activityclass;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.appbar.MaterialToolbar;
import com.jalnorix.market.R;

import app.callbacks.BackNavClickListener;

// Plain screen whose toolbar back button is BackNavClickListener case 0.
public class BActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_b);

        MaterialToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setNavigationOnClickListener(new BackNavClickListener(this, 0));
    }
}
