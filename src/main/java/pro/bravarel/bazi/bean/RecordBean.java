/*
 * Serializable holder for one stored birth record: identity, birth place with latitude and
 * longitude kept as strings, date and solar time strings, gender and date type codes, free-text
 * comment, feedback and physiognomy notes, a list of time strings, and the tab it belongs to plus
 * a list of GroupBean entries. Every field is public, so the getter and setter pairs are only one
 * of two ways in, and none of them checks or converts its value.
 */
package pro.bravarel.bazi.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class RecordBean implements Serializable {

    /**
     * String fields start as empty strings, so a freshly built record returns "" rather than null
     * from their getters until a setter stores null.
     */
    public String recordId="";

    public String birthAddress="";
    public String date="";
    public String comment="";
    public String feedback="";
    /**
     * gender starts at 0 explicitly; dateType and tabId also start at 0 by Java's defaults for int
     * fields.
     */
    public int gender =0;
    public String latitude ="";
    public String longitude="";
    public String name="";
    public String physiognomy="";
    public String solarTime="";
    public int dateType;
    /**
     * times and userTabList have no initializer, so they stay null until a setter or direct
     * assignment fills them.
     */
    public ArrayList<String> times;
    public int tabId;
    public ArrayList<GroupBean> userTabList;

    public String getBirthAddress() {
        return birthAddress;
    }

    public String getComment() {
        return comment;
    }

    public String getDate() {
        return date;
    }

    public int getDateType() {
        return dateType;
    }

    public String getFeedback() {
        return feedback;
    }

    public int getGender() {
        return gender;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getName() {
        return name;
    }

    public String getPhysiognomy() {
        return physiognomy;
    }

    public String getRecordId() {
        return recordId;
    }

    public String getSolarTime() {
        return solarTime;
    }

    public int getTabId() {
        return tabId;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this record.
     */
    public ArrayList<String> getTimes() {
        return times;
    }

    public ArrayList<GroupBean> getUserTabList() {
        return userTabList;
    }

    public void setBirthAddress(String birthAddress) {
        this.birthAddress = birthAddress;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    public void setFeedback(String feedback) {
        this.feedback = feedback;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhysiognomy(String physiognomy) {
        this.physiognomy = physiognomy;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setSolarTime(String solarTime) {
        this.solarTime = solarTime;
    }

    public void setTabId(int tabId) {
        this.tabId = tabId;
    }

    /**
     * Keeps the caller's list by reference rather than copying it, so later edits to that list
     * also change this record.
     */
    public void setTimes(ArrayList<String> times) {
        this.times = times;
    }

    public void setUserTabList(ArrayList<GroupBean> userTabList) {
        this.userTabList = userTabList;
    }

}
