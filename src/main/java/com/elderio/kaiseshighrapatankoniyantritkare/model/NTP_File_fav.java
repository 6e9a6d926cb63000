/*
 * Plain bean holding an integer id, a quote string and an integer favorite value. The fields stay
 * at 0 and null until set through the constructor or setters.
 */
package com.elderio.kaiseshighrapatankoniyantritkare.model;

public class NTP_File_fav {

    int quote_id;
    String quote;
    int favorite;

    // Empty constructor
    public NTP_File_fav() {

    }

    // constructor
    public NTP_File_fav(int _quote_id, String _quote,int favorite) {
        // The favorite parameter has the same name as the field, so this.favorite is needed to
        // assign the field rather than the parameter.
        this.quote_id = _quote_id;
        this.quote = _quote;
        this.favorite = favorite;
    }


    // getting ID
    public int getId() {
        return this.quote_id;
    }

    // setting id
    public void setId(int keyId) {
        this.quote_id = keyId;
    }

    // getting quote
    public String getQuote() {
        return this.quote;
    }

    // setting quote
    public void setQuote(String name) {
        this.quote = name;
    }

    // setting favorite
    public void setFavorite(int id) {
        this.favorite = id;
    }

    // getting favorite
    public int getFavorite() {
        return this.favorite;
    }



}
