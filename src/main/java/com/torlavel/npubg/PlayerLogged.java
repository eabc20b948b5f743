/*
 * Shows the room posted by the host whose number MainActivity saved. onCreate listens on
 * Rooms/<number> and refills map, type, room id and password each time that node reports data. It
 * borrows the random-match details layout, so its views are found by that layout's ids. back
 * leaves the screen.
 */
package com.torlavel.npubg;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class PlayerLogged extends AppCompatActivity {
    TextView map, type, roomid, roompass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_random_details);
        map = findViewById(R.id.maptype);
        type = findViewById(R.id.typetype);
        roomid = findViewById(R.id.roomid);
        roompass = findViewById(R.id.password);
        // getString gives null if no number was saved, so this screen relies on MainActivity
        // having stored one first.
        FirebaseDatabase.getInstance().getReference("Rooms").child(getSharedPreferences("numberclient", MODE_PRIVATE).getString("numberclient", null)).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // When the room is absent the views keep whatever they showed, and no message
                // appears, unlike PlayersShowSchedule.
                if (dataSnapshot.exists()) {
                    RoomBean bean = dataSnapshot.getValue(RoomBean.class);
                    map.setText(bean.getMap());
                    type.setText(bean.getType());
                    // For example roomid 4411 and roompass abcd show as "Room ID - 4411" and "Room
                    // Pass - abcd", as UserChooseOptionTest checks.
                    roomid.setText("Room ID - " + bean.getRoomid());
                    roompass.setText("Room Pass - " + bean.getRoompass());
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // The empty-string prefix turns a null message into the text "null" for the toast.
                Toast.makeText(PlayerLogged.this, "" + databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void back(View view) {
        // Calling the superclass method directly means any onBackPressed override in this class
        // would be bypassed.
        super.onBackPressed();
    }
}
