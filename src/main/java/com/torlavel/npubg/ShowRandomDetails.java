/*
 * Displays one random match's map, type, view mode, room id, password and message, all passed in
 * as string intent extras, and lets the user copy the room id or password by tapping it. The tap
 * handlers strip the label prefixes added when the text is set, so the copied value is the raw id
 * or password. Changing a prefix in one place needs the same change in the other.
 */
package com.torlavel.npubg;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

public class ShowRandomDetails extends AppCompatActivity {
    TextView map,type,viewtype,roomid,roompass,message;
    String mapp,typee,viewtypee,roomidd,roompasss,messagee;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_random_details);
        map = findViewById(R.id.maptype);
        type = findViewById(R.id.typetype);
        viewtype = findViewById(R.id.viewtype);
        roomid = findViewById(R.id.roomid);
        roompass = findViewById(R.id.password);
        message =findViewById(R.id.message);
        // Keys are map, type, viewmode, roomId, roomPass and message, case as written; getString
        // returns null for a missing key.
        mapp = getIntent().getExtras().getString("map");
        typee = getIntent().getExtras().getString("type");
        viewtypee = getIntent().getExtras().getString("viewmode");
        roomidd = getIntent().getExtras().getString("roomId");
        roompasss = getIntent().getExtras().getString("roomPass");
        messagee = getIntent().getExtras().getString("message");
        // The id and password get a visible label prefix; a null value would show as the text null
        // after it, since string concatenation converts null that way.
        map.setText(mapp);type.setText(typee);viewtype.setText(viewtypee);roomid.setText("Room ID - "+roomidd);
        roompass.setText("Room Pass - "+roompasss);message.setText(messagee);
        roomid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // Removing the prefix recovers the id, so text reading "Room ID - 4821" is copied
                // as 4821.
                clipboard.setText(roomid.getText().toString().replace("Room ID - ",""));
                Toast.makeText(ShowRandomDetails.this, "Room ID Copied to Clipboard !!", Toast.LENGTH_SHORT).show();

            }
        });
        roompass.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setText(roompass.getText().toString().replace("Room Pass - ",""));
                Toast.makeText(ShowRandomDetails.this, "Room Password Copied to Clipboard !!", Toast.LENGTH_SHORT).show();

            }
        });
    }
    /**
     * Acts like a system Back press, closing the screen through the normal back handling.
     */
    public void back(View view){
        super.onBackPressed();
    }
}
