/*
 * Looks up the chosen category in the categoryarrays resource to find its string-array of titles,
 * shows those titles as a one-line-per-row list, and passes the category and the tapped row's
 * position on to ReadKahani.
 */
package com.nornedor.hindikahaani;

import app.menu.BaseActivity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;

/**
 * Lists the story titles of one category, started with the CategoryNumber extra. A tap on a title
 * opens it in ReadKahani.
 */
public class ShowKahaniList extends BaseActivity implements OnItemClickListener {
    int categoryNumber;
    String[] kahaniTitles;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getExtras() is null when the intent carries no extras, which would throw here; a bundle
        // without the key yields 0.
        categoryNumber = getIntent().getExtras().getInt("CategoryNumber");
        TypedArray categoryArray = getResources().obtainTypedArray(R.array.categoryarrays);
        // Each categoryarrays entry refers to a string-array; if the entry is not a resource
        // reference, the id is 0 and getStringArray throws.
        int titlesId = categoryArray.getResourceId(categoryNumber, 0);
        // The id is already read, so the pooled TypedArray can be released before the titles are
        // loaded.
        categoryArray.recycle();
        kahaniTitles = getResources().getStringArray(titlesId);

        listView = new ListView(this);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                kahaniTitles));
        listView.setOnItemClickListener(this);
        setContentView(listView);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, ReadKahani.class);
        intent.putExtra("CategoryNumber", categoryNumber);
        // The adapter keeps the array's order, so position is the title's index in the category's
        // string-array.
        intent.putExtra("KahaniNumber", position);
        startActivity(intent);
    }
}
