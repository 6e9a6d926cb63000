package com.elderio.kaiseshighrapatankoniyantritkare.model;

/**
 * One saved favourite recipe. The favourites are kept as a Gson JSON list of these under
 * NTP_File_Recipe_desc.PREF_KEY; image is the asset path of the recipe's picture.
 */
public class NTP_DataModel {

    int id;
    String title;
    String desc;
    String image;

    // getting ID
    public int getId() {
        return this.id;
    }

    // setting id
    public void setId(int id) {
        this.id = id;
    }

    // getting title
    public String getTitle() {
        return this.title;
    }

    // setting title
    public void setTitle(String title) {
        this.title = title;
    }

    // getting desc
    public String getDesc() {
        return this.desc;
    }

    // setting desc
    public void setDesc(String desc) {
        this.desc = desc;
    }

    // getting image
    public String getImage() {
        return this.image;
    }

    // setting image
    public void setImage(String image) {
        this.image = image;
    }
}
