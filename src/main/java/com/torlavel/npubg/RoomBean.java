/*
 * Holds one room's id, password, PIN, map and type as strings; the empty constructor and getters
 * let the Realtime Database map a stored node into it, as UserChooseOption does.
 */
package com.torlavel.npubg;

public class RoomBean {
    String roomid,roompass,pin,map,type;

    public RoomBean() {
    }

    public RoomBean(String roomid, String roompass, String pin, String map, String type) {
        this.roomid = roomid;
        this.roompass = roompass;
        this.pin = pin;
        this.map = map;
        this.type = type;

    }

    public String getRoomid() {
        return roomid;
    }

    public String getRoompass() {
        return roompass;
    }

    public String getPin() {
        return pin;
    }

    public String getMap() {
        return map;
    }

    public String getType() {
        return type;
    }

}
