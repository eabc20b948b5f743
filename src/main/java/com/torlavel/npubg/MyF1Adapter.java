/*
 * Lists random-match rooms in the platform's one-line row, for example "Erangel   Duo   FPP" with
 * three spaces between fields. Tapping a row opens ShowRandomDetails with the room's map, its
 * match mode under "type", view mode, room id, password and message.
 */
package com.torlavel.npubg;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class MyF1Adapter extends ArrayAdapter<BeanRandom> {

    public MyF1Adapter(Context context, ArrayList<BeanRandom> arrayList) {
        super(context, android.R.layout.simple_list_item_1, arrayList);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The base adapter inflates or reuses the row and sets its text from toString, which the
        // next lines overwrite. The cast holds because simple_list_item_1 is a lone TextView.
        TextView view = (TextView) super.getView(position, convertView, parent);
        final BeanRandom bean = getItem(position);
        view.setText(bean.getMap() + "   " + bean.getMatchMode() + "   " + bean.getViewMode());
        // The listener is set again on every bind, so a reused row always opens the room now at
        // its position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getContext().startActivity(new Intent(getContext(), ShowRandomDetails.class)
                        .putExtra("map", bean.getMap())
                        .putExtra("type", bean.getMatchMode())
                        .putExtra("viewmode", bean.getViewMode())
                        .putExtra("roomId", bean.getRoomId())
                        .putExtra("roomPass", bean.getRoomPass())
                        .putExtra("message", bean.getMessage()));
            }
        });
        return view;
    }
}
