/*
 * An activity built on AbsMusicControlActivity whose onCreate only calls the superclass and whose
 * loadData override has an empty body.
 */
package org.teltabex.app.module.music;

import android.os.Bundle;

import org.teltabex.app.activity.AbsMusicControlActivity;

public class MySongListActivity extends AbsMusicControlActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    @Override
    protected void loadData() {

    }
}
