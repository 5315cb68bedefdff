/*
 * Fills a list with the operation_types string array and, on a tap, starts MainActivity with the
 * tapped entry's text as the "type" extra.
 */
package com.garsavel.jxwcalculator;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * The app's start: lists the four operations and opens MainActivity for the one chosen.
 */
public class StartActivity extends ListActivity {
    private String[] types;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        types = getResources().getStringArray(R.array.operation_types);
        setListAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, types));
    }

    @Override
    protected void onListItemClick(ListView l, View v, int position, long id) {
        // The extra carries the label text rather than the position, so types must be the same
        // array given to the adapter for position to name the entry that was tapped.
        startActivity(new Intent(this, MainActivity.class).putExtra("type", types[position]));
    }
}
