/*
 * Runs the main screen, which has a toolbar with search, a drawer, a pager, a content area and a
 * row of buttons. onCreate loads HomeFragment into the content area. The notes and favourites
 * buttons swap in their fragments, show the frame layout and raise the app bar, while the book
 * button goes back to the main layout with a flat app bar. A card shows the first entry of the
 * notification history, can copy or share its title and subtitle, and is refreshed on every
 * onResume. The theme colour is kept under colort in the int_color preferences and tints the
 * toolbar and status bar; changing it restarts the activity.
 */
package tu.santa.biblia.activities;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.rocapp.cantares.R;
import com.thebluealliance.spectrum.SpectrumDialog;

import java.util.ArrayList;

import tu.santa.biblia.adapters.MainPagerAdapter;
import tu.santa.biblia.data.local.NotificationHistory;
import tu.santa.biblia.fragments.FavoritesFragment;
import tu.santa.biblia.fragments.HomeFragment;
import tu.santa.biblia.fragments.NotesFragment;
import tu.santa.biblia.models.Notification;
import tu.santa.biblia.navigation.ActivityNavigator;

public class MainActivity extends AppCompatActivity {
    ViewPager viewPager;
    MainPagerAdapter pagerAdapter;
    TabLayout tabLayout;
    TextView showDateView;
    TextView titleView;
    TextView subtitleView;
    ImageView shareButton;
    ImageView copyButton;
    /**
     * App bar elevation in pixels for the notes and favourites views, computed once in onCreate
     * from 4dp.
     */
    private float toolbarElevation;
    private SharedPreferences preferences;
    private SharedPreferences.Editor preferencesEditor;
    /**
     * Assigned anew on every showLatestNotification call.
     */
    private NotificationHistory notificationStore;
    private Context appContext;
    private AdView adView;
    private String packageName;
    private Activity activity;
    public int tabIndex = 0;

    /* Mostrar color del tema*/
    private void showThemeColorDialog() {

        // The default 0xffffff only preselects a swatch; onCreate falls back to a different
        // default, 0x6A0257, when nothing is saved.
        int color = preferences.getInt("colort", 0xffffff);

        new SpectrumDialog.Builder(getApplicationContext())
                .setColors(R.array.demo_main)
                .setTitle("Seleccionar color del tema")
                .setSelectedColor(color)
                .setDismissOnColorSelected(false)
                .setOutlineWidth(2)
                .setOnColorSelectedListener(new SpectrumDialog.OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(boolean isPositive, int color) {
                        if (isPositive) {
                            // Save color
                            preferencesEditor.putInt("colort", color);
                            preferencesEditor.apply();
                            // Restarting with the same intent makes onCreate read colort again and
                            // recolour the toolbar and status bar.
                            finish();
                            startActivity(getIntent());

                        }
                    }
                })
                .build()
                .show(getSupportFragmentManager(), "dialog_demo_2");
    }

    /* Inicializar el contexto*/
    private void initContext() {
        // The application context is used for the notification history and for the clipboard
        // service.
        activity = this;
        appContext = activity.getApplicationContext();
    }

    /* Liberar color de los iconos*/
    private void tintMenuIcons() {
        //Method to remove default tints for navigation drawer icons
        NavigationView nav = (NavigationView) findViewById(R.id.nav_view);
        // Walks the drawer menu one level deep. Items with a submenu have each submenu icon's
        // filter cleared, and other items have their own icon's filter cleared.
        for (int i = 0; i < nav.getMenu().size(); i++) {
            MenuItem mi = nav.getMenu().getItem(i);
            if (mi.getSubMenu() != null) {
                for (int j = 0; j < mi.getSubMenu().size(); j++) {
                    MenuItem subMenuItem = mi.getSubMenu().getItem(j);
                    subMenuItem.getIcon().clearColorFilter();
                }
            } else {
                mi.getIcon().clearColorFilter();
            }
        }
    }

    /* Mostrar la notificación más reciente*/
    public void showLatestNotification() {
        notificationStore = new NotificationHistory(appContext);
        RelativeLayout notificationView = (RelativeLayout) findViewById(R.id.notificationView);
        TextView notificationCount = (TextView) findViewById(R.id.notificationCount);
        // The counter is hidden on every call; only the title and subtitle views are filled.
        notificationCount.setVisibility(View.INVISIBLE);
        ArrayList<Notification> notifications = notificationStore.getRecentNotifications();
        // With no notifications the card keeps whatever text it already had, but it still gets its
        // click listener below.
        if (notifications == null || notifications.isEmpty()) {
        } else {
            // Only index 0 of the recent list is shown on the card.
            Notification notification = notifications.get(0);
            String title = notification.getTitle();
            String subTitle = notification.getSubtitle();
            if (title != null) {

                // Unread entries show in bold red (#ff0101) and read ones in normal black. After
                // NotificationActivity marks an entry read, the next onResume restyles the card.
                if (notification.isNew()) {
                    titleView.setTypeface(null, Typeface.BOLD);
                    titleView.setTextColor(Color.parseColor("#ff0101"));

                } else {
                    titleView.setTypeface(null, Typeface.NORMAL);
                    titleView.setTextColor(Color.BLACK);
                }
                titleView.setText(title);
                subtitleView.setText(subTitle);
            }
        }
        notificationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens NotificationActivity through ActivityNavigator.
                ActivityNavigator.getInstance().launchActivity(activity, NotificationActivity.class, false);
            }
        });
    }

    /*Salir de la actividad princial */
    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Back closes an open drawer first, and only leaves the activity when the drawer is
        // already closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawer);

        viewPager = (ViewPager) findViewById(R.id.viewPager);
        pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        tabLayout = (TabLayout) findViewById(R.id.tabs);
        // The tab strip stays hidden even though the pager is attached to MainPagerAdapter.
        tabLayout.setVisibility(View.GONE);

        // This is the same int_color preference file that the book, search and notification
        // screens read, so they all share the theme colour.
        preferences = getSharedPreferences("int_color", MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        initContext();

        showDateView = (TextView) findViewById(R.id.show_date);

        titleView = (TextView) findViewById(R.id.tvTitle);
        subtitleView = (TextView) findViewById(R.id.tvSubTitle);
        shareButton = (ImageView) findViewById(R.id.imgShare);
        copyButton = (ImageView) findViewById(R.id.imgCopy);
        activity = this;

        // The success listener only logs. Because it is tied to this activity, the Tasks API
        // removes the listener when the activity stops.
        FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(MainActivity.this, new OnSuccessListener<InstanceIdResult>() {
            @Override
            public void onSuccess(InstanceIdResult instanceIdResult) {
                Log.e("newToken", "Token received");
            }
        });

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_appbar);
        setSupportActionBar(toolbar);
        // Clearing the title leaves the toolbar showing only its layout views.
        getSupportActionBar().setTitle(null);

        // Initial content; the notes and favourites buttons later replace it in the same
        // container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content, new HomeFragment())
                .commit();

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int densityDpi = displayMetrics.densityDpi;
        // Converts 4dp to pixels against the 160 dpi baseline, so densityDpi 480 gives 4 * 480 /
        // 160 = 12 px.
        toolbarElevation = 4 * (densityDpi / (float) DisplayMetrics.DENSITY_DEFAULT);
        packageName = getPackageName();

        ImageView themeButton = (ImageView) findViewById(R.id.boton4);
        ImageView bookButton = (ImageView) findViewById(R.id.bookk);
        ImageView favoritesButton = (ImageView) findViewById(R.id.favori);
        ImageView notesButton = (ImageView) findViewById(R.id.notes);
        final LinearLayout frameLayout = (LinearLayout) findViewById(R.id.ll_frame);
        final ConstraintLayout mainLayout = (ConstraintLayout) findViewById(R.id.ll_main);

        // A one-element array lets the anonymous click listeners assign the value while the
        // variable itself stays final.
        final Class[] fragmentClass = {null};
        final AppBarLayout appBar = (AppBarLayout) findViewById(R.id.appbar);

        themeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showThemeColorDialog();

            }
        });

        bookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Goes back to the main layout by swapping visibility only, with no fragment
                // transaction. On Lollipop and later, elevation 0 flattens the app bar.
                frameLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                fragmentClass[0] = HomeFragment.class;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    appBar.setElevation(0);
                }
                Log.e("book", "testtest");
            }
        });

        copyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads what the card currently shows, so this copies the last title and subtitle
                // that showLatestNotification set.
                String title = titleView.getText().toString();
                String subTitle = subtitleView.getText().toString();

                Log.e("************", title);
                Log.e("************", subTitle);

                ClipboardManager clipboard = (ClipboardManager) appContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip text is "title - subtitle", the same text the share button sends.
                ClipData clip = ClipData.newPlainText("titulo ", title + " - " + subTitle);
                clipboard.setPrimaryClip(clip);
                Log.e("book", "copiado");
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String title = titleView.getText().toString();
                String subTitle = subtitleView.getText().toString();

                Log.e("************", title);
                Log.e("************", subTitle);

                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, title + " - " + subTitle);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // createChooser lets the user pick the receiving app for the plain-text title and
                // subtitle.
                startActivity(Intent.createChooser(intent, "Share"));
                Log.e("book", "compartido");
            }
        });

        notesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the frame layout and hides the main layout. On Lollipop and later it
                // raises the app bar to toolbarElevation, and each tap puts a new NotesFragment
                // into R.id.content.
                frameLayout.setVisibility(View.VISIBLE);
                mainLayout.setVisibility(View.GONE);
                NotesFragment notesF = new NotesFragment();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    appBar.setElevation(toolbarElevation);
                }
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content, notesF)
                        .commit();
                Log.e("notes", "testtest");
            }
        });

        favoritesButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same steps as the notes button, but with a new FavoritesFragment.
                frameLayout.setVisibility(View.VISIBLE);
                mainLayout.setVisibility(View.GONE);
                FavoritesFragment favoriteF = new FavoritesFragment();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    appBar.setElevation(toolbarElevation);
                }
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.content, favoriteF)
                        .commit();
            }
        });

        // Default 0x6A0257 when no theme colour is saved, which becomes "#6A0257" below. A saved
        // swatch that carries alpha, such as 0xFF6A0257, becomes the 8-digit "#FF6A0257".
        int color = preferences.getInt("colort", 0x6A0257);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.parseColor("#" + Integer.toHexString(color).toUpperCase()));
        }
        // The toolbar uses the same colour as the status bar.
        toolbar.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(color).toUpperCase()));

        adView = (AdView) findViewById(R.id.adViewMain);
        AdRequest adRequest = new AdRequest.Builder().build();

        adView.loadAd(adRequest);
        // The banner is made visible only once an ad has loaded.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                adView.setVisibility(View.VISIBLE);

            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The search action opens SearchActivity; every other item falls through to the default
        // handling.
        if (item.getItemId() == R.id.action_search) {
            ActivityNavigator.getInstance().launchActivity(this, SearchActivity.class, false);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        // The ad view follows the activity lifecycle: it is destroyed here, paused in onPause and
        // resumed in onResume.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Icon filters are cleared on pause as well as on resume.
        tintMenuIcons();
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing here picks up entries marked read in NotificationActivity when the user comes
        // back.
        showLatestNotification();
        tintMenuIcons();
        if (adView != null) {
            adView.resume();
        }
    }
}
