/*
 * Plain bean with an id, a subject string and a long timestamp, settable through the no-argument
 * constructor and setters or all at once through the three-argument constructor.
 */
package com.elderio.kaiseshighrapatankoniyantritkare.model;

public class NTP_File_Recipe_list_model {

    int id;
    String subject;
    long lastUpdateTimeStamp;

    // Empty constructor
    public NTP_File_Recipe_list_model() {

    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return this.id;
    }

    public void setsubject(String subject) {
        this.subject = subject;
    }

    public String getsubject() {
        return this.subject;
    }

    public void setLastUpdateTimeStamp(long id) {
        this.lastUpdateTimeStamp = id;
    }

    public long getLastUpdateTimeStamp() {
        return this.lastUpdateTimeStamp;
    }

    /**
     * Sets all three fields directly, with the same effect as the no-argument constructor followed
     * by each setter.
     */
    public NTP_File_Recipe_list_model(int _id, String _subject, long _lastUpdateTimeStamp) {
        this.id = _id;
        this.subject = _subject;
        this.lastUpdateTimeStamp = _lastUpdateTimeStamp;
    }
}
