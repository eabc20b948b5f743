/*
 * Main menu for a player: it loads two banner ads, opens the schedule list, and for the
 * instant-room option reads the player's room once from the Realtime Database and gates entry
 * behind an optional PIN. The room is looked up under Rooms/<id>, where the id is the value stored
 * under numberclient in the private shared preferences file of the same name, so that value must
 * be saved before now runs. The options menu offers sharing, copying a donation UPI id, the
 * privacy policy page, a chat link and a social profile.
 */
package com.torlavel.npubg;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BaseTransientBottomBar;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class UserChooseOption extends AppCompatActivity {
    AdView mAdView1, mAdView2;
    RelativeLayout layout;
  Snackbar snackbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_choose_option);
        getSupportActionBar().setDisplayOptions(getSupportActionBar().DISPLAY_SHOW_CUSTOM);
        getSupportActionBar().setCustomView(R.layout.customtoolbar);
        // The ad SDK is initialised with the app id from resources before either banner loads.
        MobileAds.initialize(this, getResources().getString(R.string.admob_app));
        mAdView1 = findViewById(R.id.adView1);
        // One request object is built and reused for both banners.
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView1.loadAd(adRequest1);
        mAdView2 = findViewById(R.id.adView2);
        mAdView2.loadAd(adRequest1);

    }

    /**
     * Opens the schedule list; no extras are passed with the intent.
     */
    public void schedule(View view) {
        startActivity(new Intent(getApplicationContext(), PlayersShowSchedule.class));
    }

    public void now(View view) {
        // A single read, not a live listener: later changes to the room reach this screen only
        // when now is called again.
        FirebaseDatabase.getInstance().getReference("Rooms").child(getSharedPreferences("numberclient", MODE_PRIVATE).getString("numberclient", null)).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    // The snapshot's children map onto RoomBean by matching property names.
                    RoomBean bean = dataSnapshot.getValue(RoomBean.class);
                    // An empty stored PIN means the room is open, so the player goes straight to
                    // PlayerLogged with no dialog.
                    if (bean.getPin().equals("")) {
                        startActivity(new Intent(getApplicationContext(), PlayerLogged.class));
                    } else {
                        AlertDialog.Builder builder = new AlertDialog.Builder(UserChooseOption.this);
                        // The PIN dialog comes from edit_textforpin; its proceed and cancel
                        // buttons are wired after it is shown.
                        final View pinDialogView = LayoutInflater.from(UserChooseOption.this).inflate(R.layout.edit_textforpin, null);
                        builder.setView(pinDialogView);
                        final Button proceed = pinDialogView.findViewById(R.id.proceed);
                        final Button cancel = pinDialogView.findViewById(R.id.cancel);
                        final ProgressBar bar = pinDialogView.findViewById(R.id.progressbar);
                        final Dialog dialog = builder.create();
                        dialog.show();
                        proceed.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Checks run in order: blank after trimming, then fewer than four
                                // characters, then an exact match with the stored PIN. With a
                                // stored PIN of 1234, input 12 fails the length check, 12345
                                // passes it but fails the match, and 1234 closes the dialog and
                                // opens PlayerLogged.
                                bar.setVisibility(View.VISIBLE);
                                EditText editText = pinDialogView.findViewById(R.id.pin);
                                if (!TextUtils.isEmpty(editText.getText().toString().trim())) {
                                    // length() counts the raw text, spaces included, while the
                                    // blank test above used trimmed text.
                                    if(editText.length()<4){
                                        bar.setVisibility(View.GONE);
                                        editText.setError("Please Enter 4 Digit PIN ");
                                        editText.requestFocus();
                                    }
                                    else {
                                        if (editText.getText().toString().equals(bean.getPin())) {
                                            dialog.dismiss();
                                            startActivity(new Intent(getApplicationContext(), PlayerLogged.class));
                                        } else {
                                            bar.setVisibility(View.GONE);
                                            editText.setError("PIN is Wrong !! ");
                                            editText.requestFocus();
                                        }
                                    }
                                } else {
                                    bar.setVisibility(View.GONE);
                                    editText.setError("Please Enter 4 Digit PIN ");
                                    editText.requestFocus();
                                }
                            }

                        });
                        cancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel only dismisses the dialog and takes no further action.
                                dialog.dismiss();
                            }
                        });

                    }
                } else {
                    // Reached when no room node exists for the stored id.
                    Toast.makeText(UserChooseOption.this, "There is no Data !!", Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // Concatenating with an empty string turns a null message into the text null
                // rather than throwing.
                Toast.makeText(UserChooseOption.this, "" + databaseError.getMessage(), Toast.LENGTH_SHORT).show();


            }
        });
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true makes the inflated menu visible.
        getMenuInflater().inflate(R.menu.menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Each handled item returns true to consume the selection; unknown ids return false so the
        // framework can pass them on.
        switch (item.getItemId()) {
            case R.id.share:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                // The shared text is the app name followed by a store listing link built from this
                // package name.
                intent.putExtra(Intent.EXTRA_TEXT, "Checkout the " + getResources().getString(R.string.app_name) + " https://play.google.com/store/apps/details?id=" + getPackageName());
                startActivity(intent);
                return true;
            case R.id.donate:
                // The root layout is looked up here because the snackbar needs a view to attach
                // to.
                layout = findViewById(R.id.layout);
                String upi = "Upi to Donate - donor.example@upi";
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // The label prefix is stripped so only the UPI id itself is copied.
                clipboard.setText(upi.replace("Upi to Donate - ",""));
                Toast.makeText(UserChooseOption.this, "UPI Copied to Clipboard !!", Toast.LENGTH_SHORT).show();
                // LENGTH_INDEFINITE never times out, so the snackbar stays until Close is pressed;
                // that handler reads the snackbar field, which is assigned before it can be
                // tapped.
                snackbar =Snackbar.make(layout, "Upi to Donate - donor.example@upi", BaseTransientBottomBar.LENGTH_INDEFINITE).setAction("Close", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        snackbar.dismiss();
                    }
                });
                snackbar.show();

                return true;
            case R.id.privacy:
                // The policy address comes from a string resource and opens in whatever app
                // handles web links.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(getResources().getString(R.string.privacypolicy))));
                return true;
            case R.id.whatsapp:
                // Opens a fixed chat link for a preset phone number.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://api.whatsapp.com/send?phone=15550100123")));
                return true;

            case R.id.follow:
                // Tries the social app first by pinning its package; if it is not installed,
                // startActivity throws and the catch opens the same profile on the web.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/_u/example_player"))
                            .setPackage("com.instagram.android"));

                } catch (Exception e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.instagram.com/example_player")));
                }
                return true;
            default:
                return false;
        }
    }
}
