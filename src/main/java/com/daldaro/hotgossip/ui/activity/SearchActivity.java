package com.daldaro.hotgossip.ui.activity;

import android.os.Bundle;

import com.daldaro.hotgossip.ui.fragment.SearchNewsListFragment;
import com.relevanpress.atomo.R;

import app.screen.BaseAdActivity;

public class SearchActivity extends BaseAdActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.search_fragment_container, new SearchNewsListFragment())
                    .commit();
        }
    }
}
