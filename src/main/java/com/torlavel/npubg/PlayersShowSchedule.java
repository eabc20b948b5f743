/*
 * Shows the chosen host's schedule. The number saved by MainActivity picks Schedule/<number>, and
 * the listener refills map, type, date, time and message whenever that node reports data, or
 * toasts "There is no Data !!" when it is absent. It borrows the random-match details layout,
 * putting the date in its view-type view and the time in its room-id view.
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

public class PlayersShowSchedule extends AppCompatActivity {
    TextView map, type, date, time, message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_random_details);
        map = findViewById(R.id.maptype);
        type = findViewById(R.id.typetype);
        date = findViewById(R.id.viewtype);
        time = findViewById(R.id.roomid);
        message = findViewById(R.id.message);
        FirebaseDatabase.getInstance().getReference("Schedule").child(getSharedPreferences("numberclient", MODE_PRIVATE).getString("numberclient", null)).addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                if (dataSnapshot.exists()) {
                    ScheduleBean bean = dataSnapshot.getValue(ScheduleBean.class);
                    map.setText(bean.getMap());
                    type.setText(bean.getType());
                    // For example a date of "24 Dec" and a time of "18:30" show as "Date - 24 Dec"
                    // and "Time - 18:30".
                    date.setText("Date - " + bean.getDate());
                    time.setText("Time - " + bean.getTime());
                    message.setText(bean.getMessage());
                } else {
                    Toast.makeText(PlayersShowSchedule.this, "There is no Data !!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                // A null error message shows as "null" because of the empty-string prefix.
                Toast.makeText(PlayersShowSchedule.this, "" + databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    public void back(View view) {
        super.onBackPressed();
    }
}
