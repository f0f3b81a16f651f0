/*
 * Settings screen for the theme, the recently played quantity, the equalizer and the app version.
 * Picking a new theme saves its index, recreates this screen and broadcasts UPDATE_THEME, which
 * MainActivity handles by recreating itself. The quantity spinner writes the chosen number back to
 * Preferences, and the stored theme index selects the preview drawable in themeColors.
 */
package com.ralvaza.music;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.ralvaza.music.dialog.ThemePickerDialog;
import com.ralvaza.music.utils.AppUtils;
import com.ralvaza.music.utils.Preferences;

public class SettingActivity extends AppCompatActivity implements View.OnClickListener {
    private TextView titleView;
    /**
     * Allowed quantities; the stored quantity is matched against these as text, and MainActivity's
     * default of 30 is one of them.
     */
    private String[] quantityOptions={"10", "20", "25", "30", "40", "50"};
    private Spinner quantitySpinner;
    private ArrayAdapter quantityAdapter;
    private TextView aboutText;
    private int selectedQuantityIndex=0;
    private View themeView;
    private ThemePickerDialog themeDialog;
/**
 * One preview drawable per theme, indexed by the stored theme index from 0 to 9.
 */
private final int[] themeColors={R.drawable.bg_circle_theme1,
        R.drawable.bg_circle_theme2,
        R.drawable.bg_circle_theme3,
        R.drawable.bg_circle_theme4,
        R.drawable.bg_circle_theme5,
        R.drawable.bg_circle_theme6,
        R.drawable.bg_circle_theme7,
        R.drawable.bg_circle_theme8,
        R.drawable.bg_circle_theme9,
        R.drawable.bg_circle_theme10};
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before super.onCreate so the saved theme is in place before any view is
        // created.
        applySavedTheme();

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        initViews();
        themeDialog=new ThemePickerDialog(this);
        themeDialog.setListener(new ThemePickerDialog.ThemeSelectListener() {
            @Override
            public void onThemeSelected(int color) {
                // Choosing the theme already stored does nothing, so no recreate or broadcast
                // happens.
                if (color!=Preferences.getThemeColor(SettingActivity.this)){
                    Preferences.setThemeColor(SettingActivity.this,color);
                    SettingActivity.this.recreate();
                    // The broadcast lets MainActivity, which stays behind this screen, recreate
                    // with the new theme.
                    Intent intent = new Intent("com.ralvaza.music.UPDATE_THEME");
                    SettingActivity.this.sendBroadcast(intent);
                    // update all activity

                }

            }
        });
        // Shows the preview of the current theme; the index was set to at least 0 in
        // applySavedTheme.
        themeView.setBackgroundResource(themeColors[Preferences.getThemeColor(this)]);

    }
    public void applySavedTheme(){
        int themeIndex = Preferences.getThemeColor(this);
        // A negative index means no theme was saved, so theme 0 is stored and applied.
        if (themeIndex < 0) {
            themeIndex = 0;
            Preferences.setThemeColor(this,themeIndex);
        }
        AppUtils.applyTheme(this,themeIndex);
    }
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
protected void initViews(){
    Toolbar toolbar = findViewById(R.id.app_bar);
    setSupportActionBar(toolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    getSupportActionBar().setDisplayShowTitleEnabled(false);

    titleView=toolbar.findViewById(R.id.myTextViewTitle);
    titleView.setText(getString(R.string.settings));
    aboutText=findViewById(R.id.myTextViewAbout);
    themeView=findViewById(R.id.myViewCurTheme);
    findViewById(R.id.myLayoutQuantityRecently).setOnClickListener(this);
    findViewById(R.id.myLayoutTheme).setOnClickListener(this);
    findViewById(R.id.myLayoutEqualizer).setOnClickListener(this);
    quantitySpinner=findViewById(R.id.mySpinner);
    quantityAdapter=new ArrayAdapter<String>(this,R.layout.simple_text_adapter,R.id.myTextViewTitle,quantityOptions);
    quantitySpinner.setAdapter(quantityAdapter);
    // Finds the option equal to the stored quantity, for example 30 gives index 3; if none
    // matches, index 0 ("10") stays selected.
    for (int i=0;i<quantityOptions.length;i++){
        if ((""+Preferences.getQuantity(this)).equals(quantityOptions[i])){
            selectedQuantityIndex=i;
            break;
        }
    }
    quantitySpinner.setSelection(selectedQuantityIndex,true);

    quantitySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            // Each selection saves the chosen option parsed as a number, for example position 4
            // saves 40.
            Preferences.setQuantity(SettingActivity.this,Integer.parseInt(quantityOptions[position]));
        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {

        }
    });


    try {
        String packageVersion = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;

        // The version line is set only when the package reports a version name; otherwise the
        // layout's text stays.
        if (packageVersion!=null){
            aboutText.setText("Version: "+packageVersion);
        }
    } catch (PackageManager.NameNotFoundException e) {
        e.printStackTrace();
    }
}
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {

            // The toolbar up button closes this screen.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    private void openEqualizer(){
        startActivity(new Intent(this,EqualizerActivity.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.myLayoutTheme:
                themeDialog.show();
                // The dialog is refreshed after it is shown so it reflects the current state.
                themeDialog.refresh();
                break;
            case R.id.myLayoutEqualizer:
                openEqualizer();
                break;
            case R.id.myLayoutQuantityRecently:
                // Tapping the whole quantity row opens the spinner's dropdown.
                quantitySpinner.performClick();
                break;
        }
    }
}
