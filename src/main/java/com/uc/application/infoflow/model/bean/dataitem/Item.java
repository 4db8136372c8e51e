package com.uc.application.infoflow.model.bean.dataitem;

/**
 * An entry of items or banners: an id and the name of the map that holds it.
 */
public class Item {

    private String id;

    /**
     * Name of the data map to look id up in, e.g. "articles".
     */
    private String map;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMap() {
        return map;
    }

    public void setMap(String map) {
        this.map = map;
    }
}
