/*
 * Searches the Bible text and lists the matching verses. The SearchView in the options menu
 * reports each text change, which is kept in query. On submit, a BibleSearchHelper runs the search
 * with the filter switch state and is closed straight away, and the results and their count
 * replace what was shown. The toolbar, status bar and switch take the shared colort theme colour.
 */
package tu.santa.biblia.activities;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rocapp.cantares.R;

import java.util.ArrayList;

import tu.santa.biblia.adapters.SearchResultAdapter;
import tu.santa.biblia.database.BibleSearchHelper;
import tu.santa.biblia.models.Verse;

public class SearchActivity extends AppCompatActivity implements SearchView.OnQueryTextListener {

    /**
     * Latest text from onQueryTextChange; onQueryTextSubmit searches this field rather than its
     * own argument.
     */
    private String query;
    private RecyclerView resultList;
    private TextView resultCount;
    private SwitchCompat filterSwitch;
    private SharedPreferences preferences;

    @Override
    public boolean onQueryTextSubmit(String query) {
        // An empty query does nothing and leaves the previous results in place.
        if (!this.query.isEmpty()) {
            Log.e("SearchActivity", "onQueryTextSubmit: ");
            BibleSearchHelper bibleSearchHelper = new BibleSearchHelper(this);
            ArrayList<Verse> searchResults = bibleSearchHelper.search(this.query, filterSwitch.isChecked());
            // The helper is closed right after its single search, and each submit opens a new one.
            bibleSearchHelper.closeDatabase();
            // For example, 12 results show "12 Coincidencias.". A new adapter, which also receives
            // the query, replaces the old one.
            resultCount.setText(searchResults.size() + " Coincidencias.");
            resultCount.setVisibility(View.VISIBLE);
            SearchResultAdapter searchResultAdapter = new SearchResultAdapter(this, searchResults, this.query);
            resultList.setAdapter(searchResultAdapter);
        }
        // Returning false lets the SearchView carry out its default submit handling.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        query = newText;
        // Returning false lets the SearchView show suggestions as it would by default.
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = getSharedPreferences("int_color", MODE_PRIVATE);

        setContentView(R.layout.activity_search);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        int color = preferences.getInt("colort", 0x6A0257);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#" + Integer.toHexString(color).toUpperCase()));
        }
        toolbar.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(color).toUpperCase()));

        filterSwitch = (SwitchCompat) findViewById(R.id.sw_filter);
        // The filter switch takes the theme colour too, "#6A0257" by default.
        filterSwitch.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(color).toUpperCase()));
        resultCount = (TextView) findViewById(R.id.count_result);
        resultList = (RecyclerView) findViewById(R.id.listSearch);
        resultList.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_search, menu);
        ((SearchView) menu.findItem(R.id.action_search).getActionView()).setOnQueryTextListener(this);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
