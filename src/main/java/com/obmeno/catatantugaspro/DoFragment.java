/*
 * Builds a screen of fifteen to-do rows and keeps their contents in the app's default
 * SharedPreferences. Each row is an EditText with a CheckBox and its own clear button. When the
 * view is inflated, the fragment starts a banner ad and preloads an interstitial ad, wires each
 * row's clear button, then restores every row from the keys stN and cbN, with N from 1 to 15. The
 * save button copies all texts into the st1..st15 fields, writes them with each check state under
 * those same keys, and shows the interstitial when it is ready. The clear-all button blanks every
 * row and writes blank values under the same keys, so the next inflate restores blank rows.
 */
package com.obmeno.catatantugaspro;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

/**
 * Keeps the widgets and scratch strings as fields so that the anonymous listeners built in
 * onCreateView can read and change them after that method returns.
 */
public class DoFragment extends Fragment {

    /**
     * Banner found in the layout; its listener changes its visibility, so the space it takes
     * depends on whether a load succeeded.
     */
    private AdView mAdView;

    /**
     * Per-row clear buttons btn1 to btn15, plus the save button, which is bound only after all
     * rows are restored.
     */
    ImageButton btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btn10, btn11, btn12, btn13, btn14, btn15,btn_save;
    /**
     * The text of row N lives in eTxtN, and the same index N picks the preference key stN used to
     * store it.
     */
    EditText eTxt1, eTxt2, eTxt3, eTxt4, eTxt5, eTxt6, eTxt7, eTxt8, eTxt9, eTxt10, eTxt11, eTxt12, eTxt13, eTxt14, eTxt15;
    /**
     * The done state of row N, paired with eTxtN and stored under key cbN.
     */
    CheckBox cek1, cek2, cek3, cek4, cek5, cek6, cek7, cek8, cek9, cek10, cek11, cek12, cek13, cek14, cek15;
    /**
     * Scratch copies of the texts, filled by the save handler and set to an empty string by the
     * clear-all handler just before they are written; within this class they are read only when
     * building those preference edits.
     */
    String st1, st2, st3, st4, st5, st6, st7, st8, st9, st10, st11, st12, st13, st14, st15;

    /**
     * Clears all fifteen rows and their stored values at once, unlike btn1 to btn15, which touch
     * only the widgets.
     */
    ImageButton btn_clear;

    /**
     * Full-screen ad shown after a save; its listener reloads it each time it closes, so one can
     * be ready for the next save.
     */
    private InterstitialAd mInterstitialAd;

    /**
     * Left empty and public because the framework recreates fragments through a public no-argument
     * constructor, for example after a configuration change, so no state should be passed in here.
     */
    public DoFragment(){

    }

    /**
     * Inflates the layout without attaching it (the false argument), since the fragment manager
     * attaches the returned view itself. Every lookup below depends on the ids in fragment_do; a
     * missing id makes findViewById return null, and the following setOnClickListener or setText
     * call then throws.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_do, container, false);

        // Initialises the mobile ads SDK before any request is made; this runs again each time the
        // view is created.
        MobileAds.initialize(getActivity(), "ca-app-pub-0000000000000000~0000000000");
        mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        // This listener shows the banner once an ad arrives. When loading fails it uses GONE
        // rather than INVISIBLE, so a failed banner takes up no space in the layout.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Code to be executed when an ad finishes loading.
                mAdView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // Code to be executed when an ad request fails.
                mAdView.setVisibility(View.GONE);
            }
        });

        // The interstitial is bound to the host activity and starts loading right away, so it has
        // time to be ready before the user first saves.
        mInterstitialAd = new InterstitialAd(getActivity());
        mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.loadAd(new AdRequest.Builder().build());

        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // An interstitial serves one showing: after it is shown and closed, isLoaded is
                // false until a new request finishes, so this reload lets later saves show an ad
                // again.
                mInterstitialAd.loadAd(new AdRequest.Builder().build());
            }
        });

        // Do Item 1

        cek1 = view.findViewById(R.id.cek1);
        eTxt1 = view.findViewById(R.id.do1);
        btn1 = view.findViewById(R.id.clear1);
        // The row 1 clear button resets only the widgets; the stored st1 and cb1 values stay until
        // save or clear-all overwrites them, so rebuilding the view brings the old row back.
        btn1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getText().clear() empties the Editable the field already holds instead of
                // installing a new text.
                eTxt1.getText().clear();
                cek1.setChecked(false);
            }
        });

        // Do Item 2

        cek2 = view.findViewById(R.id.cek2);
        // Rows 2 to 15 repeat the row 1 pattern with their own index; adding a row means a new id
        // trio in the layout, a restore block, and entries in both the save and clear-all
        // handlers.
        eTxt2 = view.findViewById(R.id.do2);
        btn2 = view.findViewById(R.id.clear2);
        btn2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eTxt2.getText().clear();
                cek2.setChecked(false);
            }
        });

        // Do Item 3

        cek3 = view.findViewById(R.id.cek3);
        eTxt3 = view.findViewById(R.id.do3);
        btn3 = view.findViewById(R.id.clear3);
        btn3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eTxt3.getText().clear();
                cek3.setChecked(false);
            }
        });

        // Do Item 4

        cek4 = view.findViewById(R.id.cek4);
        eTxt4 = view.findViewById(R.id.do4);
        btn4 = view.findViewById(R.id.clear4);
        btn4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eTxt4.getText().clear();
                cek4.setChecked(false);
            }
        });

        // Do Item 5

        cek5 = view.findViewById(R.id.cek5);
        eTxt5 = view.findViewById(R.id.do5);
        btn5 = view.findViewById(R.id.clear5);
        btn5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eTxt5.getText().clear();
                cek5.setChecked(false);
            }
        });

        // Do Item 6

        cek6 = view.findViewById(R.id.cek6);
        eTxt6 = view.findViewById(R.id.do6);
        btn6 = view.findViewById(R.id.clear6);
        btn6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eTxt6.getText().clear();
                cek6.setChecked(false);
            }
        });

        // Do Item 7

        cek7 = view.findViewById(R.id.cek7);
        eTxt7 = view.findViewById(R.id.do7);
        btn7 = view.findViewById(R.id.clear7);
        btn7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eTxt7.getText().clear();
                cek7.setChecked(false);
            }
        });

        // Do Item 8

        cek8 = view.findViewById(R.id.cek8);
        eTxt8 = view.findViewById(R.id.do8);
        btn8 = view.findViewById(R.id.clear8);
        btn8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eTxt8.getText().clear();
                cek8.setChecked(false);
            }
        });

        // Do Item 9

        cek9 = view.findViewById(R.id.cek9);
        eTxt9 = view.findViewById(R.id.do9);
        btn9 = view.findViewById(R.id.clear9);
        btn9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eTxt9.getText().clear();
                cek9.setChecked(false);
            }
        });

        // Do Item 10

        cek10 = view.findViewById(R.id.cek10);
        eTxt10 = view.findViewById(R.id.do10);
        btn10 = view.findViewById(R.id.clear10);
        btn10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eTxt10.getText().clear();
                cek10.setChecked(false);
            }
        });

        // Do Item 11

        cek11 = view.findViewById(R.id.cek11);
        eTxt11 = view.findViewById(R.id.do11);
        btn11 = view.findViewById(R.id.clear11);
        btn11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eTxt11.getText().clear();
                cek11.setChecked(false);
            }
        });

        // Do Item 12

        cek12 = view.findViewById(R.id.cek12);
        eTxt12 = view.findViewById(R.id.do12);
        btn12 = view.findViewById(R.id.clear12);
        btn12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eTxt12.getText().clear();
                cek12.setChecked(false);
            }
        });

        // Do Item 13

        cek13 = view.findViewById(R.id.cek13);
        eTxt13 = view.findViewById(R.id.do13);
        btn13 = view.findViewById(R.id.clear13);
        btn13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eTxt13.getText().clear();
                cek13.setChecked(false);
            }
        });

        // Do Item 14

        cek14 = view.findViewById(R.id.cek14);
        eTxt14 = view.findViewById(R.id.do14);
        btn14 = view.findViewById(R.id.clear14);
        btn14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eTxt14.getText().clear();
                cek14.setChecked(false);
            }
        });

        // Do Item 15

        cek15 = view.findViewById(R.id.cek15);
        eTxt15 = view.findViewById(R.id.do15);
        btn15 = view.findViewById(R.id.clear15);
        btn15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                eTxt15.getText().clear();
                cek15.setChecked(false);
            }
        });

        // Restore runs after every row's views are bound, because it writes into eTxtN and cekN.
        // getDefaultSharedPreferences gives the app-wide store, the same one the save and
        // clear-all handlers write to.
        SharedPreferences prefs1 = PreferenceManager.getDefaultSharedPreferences(getActivity());
        // If st1 was never saved, the field gets a single space rather than staying empty, so a
        // fresh install shows a space in each row. After clear-all the stored value is an empty
        // string, and that is what is restored instead.
        String restoredTxt1 = prefs1.getString("st1", " ");
        // A missing cb1 means unchecked; the boxed Boolean is unboxed when it is passed to
        // setChecked.
        Boolean savedCheckBoxState1 =   prefs1.getBoolean("cb1", false);
        eTxt1.setText(restoredTxt1);
        cek1.setChecked(savedCheckBoxState1);

        // Rows 2 to 15 follow the same steps, using keys stN and cbN for their own index.
        SharedPreferences prefs2 = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String restoredTxt2 = prefs2.getString("st2", " ");
        Boolean savedCheckBoxState2 =   prefs2.getBoolean("cb2", false);
        eTxt2.setText(restoredTxt2);
        cek2.setChecked(savedCheckBoxState2);

        SharedPreferences prefs3 = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String restoredTxt3 = prefs3.getString("st3", " ");
        Boolean savedCheckBoxState3 =   prefs3.getBoolean("cb3", false);
        eTxt3.setText(restoredTxt3);
        cek3.setChecked(savedCheckBoxState3);

        SharedPreferences prefs4 = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String restoredTxt4 = prefs4.getString("st4", " ");
        Boolean savedCheckBoxState4 =   prefs4.getBoolean("cb4", false);
        eTxt4.setText(restoredTxt4);
        cek4.setChecked(savedCheckBoxState4);

        SharedPreferences prefs5 = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String restoredTxt5 = prefs5.getString("st5", " ");
        Boolean savedCheckBoxState5 =   prefs5.getBoolean("cb5", false);
        eTxt5.setText(restoredTxt5);
        cek5.setChecked(savedCheckBoxState5);

        SharedPreferences prefs6 = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String restoredTxt6 = prefs6.getString("st6", " ");
        Boolean savedCheckBoxState6 =   prefs6.getBoolean("cb6", false);
        eTxt6.setText(restoredTxt6);
        cek6.setChecked(savedCheckBoxState6);

        SharedPreferences prefs7 = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String restoredTxt7 = prefs7.getString("st7", " ");
        Boolean savedCheckBoxState7 =   prefs7.getBoolean("cb7", false);
        eTxt7.setText(restoredTxt7);
        cek7.setChecked(savedCheckBoxState7);

        SharedPreferences prefs8 = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String restoredTxt8 = prefs8.getString("st8", " ");
        Boolean savedCheckBoxState8=   prefs8.getBoolean("cb8", false);
        eTxt8.setText(restoredTxt8);
        cek8.setChecked(savedCheckBoxState8);

        SharedPreferences prefs9 = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String restoredTxt9 = prefs9.getString("st9", " ");
        Boolean savedCheckBoxState9 =   prefs9.getBoolean("cb9", false);
        eTxt9.setText(restoredTxt9);
        cek9.setChecked(savedCheckBoxState9);

        SharedPreferences prefs10 = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String restoredTxt10 = prefs10.getString("st10", " ");
        Boolean savedCheckBoxState10 =   prefs10.getBoolean("cb10", false);
        eTxt10.setText(restoredTxt10);
        cek10.setChecked(savedCheckBoxState10);

        SharedPreferences prefs11 = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String restoredTxt11 = prefs11.getString("st11", " ");
        Boolean savedCheckBoxState11 =   prefs11.getBoolean("cb11", false);
        eTxt11.setText(restoredTxt11);
        cek11.setChecked(savedCheckBoxState11);

        SharedPreferences prefs12 = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String restoredTxt12 = prefs12.getString("st12", " ");
        Boolean savedCheckBoxState12 =   prefs12.getBoolean("cb12", false);
        eTxt12.setText(restoredTxt12);
        cek12.setChecked(savedCheckBoxState12);

        SharedPreferences prefs13 = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String restoredTxt13 = prefs13.getString("st13", " ");
        Boolean savedCheckBoxState13 =   prefs13.getBoolean("cb13", false);
        eTxt13.setText(restoredTxt13);
        cek13.setChecked(savedCheckBoxState13);

        SharedPreferences prefs14 = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String restoredTxt14 = prefs14.getString("st14", " ");
        Boolean savedCheckBoxState14 =   prefs14.getBoolean("cb14", false);
        eTxt14.setText(restoredTxt14);
        cek14.setChecked(savedCheckBoxState14);

        SharedPreferences prefs15 = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String restoredTxt15 = prefs15.getString("st15", " ");
        Boolean savedCheckBoxState15=   prefs15.getBoolean("cb15", false);
        eTxt15.setText(restoredTxt15);
        cek15.setChecked(savedCheckBoxState15);

        // Saving always writes all fifteen rows in one editor, never a single row.
        btn_save = view.findViewById(R.id.save);
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All texts are read before any put, so the interleaved order of these reads has
                // no effect on what is stored. For example, row 9 typed as "buy milk" ends up in
                // st9 and is stored under the key st9.
                st1 = eTxt1.getText().toString();
                st9 = eTxt9.getText().toString();
                st2 = eTxt2.getText().toString();
                st10 = eTxt10.getText().toString();
                st3 = eTxt3.getText().toString();
                st11 = eTxt11.getText().toString();
                st4 = eTxt4.getText().toString();
                st12 = eTxt12.getText().toString();
                st5 = eTxt5.getText().toString();
                st13 = eTxt13.getText().toString();
                st6 = eTxt6.getText().toString();
                st14 = eTxt14.getText().toString();
                st7 = eTxt7.getText().toString();
                st15 = eTxt15.getText().toString();
                st8 = eTxt8.getText().toString();

                // One editor collects all thirty values, so they are applied together rather than
                // as thirty separate writes.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
                editor.putString("st1", st1);
                editor.putBoolean("cb1", cek1.isChecked());

                editor.putString("st2", st2);
                editor.putBoolean("cb2", cek2.isChecked());

                editor.putString("st3", st3);
                editor.putBoolean("cb3", cek3.isChecked());

                editor.putString("st4", st4);
                editor.putBoolean("cb4", cek4.isChecked());

                editor.putString("st5", st5);
                editor.putBoolean("cb5", cek5.isChecked());

                editor.putString("st6", st6);
                editor.putBoolean("cb6", cek6.isChecked());

                editor.putString("st7", st7);
                editor.putBoolean("cb7", cek7.isChecked());

                editor.putString("st8", st8);
                editor.putBoolean("cb8", cek8.isChecked());

                editor.putString("st9", st9);
                editor.putBoolean("cb9", cek9.isChecked());

                editor.putString("st10", st10);
                editor.putBoolean("cb10", cek10.isChecked());

                editor.putString("st11", st11);
                editor.putBoolean("cb11", cek11.isChecked());

                editor.putString("st12", st12);
                editor.putBoolean("cb12", cek12.isChecked());

                editor.putString("st13", st13);
                editor.putBoolean("cb13", cek13.isChecked());

                editor.putString("st14", st14);
                editor.putBoolean("cb14", cek14.isChecked());

                editor.putString("st15", st15);
                editor.putBoolean("cb15", cek15.isChecked());

                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so the click handler does not block; it reports no failure to the
                // caller.
                editor.apply();
                // The toast appears as soon as apply returns, whether or not the background write
                // has finished.
                Toast.makeText(getActivity(), "Data Di Simpan", Toast.LENGTH_SHORT).show();

                // Shows the interstitial only if a load has completed; otherwise the save still
                // stands and the skipped ad is only logged.
                if (mInterstitialAd.isLoaded()) {
                    mInterstitialAd.show();
                } else {
                    Log.d("TAG", "The interstitial wasn't loaded yet.");
                }
            }
        });

        // Clear-all both resets the widgets and overwrites the stored values, so, unlike with the
        // per-row buttons, the rows stay blank after the view is rebuilt.
        btn_clear = view.findViewById(R.id.clear_all);
        btn_clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The widgets are cleared first, so the isChecked reads below all return false and
                // false is stored for every cbN.
                eTxt1.getText().clear();
                cek1.setChecked(false);

                eTxt2.getText().clear();
                cek2.setChecked(false);

                eTxt3.getText().clear();
                cek3.setChecked(false);

                eTxt4.getText().clear();
                cek4.setChecked(false);

                eTxt5.getText().clear();
                cek5.setChecked(false);

                eTxt6.getText().clear();
                cek6.setChecked(false);

                eTxt7.getText().clear();
                cek7.setChecked(false);

                eTxt8.getText().clear();
                cek8.setChecked(false);

                eTxt9.getText().clear();
                cek9.setChecked(false);

                eTxt10.getText().clear();
                cek10.setChecked(false);

                eTxt11.getText().clear();
                cek11.setChecked(false);

                eTxt12.getText().clear();
                cek12.setChecked(false);

                eTxt13.getText().clear();
                cek13.setChecked(false);

                eTxt14.getText().clear();
                cek14.setChecked(false);

                eTxt15.getText().clear();
                cek15.setChecked(false);

                // Store the cleared texts rather than the previously saved ones
                st1 = st2 = st3 = st4 = st5 = st6 = st7 = st8 = st9 = st10 = st11 = st12 = st13 = st14 = st15 = "";

                // Writes the same thirty keys the save handler writes, with empty strings and
                // false values. The keys are overwritten rather than removed, so a later restore
                // finds an empty string instead of falling back to the single-space default.
                SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(getActivity()).edit();
                editor.putString("st1", st1);
                editor.putBoolean("cb1", cek1.isChecked());

                editor.putString("st2", st2);
                editor.putBoolean("cb2", cek2.isChecked());

                editor.putString("st3", st3);
                editor.putBoolean("cb3", cek3.isChecked());

                editor.putString("st4", st4);
                editor.putBoolean("cb4", cek4.isChecked());

                editor.putString("st5", st5);
                editor.putBoolean("cb5", cek5.isChecked());

                editor.putString("st6", st6);
                editor.putBoolean("cb6", cek6.isChecked());

                editor.putString("st7", st7);
                editor.putBoolean("cb7", cek7.isChecked());

                editor.putString("st8", st8);
                editor.putBoolean("cb8", cek8.isChecked());

                editor.putString("st9", st9);
                editor.putBoolean("cb9", cek9.isChecked());

                editor.putString("st10", st10);
                editor.putBoolean("cb10", cek10.isChecked());

                editor.putString("st11", st11);
                editor.putBoolean("cb11", cek11.isChecked());

                editor.putString("st12", st12);
                editor.putBoolean("cb12", cek12.isChecked());

                editor.putString("st13", st13);
                editor.putBoolean("cb13", cek13.isChecked());

                editor.putString("st14", st14);
                editor.putBoolean("cb14", cek14.isChecked());

                editor.putString("st15", st15);
                editor.putBoolean("cb15", cek15.isChecked());

                // Applied with no toast and no interstitial, unlike save.
                editor.apply();
            }
        });

        // The returned view becomes the fragment's root, and the listeners above reach its widgets
        // through the fields.
        return view;
    }
}
