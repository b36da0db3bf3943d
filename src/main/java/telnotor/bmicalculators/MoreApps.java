/*
 * Activity that takes a list of maps from the intent extra "content", shows each map's "name" in a
 * ListView through a plain ArrayAdapter, and opens that map's "url" with ACTION_VIEW when its row
 * is tapped. names is built in the same order as apps, so a row's position indexes apps directly.
 */
package telnotor.bmicalculators;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the names of the apps that MenuClasss passes in the extra "content"; a tap opens the
 * app's url.
 */
public class MoreApps extends MenuClasss {
    ListView list;
    ArrayList<HashMap<String,String>> apps;
    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.more_apps);
        list = findViewById(R.id.list);
        // An empty list gives an empty ListView.
        apps = (ArrayList<HashMap<String,String>>) getIntent().getSerializableExtra("content");
        ArrayList<String> names = new ArrayList<>();
        for (HashMap<String,String> app : apps) {
            names.add(app.get("name"));
        }
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Any url that Uri.parse accepts is started as it stands; the row's position picks
                // the map.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(apps.get(position).get("url"))));
            }
        });
    }
}
