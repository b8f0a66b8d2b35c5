/*
 * Lists every stored notification, themed with the shared colort colour. onCreate builds an empty
 * list, wires it to a NotificationAdapter, fills it from NotificationHistory, and then marks a
 * notification read when its row is tapped. The order matters because each step uses objects
 * created by the one before it. An empty history shows the empty view instead, and the banner ad
 * is removed if it fails to load.
 */
package tu.santa.biblia.activities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.rocapp.cantares.R;

import java.util.ArrayList;

import tu.santa.biblia.adapters.NotificationAdapter;
import tu.santa.biblia.data.local.NotificationHistory;
import tu.santa.biblia.listeners.OnItemClickListener;
import tu.santa.biblia.models.Notification;

public class NotificationActivity extends AppCompatActivity {
    private Activity activity;
    private Context appContext;
    private RecyclerView recyclerView;
    private NotificationAdapter adapter;
    private ArrayList<Notification> notifications;
    private NotificationHistory notificationStore;
    private TextView emptyView;
    private AdView adView;
    private SharedPreferences preferences;
    private Toolbar toolbar;

    private void initNotifications() {
        // Must run before initViews, which passes this list to the adapter.
        notifications = new ArrayList<>();
    }


    private void initViews() {
        setContentView(R.layout.activity_notification);
        toolbar = (Toolbar) findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(getString(R.string.notifications));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        emptyView = (TextView) findViewById(R.id.emptyView);
        adapter = new NotificationAdapter(activity, notifications);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);
    }

    private void loadNotifications() {
        notificationStore = new NotificationHistory(appContext);
        // Fills the list that was passed to the adapter rather than assigning a new one, then
        // notifies the adapter. An empty result shows emptyView instead.
        notifications.addAll(notificationStore.getAllNotifications());
        if (notifications != null && !notifications.isEmpty()) {
            adapter.notifyDataSetChanged();
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    private void setItemClickListener() {
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // position indexes the list shown by the adapter, so the tapped row's id is marked
                // read in the store that loadNotifications set up.
                notificationStore.setRead(notifications.get(position).getId(), true);
            }

        });
    }

    public void applyTheme() {
        toolbar = (Toolbar) findViewById(R.id.toolBar);
        setSupportActionBar(toolbar);

        // Default 0x6A0257 when no theme is saved, shown as "#6A0257". It uses the same key and
        // file as MainActivity, so the two screens match.
        int color = preferences.getInt("colort", 0x6A0257);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#" + Integer.toHexString(color).toUpperCase()));
        }
        toolbar.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(color).toUpperCase()));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = getSharedPreferences("int_color", MODE_PRIVATE);
        activity = this;
        appContext = activity.getApplicationContext();

        initNotifications();
        initViews();
        loadNotifications();
        setItemClickListener();
        applyTheme();

        adView = (AdView) findViewById(R.id.adView5);
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }
            @Override
            public void onAdFailedToLoad(int errorCode) {
                // When no ad loads, the banner area is taken out of the layout.
                adView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow closes the list and returns to the caller.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
