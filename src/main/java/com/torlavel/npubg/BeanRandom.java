/*
 * Holds one random-match room as eight strings with getters only. MyF1Adapter lists its map, match
 * mode and view mode, and passes everything except currentTime and id on to ShowRandomDetails.
 */
package com.torlavel.npubg;

public class BeanRandom {
    private String viewMode, map, matchMode, roomId, roomPass, currentTime, id, message;

    /**
     * The empty constructor lets a database read build the bean and then fill its fields by name.
     * Each getter name matches its field, so a room written through the getters reads back whole.
     */
    public BeanRandom() {
    }

    public BeanRandom(String viewMode, String map, String matchMode, String roomId, String roomPass, String currentTime, String id, String message) {
        this.viewMode = viewMode;
        this.map = map;
        this.matchMode = matchMode;
        this.roomId = roomId;
        this.roomPass = roomPass;
        this.currentTime = currentTime;
        this.id = id;
        this.message = message;
    }

    public String getViewMode() {
        return viewMode;
    }

    public String getMap() {
        return map;
    }

    public String getMatchMode() {
        return matchMode;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getRoomPass() {
        return roomPass;
    }

    public String getCurrentTime() {
        return currentTime;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }
}
