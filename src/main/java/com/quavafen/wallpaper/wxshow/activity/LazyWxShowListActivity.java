/*
 * Activity that hosts LazyWxShowListFragment in a single container and is reachable through the
 * ARouter path in its annotation.
 */
package com.quavafen.wallpaper.wxshow.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.quavafen.wallpaper.R;

@Route(path = "/wallpaper/wxShowListActivity")
public class LazyWxShowListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment);

        LazyWxShowListFragment fragment = new LazyWxShowListFragment();
        FragmentManager fragmentManager = getSupportFragmentManager();
        // commitAllowingStateLoss lets the add proceed even after state has been saved, at the
        // cost that the transaction may be missing if the activity is later restored.
        fragmentManager.beginTransaction()
                .add(R.id.fragment_container, fragment, "")
                .commitAllowingStateLoss();
    }
}
