/*
 * Holds one scheduled match's map, type, date, time and message as strings fixed at construction;
 * the empty constructor plus getters give it the shape Firebase data mapping reads.
 */
package com.torlavel.npubg;

public class ScheduleBean {
    private String map,type,date,time,message;

    public ScheduleBean() {
    }

    public ScheduleBean(String map, String type, String date, String time, String message) {
        this.map = map;
        this.type = type;
        this.date = date;
        this.time = time;
        this.message = message;
    }



    public String getMap() {
        return map;
    }

    public String getType() {
        return type;
    }

    public String getDate() {
        return date;
    }

    public String getTime() {
        return time;
    }

    public String getMessage() {
        return message;
    }
}
