/*
 * Serializable user profile of name, icon image string and gender code; the fields are
 * package-private, so code outside this package reaches them only through the getters and setters.
 */
package pro.bravarel.bazi.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {
    String username;
    String iconImage;
    int gender;

    public int getGender() {
        return gender;
    }

    public String getIconImage() {
        return iconImage;
    }

    public String getUsername() {
        return username;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
