/*
 * Shows a live list of random-match rooms from RandomMatches/<type>, where type comes from the
 * fragment arguments, and lets the user post a new room through a dialog. The listener added in
 * onCreateView rebuilds the list on every change and is removed in onDestroyView, so both must use
 * the same reference. setData writes under the node named by the chosen type button's text, so a
 * new room appears here only when that text matches this fragment's type argument.
 */
package com.torlavel.npubg;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.Collections;

public class f1 extends Fragment {
    FloatingActionButton floatingActionButton;
    /**
     * Holds the dialog from the latest button press; its button handlers read this field on click,
     * after it has been assigned.
     */
    Dialog dialog;
    ListView listView;
    /**
     * Rebuilt from scratch on each database change and passed to a new adapter.
     */
    ArrayList<BeanRandom> arrayList;
    /**
     * Kept with the listener so onDestroyView can remove exactly the listener added to this
     * reference.
     */
    DatabaseReference reference;
    ValueEventListener listener;

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_f1, container, false);
        arrayList = new ArrayList<>();
        listView = view.findViewById(R.id.ListView_Solo);

        floatingActionButton = view.findViewById(R.id.floating);
        // Each press builds a new dialog from random_add, replacing the one held in the dialog
        // field.
        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                final View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.random_add, null);
                builder.setView(dialogView);
                final RadioGroup map = dialogView.findViewById(R.id.map);
                final RadioGroup type = dialogView.findViewById(R.id.type);
                final RadioGroup viewMode = dialogView.findViewById(R.id.viewMode);
                final EditText room = dialogView.findViewById(R.id.roomid);
                final EditText password = dialogView.findViewById(R.id.password);
                final EditText message = dialogView.findViewById(R.id.message);
                final ProgressBar bar = dialogView.findViewById(R.id.progressbar);
                final Button button = dialogView.findViewById(R.id.add);
                final Button cancel = dialogView.findViewById(R.id.cancel);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Checks run in order map, type, view mode, room id, password, stopping at
                        // the first failure; each failure hides the bar again and sets a field
                        // error or shows a toast. The message is optional and may be empty.
                        bar.setVisibility(View.VISIBLE);
                        if (map.getCheckedRadioButtonId() != -1) {
                            if (type.getCheckedRadioButtonId() != -1) {
                                if (viewMode.getCheckedRadioButtonId() != -1) {
                                    // Trimmed text is tested, so an id of only spaces is rejected,
                                    // but the untrimmed text is what gets stored.
                                    if (!TextUtils.isEmpty(room.getText().toString().trim())) {
                                        if (!TextUtils.isEmpty(password.getText().toString().trim())) {
                                            // All three groups are known to have a checked button
                                            // here, so each lookup finds it and its label becomes
                                            // the stored value.
                                            RadioButton button1 = dialogView.findViewById(map.getCheckedRadioButtonId());
                                            String mapSelected = button1.getText().toString();
                                            RadioButton button2 = dialogView.findViewById(type.getCheckedRadioButtonId());
                                            String typeSelected = button2.getText().toString();
                                            RadioButton button3 = dialogView.findViewById(viewMode.getCheckedRadioButtonId());
                                            String viewSelected = button3.getText().toString();
                                            // The creation time is the current epoch milliseconds
                                            // as decimal text; the argument order matches
                                            // setData's parameters.
                                            setData(viewSelected, mapSelected, typeSelected, room.getText().toString(), password.getText().toString(), String.valueOf(System.currentTimeMillis()), message.getText().toString());
                                            // The write is asynchronous, so the bar is hidden and
                                            // the dialog closed at once; setData's toast reports
                                            // the outcome later.
                                            bar.setVisibility(View.GONE);
                                            dialog.dismiss();
                                        } else {
                                            bar.setVisibility(View.GONE);
                                            password.setError("enter room password");
                                            password.requestFocus();
                                        }
                                    } else {
                                        bar.setVisibility(View.GONE);
                                        room.setError("enter room id");
                                        room.requestFocus();
                                    }

                                } else {
                                    bar.setVisibility(View.GONE);
                                    Toast.makeText(getActivity(), "Please Select TPP/FPP", Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                bar.setVisibility(View.GONE);
                                Toast.makeText(getActivity(), "Please Select Type", Toast.LENGTH_SHORT).show();
                            }

                        } else {
                            bar.setVisibility(View.GONE);
                            Toast.makeText(getActivity(), "Please Select Map", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // Created after the handlers are attached; they use the dialog only when clicked,
                // so the field is set by then.
                dialog = builder.create();
                dialog.show();
            }
        });
        // The arguments must carry a "type" string; it picks the child node this fragment lists.
        reference = FirebaseDatabase.getInstance().getReference("RandomMatches").child(getArguments().getString("type"));
        // addValueEventListener fires once with the current data and again on every later change,
        // and returns the listener for later removal.
        listener = reference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Clearing first stops repeated callbacks from appending duplicates of the earlier
                // rows.
                arrayList.clear();
                if (dataSnapshot.exists()) {
                    Toast.makeText(getActivity(), dataSnapshot.getChildrenCount() + " Results Found. ", Toast.LENGTH_SHORT).show();
                    // Children arrive in key order, and push keys sort by creation time, so this
                    // loop runs oldest to newest before the reversal; a missing child gives null
                    // for that field.
                    for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
                        String viewMode = snapshot.child("viewMode").getValue(String.class);
                        String mapSelected = snapshot.child("map").getValue(String.class);
                        String type = snapshot.child("matchMode").getValue(String.class);
                        String roomId = snapshot.child("roomId").getValue(String.class);
                        String roomPass = snapshot.child("roomPass").getValue(String.class);
                        String currentTime = snapshot.child("currentTime").getValue(String.class);
                        String id = snapshot.child("id").getValue(String.class);
                        String message = snapshot.child("message").getValue(String.class);
                        arrayList.add(new BeanRandom(viewMode, mapSelected, type, roomId, roomPass, currentTime, id, message));
                    }
                    // newest entries first
                    Collections.reverse(arrayList);
                    // A new adapter is set on each update rather than notifying the old one.
                    listView.setAdapter(new MyF1Adapter(getActivity(), arrayList));
                }
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Toast.makeText(getActivity(), "" + databaseError.getMessage(), Toast.LENGTH_SHORT).show();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without this the listener would keep firing after the view is gone and would update the
        // old list.
        reference.removeEventListener(listener);
    }

    /**
     * Writes one room under RandomMatches/<type>; push() supplies a unique key that is also stored
     * in the bean's id, so a read-back entry carries its own key.
     */
    private void setData(String viewModeSelected, String mapSelected, String type, String roomId, String roomPass, String time, String message) {
        DatabaseReference reference = FirebaseDatabase.getInstance().getReference("RandomMatches").child(type);
        String id = reference.push().getKey();
        BeanRandom random = new BeanRandom(viewModeSelected, mapSelected, type, roomId, roomPass, time, id, message);
        // setValue replaces whatever is at that child; the completion listener only reports
        // success or failure with a toast.
        reference.child(id).setValue(random).addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(@NonNull Task<Void> task) {
                if (task.isSuccessful()) {
                    Toast.makeText(getActivity(), "Success", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "Failed", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

}
