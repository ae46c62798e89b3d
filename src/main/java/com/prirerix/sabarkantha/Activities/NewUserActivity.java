/*
 * Shows the new-user layout and nothing more; it has no listeners, network calls or state of its
 * own.
 */
package com.prirerix.sabarkantha.Activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.prirerix.sabarkantha.R;

public class NewUserActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_user);
    }
}
