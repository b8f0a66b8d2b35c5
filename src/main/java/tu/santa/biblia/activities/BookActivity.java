/*
 * Shows one book as a set of swipeable chapter pages and lets the reader restyle them. onCreate
 * reads the book, chapter, verse and divider index from the launching intent and records a
 * preference file for each chapter. It colours the toolbar, tabs and status bar from BookColors by
 * the divider index, then hands the pager to BookPagerAdapter. Background colour, text colour and
 * text size are kept in the shared int_color preferences. Each dialog saves its choice there and
 * restarts the activity with the same intent, so onCreate runs again with the new values.
 */
package tu.santa.biblia.activities;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.rocapp.cantares.R;
import com.thebluealliance.spectrum.SpectrumDialog;

import tu.santa.biblia.BookColors;
import tu.santa.biblia.adapters.BookPagerAdapter;

public class BookActivity extends AppCompatActivity {
    private ViewPager viewPager;
    private TabLayout tabLayout;
    private BookPagerAdapter pagerAdapter;
    private int bookId;
    private int chapterCount;
    private int chapter;
    private int verse;
    /**
     * Index into both colour arrays returned by BookColors, so it must be within their bounds or
     * onCreate throws.
     */
    private int dividerIndex;
    private SharedPreferences preferences;
    /**
     * One editor is shared by all three dialogs, and each write is committed with apply.
     */
    private SharedPreferences.Editor preferencesEditor;

    private void showBackgroundColorDialog() {
        // The default 0xffffff only preselects a swatch here; onCreate turns the same default into
        // opaque white, "#FFFFFF".
        int color = preferences.getInt("color", 0xffffff);

        new SpectrumDialog.Builder(getApplicationContext())
                .setColors(R.array.demo_colors)
                .setTitle("Seleccionar color de fondo")
                .setSelectedColor(color)
                .setDismissOnColorSelected(false)
                .setOutlineWidth(2)
                .setOnColorSelectedListener(new SpectrumDialog.OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(boolean isPositive, int color) {
                        if (isPositive) {
                            showAppliedToast();
                            // Save color
                            preferencesEditor.putInt("color", color);
                            preferencesEditor.apply();
                            // finish followed by startActivity(getIntent()) rebuilds the screen
                            // from the same extras, so onCreate reads the saved colour again and
                            // applies it to the pager background.
                            finish();
                            startActivity(getIntent());
                        }
                    }
                })
                .build()
                .show(getSupportFragmentManager(), "dialog_demo_2");
    }

    private void showTextColorDialog() {
        // Kept under its own key, color2, so it never overwrites the background colour; the
        // default 0x140000 only preselects a swatch.
        int color = preferences.getInt("color2", 0x140000);

        new SpectrumDialog.Builder(getApplicationContext())
                .setColors(R.array.demo_colors2)
                .setTitle("Seleccionar color de texto")
                .setSelectedColor(color)
                .setDismissOnColorSelected(false)
                .setOutlineWidth(2)
                .setOnColorSelectedListener(new SpectrumDialog.OnColorSelectedListener() {
                    @Override
                    public void onColorSelected(boolean isPositive, int color) {
                        if (isPositive) {
                            // Save color
                            preferencesEditor.putInt("color2", color);
                            preferencesEditor.apply();
                            showAppliedToast();
                            finish();
                            startActivity(getIntent());
                        }
                    }
                })
                .build()
                .show(getSupportFragmentManager(), "dialog_demo_2");

    }

    private void showTextSizeDialog() {
        // The stored value is an index into the five labels below, default 2 (" Grande"), and it
        // is passed straight to setSingleChoiceItems as the checked item.
        int current = preferences.getInt("text", 2);
        String text []={"pequeñas"," Normal", " Grande","Muy grande","Enorme"};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Tamaño de letra");
        builder.setIcon(R.drawable.c);
        builder.setSingleChoiceItems(text, current, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The choice is written as soon as an item is tapped, before either button is
                // pressed; which is the tapped index, 0 to 4.
                preferencesEditor.putInt("text", which);
                preferencesEditor.apply();
            }
        });
        builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Restarting makes onCreate run again with the saved size, while Cancelar has no
                // action and only closes the dialog.
                finish();
                showAppliedToast();
                startActivity(getIntent());
            }
        });
        builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        builder.create().show();


    }

    public void setStatusBarColor(int color) {
        // Window.setStatusBarColor exists only from Lollipop on, and the colour is drawn only with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set; older devices keep their default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    public void showAppliedToast() {
        Toast toast = Toast.makeText(this, "Aplicado", Toast.LENGTH_LONG);
        // Replaces the default toast background with the app's toast drawable before showing it.
        View toastView = toast.getView();
        toastView.setBackgroundResource( R.drawable.toast);
        toast.show();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book);

        // All five ints and nameBook come from the launching intent; an int missing from the
        // extras reads as 0.
        Bundle extras = getIntent().getExtras();
        preferences = getSharedPreferences("int_color", MODE_PRIVATE);
        preferencesEditor = preferences.edit();

        bookId = extras.getInt("idBook");
        chapterCount = extras.getInt("numCaps");
        chapter = extras.getInt("chapterBook");
        verse = extras.getInt("verseBook");
        dividerIndex = extras.getInt("idDivider");

        final String backgroundColors[] = BookColors.getBackgroundColors(this);
        final String textColors[] = BookColors.getTextColors(this);

        // Store the chapter id in a preference file of its own for every chapter of the book
        for(int i=1; i<=chapterCount;i++){
            String chapterId=bookId+"-"+i;
            SharedPreferences.Editor chapterEditor = getSharedPreferences(chapterId, MODE_PRIVATE).edit();
            chapterEditor.putString("idcap",chapterId);
            chapterEditor.apply();
        }

        viewPager = (ViewPager) findViewById(R.id.viewpager);

        tabLayout = (TabLayout) findViewById(R.id.sliding_tabs);
        tabLayout.setBackgroundColor(Color.parseColor(backgroundColors[dividerIndex]));

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar_book);
        toolbar.setBackgroundColor(Color.parseColor(backgroundColors[dividerIndex]));

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle(extras.getString("nameBook"));

        // The status bar takes the text colour at the same index rather than the background
        // colour, and the pager adapter receives that colour as well.
        setStatusBarColor(Color.parseColor(textColors[dividerIndex]));

        pagerAdapter = new BookPagerAdapter(getSupportFragmentManager(), bookId, chapterCount, verse, Color.parseColor(textColors[dividerIndex]));
        viewPager.setAdapter(pagerAdapter);
        // Pages are 0-based while chapters are 1-based, so chapter 3 opens page 2.
        viewPager.setCurrentItem(chapter - 1);

        // Must follow setAdapter, because the tab layout builds its tabs from the adapter's pages.
        tabLayout.setupWithViewPager(viewPager);

        int color = preferences.getInt("color", 0xffffff);
        // The saved int is rebuilt as a hex colour string, so the default 0xffffff becomes
        // "#FFFFFF"; Color.parseColor accepts only the 6- or 8-digit forms.
        viewPager.setBackgroundColor(Color.parseColor("#" + Integer.toHexString(color).toUpperCase()));

        ImageView backgroundColorButton = (ImageView) findViewById(R.id.boton1);
        ImageView textColorButton = (ImageView) findViewById(R.id.boton2);
        ImageView textSizeButton = (ImageView) findViewById(R.id.boton3);

        backgroundColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showBackgroundColorDialog();

            }
        });

        textColorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTextColorDialog();

            }
        });

        textSizeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showTextSizeDialog();

            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The up arrow just closes this screen, returning to whatever launched it.
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
