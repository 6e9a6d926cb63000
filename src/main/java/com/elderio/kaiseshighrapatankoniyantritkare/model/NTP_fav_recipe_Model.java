package com.elderio.kaiseshighrapatankoniyantritkare.model;

import java.io.Serializable;

/**
 * Serializable bean with an id, a description, a category id, a favorite value and a selected id.
 * Being Serializable, it can be put into a Bundle or Intent as a serializable extra.
 */
public class NTP_fav_recipe_Model implements Serializable {

    /**
     * All fields are package-private, so classes in the same package can read and write them
     * without the setters.
     */
    int id;
    String desc;
    int category_id;
    int favorite;
    int selected_id;

    // Empty constructor
    public NTP_fav_recipe_Model() {

    }

    // setting id
    public void setId(int keyId) {
        this.id = keyId;
    }

    // getting ID
    public int getId() {
        return this.id;
    }





    // setting desc
    public void setdesc(String name) {
        this.desc = name;
    }

    // getting desc
    public String getdesc() {
        return this.desc;
    }

    // setting category_id
    public void setCategory_id(int id) {
        this.category_id = id;
    }

    // getting category_id
    public int getCategory_id() {
        return this.category_id;
    }

    // setting favorite
    public void setFavorite(int id) {
        this.favorite = id;
    }

    // getting favorite
    public int getFavorite() {
        return this.favorite;
    }


    // setting selected_id
    public void setSelected_id(int selectedid) {
        this.selected_id = selectedid;
    }

    // getting selected_id
    public int getSelected_id() {
        return this.selected_id;
    }

    // constructor
    public NTP_fav_recipe_Model(int _id,Long quoteId,String _desc,int _category_id, int favorite, int selected_id) {
        this.id = _id;
        this.desc = _desc;
        this.category_id = _category_id;
        this.favorite = favorite;
        this.selected_id = selected_id;
    }

}
